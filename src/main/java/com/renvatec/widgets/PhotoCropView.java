/*
 * Keeps the crop frame in picture pixels and converts it to screen pixels only to draw and
 * hit-test, through scale and mapToView, which fit the picture centred in the view. A touch down
 * picks a corner handle or the frame's inside. Moves are divided by the scale and applied by
 * moveOrResize, which keeps the frame inside the picture and at least MIN_CROP_PX wide. Until
 * setImageToCrop gives a picture, drawing, touches and getBitmap do nothing.
 */
package com.renvatec.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a picture fitted to the view with a crop frame over it. Dragging inside the frame moves it, dragging a
 * corner resizes it; {@link #getBitmap()} returns the framed part of the picture at its own resolution.
 */
public class PhotoCropView extends View {

    private static final float START_FRACTION = 0.8f;
    private static final int MIN_CROP_PX = 32;

    private final Paint shadePaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Touch reach of a corner handle, 24 dp in pixels; the handles are drawn at a third of it.
     */
    private final float handleRadius;
    private Bitmap bitmap;
    /** The frame, in the picture's own pixels. */
    private final RectF crop = new RectF();
    private final RectF shown = new RectF();
    /**
     * Corner under the finger: 0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right, and -1 for
     * moving the whole frame.
     */
    private int dragCorner = -1;
    private boolean dragging;
    private float lastX, lastY;

    public PhotoCropView(Context context) {
        super(context);
        handleRadius = 24 * context.getResources().getDisplayMetrics().density;
        shadePaint.setColor(0x99000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    /** The picture to crop (null shows nothing); the frame starts centred on 80% of each side. */
    public void setImageToCrop(Bitmap bitmap) {
        this.bitmap = bitmap;
        if (bitmap != null) {
            // For an 800x600 picture the frame is 640x480, from (80, 60) to (720, 540).
            float w = bitmap.getWidth() * START_FRACTION, h = bitmap.getHeight() * START_FRACTION;
            crop.set((bitmap.getWidth() - w) / 2, (bitmap.getHeight() - h) / 2, (bitmap.getWidth() + w) / 2, (bitmap.getHeight() + h) / 2);
        }
        invalidate();
    }

    /** The framed part of the picture, or null without a picture. */
    public Bitmap getBitmap() {
        if (bitmap == null) {
            return null;
        }
        // Rounding can push the frame a pixel past the picture, so the start is clamped to 0 and
        // the size to what is left. At least 1 pixel is kept because Bitmap.createBitmap rejects a
        // zero size.
        int left = Math.max(0, Math.round(crop.left)), top = Math.max(0, Math.round(crop.top));
        int width = Math.min(bitmap.getWidth() - left, Math.round(crop.width()));
        int height = Math.min(bitmap.getHeight() - top, Math.round(crop.height()));
        return Bitmap.createBitmap(bitmap, left, top, Math.max(1, width), Math.max(1, height));
    }

    /** Screen pixels per picture pixel, with the picture fitted and centred. */
    private float scale() {
        // Fit-inside scale: an 800x600 picture in a 400x400 view gives min(0.5, 0.667) = 0.5, so
        // it shows as 400x300.
        return Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
    }

    private void mapToView(RectF src, RectF dst) {
        float s = scale();
        // The leftover space is split on both sides; for the example above, dy = (400 − 300) / 2 =
        // 50.
        float dx = (getWidth() - bitmap.getWidth() * s) / 2, dy = (getHeight() - bitmap.getHeight() * s) / 2;
        dst.set(dx + src.left * s, dy + src.top * s, dx + src.right * s, dy + src.bottom * s);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        mapToView(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), shown);
        canvas.drawBitmap(bitmap, null, shown, null);
        RectF frame = new RectF();
        mapToView(crop, frame);
        canvas.drawRect(shown.left, shown.top, shown.right, frame.top, shadePaint);
        canvas.drawRect(shown.left, frame.bottom, shown.right, shown.bottom, shadePaint);
        canvas.drawRect(shown.left, frame.top, frame.left, frame.bottom, shadePaint);
        canvas.drawRect(frame.right, frame.top, shown.right, frame.bottom, shadePaint);
        canvas.drawRect(frame, framePaint);
        float[] corners = {frame.left, frame.top, frame.right, frame.top, frame.left, frame.bottom, frame.right, frame.bottom};
        for (int i = 0; i < corners.length; i += 2) {
            canvas.drawCircle(corners[i], corners[i + 1], handleRadius / 3, framePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || getWidth() == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                RectF frame = new RectF();
                mapToView(crop, frame);
                float[] corners = {frame.left, frame.top, frame.right, frame.top, frame.left, frame.bottom, frame.right, frame.bottom};
                dragCorner = -1;
                // If handles overlap, as on a small frame, the last corner in reach wins.
                for (int i = 0; i < 4; i++) {
                    if (Math.hypot(event.getX() - corners[2 * i], event.getY() - corners[2 * i + 1]) <= handleRadius) {
                        dragCorner = i;
                    }
                }
                dragging = dragCorner >= 0 || frame.contains(event.getX(), event.getY());
                lastX = event.getX();
                lastY = event.getY();
                // Returning false for a touch outside the frame and handles lets the gesture go
                // elsewhere; this view then gets no further events of it.
                return dragging;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    float s = scale();
                    // Screen movement is divided by the scale to get picture pixels: with scale
                    // 0.5, a 10 px drag moves the frame 20 picture pixels.
                    moveOrResize((event.getX() - lastX) / s, (event.getY() - lastY) / s);
                    lastX = event.getX();
                    lastY = event.getY();
                    invalidate();
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return dragging;
        }
    }

    /** Moves the frame, or the dragged corner, by (dx, dy) picture pixels, inside the picture. */
    private void moveOrResize(float dx, float dy) {
        float w = bitmap.getWidth(), h = bitmap.getHeight();
        if (dragCorner < 0) {
            // The step is clamped so the frame stops at the picture edge without changing size:
            // with crop.left at 80, a dx of −100 becomes −80.
            dx = Math.max(-crop.left, Math.min(w - crop.right, dx));
            dy = Math.max(-crop.top, Math.min(h - crop.bottom, dy));
            crop.offset(dx, dy);
            return;
        }
        // The minimum size is capped by the picture's shorter side, so a picture under 32 px can
        // still hold a valid frame.
        float min = Math.min(MIN_CROP_PX, Math.min(w, h));
        // Corners 0 and 2 move the left edge, and 1 and 3 the right. Each edge stays inside the
        // picture and at least min away from its opposite edge.
        if (dragCorner == 0 || dragCorner == 2) {
            crop.left = Math.max(0, Math.min(crop.right - min, crop.left + dx));
        } else {
            crop.right = Math.min(w, Math.max(crop.left + min, crop.right + dx));
        }
        if (dragCorner == 0 || dragCorner == 1) {
            crop.top = Math.max(0, Math.min(crop.bottom - min, crop.top + dy));
        } else {
            crop.bottom = Math.min(h, Math.max(crop.top + min, crop.bottom + dy));
        }
    }
}
