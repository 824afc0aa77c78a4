package com.example.memoryproject.utils;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text that glows (neon) over a page's picture.
 */
public class NenoTextview extends AppCompatTextView {

    public NenoTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setShadowLayer(8, 0, 0, Color.CYAN);
    }
}
