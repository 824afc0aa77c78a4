/*
 * Stand-in for XPopup 2.x's interfaces.OnSelectListener: called with the 0-based position and the
 * text of the row tapped in a list popup, before the popup closes.
 */
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
