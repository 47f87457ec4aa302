package com.renvatec.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.renvatec.R;

/**
 * A RelativeLayout whose height follows its width in the ratio given by ratioWidth:ratioHeight; without a
 * ratio it measures as usual.
 */
public class RatioRelativeLayout extends RelativeLayout {
    private final float ratioWidth;
    private final float ratioHeight;

    public RatioRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatioRelativeLayout);
        ratioWidth = a.getFloat(R.styleable.RatioRelativeLayout_ratioWidth, 0);
        ratioHeight = a.getFloat(R.styleable.RatioRelativeLayout_ratioHeight, 0);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratioWidth > 0 && ratioHeight > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.round(width * ratioHeight / ratioWidth), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
