// Stand-in for varunest's SparkButton (not served): a heart that toggles on a tap and tells its listener, without the spark animation.
package com.varunest.sparkbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public class SparkButton extends AppCompatImageView {
    private SparkEventListener listener;
    private boolean checked;

    public SparkButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageResource(android.R.drawable.btn_star_big_off);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                checked = !checked;
                setImageResource(checked ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
                // All three callbacks run back to back in a single tap, since no animation runs
                // between start and end here.
                if (listener != null) {
                    listener.onEventAnimationStart(SparkButton.this, checked);
                    listener.onEvent(SparkButton.this, checked);
                    listener.onEventAnimationEnd(SparkButton.this, checked);
                }
            }
        });
    }

    public void setEventListener(SparkEventListener listener) {
        this.listener = listener;
    }
}
