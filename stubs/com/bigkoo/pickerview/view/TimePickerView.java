/* Stand-in for Android-PickerView (com.bigkoo.pickerview), not served: only what the project calls. */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Wheels for year, month, day, hour, minute and second (those the type array turns on), kept
 * inside the range given. Confirm reports the chosen moment as a Date.
 */
public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private final String[] labels;
    private final Calendar start;
    private final Calendar end;
    private final Calendar selected;
    private final NumberPicker[] wheels = new NumberPicker[6];

    /**
     * The library builds this view from a PickerOptions object set up by its builder; here each
     * setting is a constructor argument instead, and there is no lunar-calendar mode like the
     * library's, only the plain Gregorian wheels.
     */
    public TimePickerView(Context context, OnTimeSelectListener listener, Calendar date, Calendar startDate,
                          Calendar endDate, boolean[] type, String[] labels, int contentTextSize) {
        super(context);
        this.listener = listener;
        this.type = type != null && type.length == 6 ? type.clone() : new boolean[]{true, true, true, false, false, false};
        this.labels = labels != null && labels.length == 6 ? labels.clone() : new String[6];
        this.contentTextSize = contentTextSize;
        start = Calendar.getInstance();
        end = Calendar.getInstance();
        if (startDate != null) {
            start.setTimeInMillis(startDate.getTimeInMillis());
        } else {
            start.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
        }
        if (endDate != null) {
            end.setTimeInMillis(endDate.getTimeInMillis());
        } else {
            end.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        }
        if (end.before(start)) {
            end.setTimeInMillis(start.getTimeInMillis());
        }
        selected = Calendar.getInstance();
        if (date != null) {
            selected.setTimeInMillis(date.getTimeInMillis());
        }
        clampSelected();
    }

    @Override
    protected void buildWheels(LinearLayout row) {
        for (int i = 0; i < 6; i++) {
            final int index = i;
            NumberPicker wheel = new NumberPicker(context);
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            wheel.setWrapSelectorWheel(false);
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    onWheelChanged(index, newVal);
                }
            });
            wheels[i] = wheel;
            if (type[i]) {
                row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
                row.addView(label(labels[i]), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
        refreshWheels();
    }

    private void onWheelChanged(int index, int value) {
        int field = FIELDS[index];
        if (field == Calendar.MONTH) {
            value -= 1;
        }
        if (field == Calendar.YEAR || field == Calendar.MONTH) {
            // keep the day inside the new month
            int day = selected.get(Calendar.DAY_OF_MONTH);
            selected.set(Calendar.DAY_OF_MONTH, 1);
            selected.set(field, value);
            selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            selected.set(field, value);
        }
        clampSelected();
        refreshWheels();
    }

    private void clampSelected() {
        if (selected.before(start)) {
            selected.setTimeInMillis(start.getTimeInMillis());
        } else if (selected.after(end)) {
            selected.setTimeInMillis(end.getTimeInMillis());
        }
    }

    /** Sets each wheel's bounds from the range and the fields above it, then shows the selection. */
    private void refreshWheels() {
        if (wheels[0] == null) {
            return;
        }
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < 6; i++) {
            int field = FIELDS[i];
            int offset = field == Calendar.MONTH ? 1 : 0;
            int min = atStart ? start.get(field) : selected.getActualMinimum(field);
            int max = atEnd ? end.get(field) : selected.getActualMaximum(field);
            if (field == Calendar.YEAR) {
                min = start.get(field);
                max = end.get(field);
            }
            int value = selected.get(field);
            NumberPicker wheel = wheels[i];
            wheel.setMinValue(Math.min(min, max) + offset);
            wheel.setMaxValue(max + offset);
            wheel.setValue(value + offset);
            atStart = atStart && value == start.get(field);
            atEnd = atEnd && value == end.get(field);
        }
    }

    @Override
    protected void returnData(View clicked) {
        if (listener != null) {
            listener.onTimeSelect(selected.getTime(), clicked);
        }
    }
}
