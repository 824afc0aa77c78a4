/*
 * Stand-in for FlycoTabLayout 2.x's listener.OnTabSelectListener: a tap on another tab calls
 * onTabSelect, a tap on the current tab onTabReselect.
 */
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
