/*
 * Stand-in for XPopup 2.x's core.BasePopupView: a FrameLayout shown in a framework Dialog over
 * the activity, with the dialog's dimmed background. The first show() inflates the subclass's
 * getImplLayoutId() into this view and calls onCreate() once; dismiss() closes the dialog.
 * With an anchor (Builder.atView) the dialog wraps its content and opens just below that view.
 */
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    private Dialog dialog;

    public BasePopupView(Context context) {
        super(context);
    }

    /** The layout shown inside the popup; 0 when the subclass builds its views in onCreate(). */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Called once, after the layout is inflated and before the popup is first shown. */
    protected void onCreate() {
    }

    // Where the dialog window sits and how wide it is; Center/BottomPopupView change these.
    int getWindowGravity() {
        return Gravity.CENTER;
    }

    int getWindowWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public BasePopupView show() {
        if (dialog == null) {
            if (getImplLayoutId() > 0) {
                LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
            }
            onCreate();
            dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(this);
            dialog.setCanceledOnTouchOutside(popupInfo.isDismissOnTouchOutside);
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = popupInfo.atView != null ? ViewGroup.LayoutParams.WRAP_CONTENT : getWindowWidth();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            if (popupInfo.atView != null) {
                int[] location = new int[2];
                popupInfo.atView.getLocationOnScreen(location);
                params.gravity = Gravity.TOP | Gravity.START;
                params.x = location[0];
                params.y = location[1] + popupInfo.atView.getHeight();
            } else {
                params.gravity = getWindowGravity();
            }
            window.setAttributes(params);
        }
        dialog.show();
        return this;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
