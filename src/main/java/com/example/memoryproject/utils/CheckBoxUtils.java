package com.example.memoryproject.utils;

import android.widget.CheckBox;

import java.util.List;

/**
 * Lets a group of CheckBoxes act as a radio group.
 */
public class CheckBoxUtils {

    public static void clearChecked(List<CheckBox> checkBoxes) {
        for (CheckBox checkBox : checkBoxes) {
            checkBox.setChecked(false);
        }
    }
}
