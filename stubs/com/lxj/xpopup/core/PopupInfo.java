/*
 * Stand-in for XPopup 2.x's core.PopupInfo: the options XPopup.Builder hands to the popup it
 * builds or is given (only those the app sets: touch-outside dismissal and the anchor view).
 */
package com.lxj.xpopup.core;

import android.view.View;

public class PopupInfo {
    public Boolean isDismissOnTouchOutside = true;
    public View atView = null;
}
