/*
 * Stand-in for XPopup 2.x's core.CenterPopupView: a popup in the middle of the screen, 80% of its
 * width, on a white rounded card. Subclasses give getImplLayoutId() and fill it in onCreate().
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;

public class CenterPopupView extends BasePopupView {

    public CenterPopupView(Context context) {
        super(context);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * getResources().getDisplayMetrics().density);
        setBackground(background);
    }

    @Override
    int getWindowGravity() {
        return Gravity.CENTER;
    }

    @Override
    int getWindowWidth() {
        return (int) (getResources().getDisplayMetrics().widthPixels * 0.8f);
    }
}
