package com.renvatec.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View.MeasureSpec;

/**
 * The ratioWidth:ratioHeight that the ratio views read from their attributes, and the height it gives a width;
 * without a ratio the height is measured as usual.
 */
final class Ratio {
    private final float width;
    private final float height;

    Ratio(Context context, AttributeSet attrs, int[] styleable, int widthIndex, int heightIndex) {
        TypedArray a = context.obtainStyledAttributes(attrs, styleable);
        width = a.getFloat(widthIndex, 0);
        height = a.getFloat(heightIndex, 0);
        a.recycle();
    }

    int heightMeasureSpec(int widthMeasureSpec, int heightMeasureSpec) {
        if (width > 0 && height > 0) {
            int size = MeasureSpec.getSize(widthMeasureSpec);
            return MeasureSpec.makeMeasureSpec(Math.round(size * height / width), MeasureSpec.EXACTLY);
        }
        return heightMeasureSpec;
    }
}
