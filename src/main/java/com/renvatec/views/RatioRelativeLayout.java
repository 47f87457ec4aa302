package com.renvatec.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.renvatec.R;

/**
 * A RelativeLayout whose height follows its width in the ratio given by ratioWidth:ratioHeight; without a
 * ratio it measures as usual.
 */
public class RatioRelativeLayout extends RelativeLayout {
    private final Ratio ratio;

    public RatioRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ratio = new Ratio(context, attrs, R.styleable.RatioRelativeLayout, R.styleable.RatioRelativeLayout_ratioWidth, R.styleable.RatioRelativeLayout_ratioHeight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, ratio.heightMeasureSpec(widthMeasureSpec, heightMeasureSpec));
    }
}
