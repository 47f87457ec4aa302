package com.renvatec.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.renvatec.R;

/**
 * A LinearLayout whose height follows its width in the ratio given by ratioWidth:ratioHeight; without a
 * ratio it measures as usual.
 */
public class RatioLinearLayout extends LinearLayout {
    private final Ratio ratio;

    public RatioLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ratio = new Ratio(context, attrs, R.styleable.RatioLinearLayout, R.styleable.RatioLinearLayout_ratioWidth, R.styleable.RatioLinearLayout_ratioHeight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, ratio.heightMeasureSpec(widthMeasureSpec, heightMeasureSpec));
    }
}
