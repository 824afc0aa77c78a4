/*
 * Stand-in for XPopup 2.x's core.BottomPopupView: a popup along the bottom edge, the full screen
 * width, on a white background. Subclasses give getImplLayoutId() and fill it in onCreate().
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;

public class BottomPopupView extends BasePopupView {

    public BottomPopupView(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
    }

    @Override
    int getWindowGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    int getWindowWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }
}
