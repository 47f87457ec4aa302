package com.renvatec.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.renvatec.R;

/**
 * An ImageView whose height follows its width in the ratio given by ratioWidth:ratioHeight; without a
 * ratio it measures as usual.
 */
public class RatioImageView extends ImageView {
    private final Ratio ratio;

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ratio = new Ratio(context, attrs, R.styleable.RatioImageView, R.styleable.RatioImageView_ratioWidth, R.styleable.RatioImageView_ratioHeight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, ratio.heightMeasureSpec(widthMeasureSpec, heightMeasureSpec));
    }
}
