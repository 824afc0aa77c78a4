/*
 * Stand-in for XPopupExt 0.0.x's listener.TimePickerListener: onTimeChanged(date) on every wheel
 * change, onTimeConfirm(date, view) when the confirm button is pressed.
 */
package com.lxj.xpopupext.listener;

import android.view.View;

import java.util.Date;

public interface TimePickerListener {
    void onTimeChanged(Date date);

    void onTimeConfirm(Date date, View view);
}
