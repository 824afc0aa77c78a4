/*
 * Stand-in for XPopup 2.x's interfaces.OnConfirmListener: called when the confirm button of a
 * confirm popup is pressed, before the popup closes.
 */
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
