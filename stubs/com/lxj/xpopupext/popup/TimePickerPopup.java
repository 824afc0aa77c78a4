/*
 * Stand-in for XPopupExt 0.0.x's popup.TimePickerPopup: a bottom popup with one framework
 * NumberPicker per field of the mode (YM: year and month), starting at today. A change calls
 * onTimeChanged(date); the confirm button calls onTimeConfirm(date, button) and closes the popup.
 */
package com.lxj.xpopupext.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopupext.listener.TimePickerListener;

import java.util.Calendar;
import java.util.Date;

public class TimePickerPopup extends BottomPopupView {

    public enum Mode {
        YMDHMS, YMDHM, YMDH, YMD, YM, Y
    }

    // Wheel ranges in order year, month (1-12), day, hour, minute, second.
    private static final int[][] RANGES = {{1950, 2100}, {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};

    private Mode mode = Mode.YMD;
    private TimePickerListener timePickerListener;
    // Today's values; fields the mode does not show stay at their lowest.
    private final int[] values = new int[6];

    public TimePickerPopup(Context context) {
        super(context);
    }

    public TimePickerPopup setMode(Mode mode) {
        this.mode = mode;
        return this;
    }

    public TimePickerPopup setTimePickerListener(TimePickerListener timePickerListener) {
        this.timePickerListener = timePickerListener;
        return this;
    }

    @Override
    protected void onCreate() {
        LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        Button confirm = new Button(getContext());
        confirm.setText("确定");
        confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (timePickerListener != null) {
                    timePickerListener.onTimeConfirm(getDate(), v);
                }
                dismiss();
            }
        });
        LinearLayout top = new LinearLayout(getContext());
        top.setGravity(Gravity.END);
        top.addView(confirm);
        column.addView(top);
        LinearLayout wheels = new LinearLayout(getContext());
        wheels.setGravity(Gravity.CENTER);
        // YMDHMS shows six wheels, each later mode one fewer.
        int count = Mode.values().length - mode.ordinal();
        Calendar today = Calendar.getInstance();
        int[] now = {today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH),
                today.get(Calendar.HOUR_OF_DAY), today.get(Calendar.MINUTE), today.get(Calendar.SECOND)};
        for (int i = 0; i < values.length; i++) {
            values[i] = i < count ? now[i] : RANGES[i][0];
        }
        for (int i = 0; i < count; i++) {
            final int index = i;
            NumberPicker picker = new NumberPicker(getContext());
            picker.setMinValue(RANGES[i][0]);
            picker.setMaxValue(RANGES[i][1]);
            picker.setValue(values[i]);
            picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    values[index] = newVal;
                    if (timePickerListener != null) {
                        timePickerListener.onTimeChanged(getDate());
                    }
                }
            });
            wheels.addView(picker);
        }
        column.addView(wheels);
        addView(column);
    }

    // A day past the month's end is taken as the month's last day.
    private Date getDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(values[0], values[1] - 1, 1, values[3], values[4], values[5]);
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(values[2], calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return calendar.getTime();
    }
}
