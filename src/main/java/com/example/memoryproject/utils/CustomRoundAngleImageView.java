/*
 * Clips the view's drawing to a rounded rectangle the view's own size, then draws the image inside
 * that clip. The clip must come before super.onDraw, or the corners would already be painted.
 */
package com.example.memoryproject.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A picture with rounded corners (12dp).
 */
public class CustomRoundAngleImageView extends AppCompatImageView {

    /**
     * Reused on each draw and reset first, so a size changed by layout is picked up.
     */
    private final Path path = new Path();

    public CustomRoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 12dp in pixels: at density 3 the radius is 36px.
        float radius = 12 * getResources().getDisplayMetrics().density;
        path.reset();
        path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
