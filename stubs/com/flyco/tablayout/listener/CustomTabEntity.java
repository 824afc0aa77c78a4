/*
 * Stand-in for FlycoTabLayout 2.x's listener.CustomTabEntity: one tab of a CommonTabLayout, its
 * title and its icons (drawable resource ids; 0 for none) when selected and when not.
 */
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
