/*
 * Stand-in for XPopup 2.x's interfaces.OnInputConfirmListener: called with the typed text when
 * the confirm button of an input popup is pressed, before the popup closes.
 */
package com.lxj.xpopup.interfaces;

public interface OnInputConfirmListener {
    void onConfirm(String text);
}
