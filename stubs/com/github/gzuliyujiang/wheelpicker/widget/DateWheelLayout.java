/* Stand-in for AndroidPicker WheelPicker (com.github.gzuliyujiang.wheelpicker), not served: only what the project calls. */
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.contract.OnDateSelectedListener;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;

import java.util.Calendar;

/**
 * Three wheels (year, month, day), each followed by its label, kept inside a start..end range.
 * Months run 1 to 12. Turning a wheel by hand tells the listener the new date; setting a range
 * does not.
 */
public class DateWheelLayout extends LinearLayout {
    private final NumberPicker yearWheel;
    private final NumberPicker monthWheel;
    private final NumberPicker dayWheel;
    private final TextView yearLabel;
    private final TextView monthLabel;
    private final TextView dayLabel;
    private DateEntity start;
    private DateEntity end;
    private int year;
    private int month;
    private int day;
    private OnDateSelectedListener listener;

    public DateWheelLayout(Context context) {
        this(context, null);
    }

    public DateWheelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DateWheelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // The wheels are the platform's NumberPicker widgets, so their look and scrolling follow
        // that widget; the library draws its own wheel views.
        yearWheel = wheel();
        monthWheel = wheel();
        dayWheel = wheel();
        yearLabel = new TextView(context);
        monthLabel = new TextView(context);
        dayLabel = new TextView(context);
        add(yearWheel, yearLabel);
        add(monthWheel, monthLabel);
        add(dayWheel, dayLabel);
        setDateLabel("年", "月", "日");
        DateEntity today = DateEntity.today();
        setRange(DateEntity.target(today.getYear() - 50, 1, 1), DateEntity.target(today.getYear() + 50, 12, 31), today);
    }

    private NumberPicker wheel() {
        NumberPicker wheel = new NumberPicker(getContext());
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(false);
        wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                onWheelChanged(picker, newVal);
            }
        });
        return wheel;
    }

    private void add(NumberPicker wheel, TextView label) {
        addView(wheel, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        addView(label, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setRange(DateEntity startValue, DateEntity endValue, DateEntity defaultValue) {
        DateEntity s = startValue != null ? startValue : DateEntity.today();
        DateEntity e = endValue != null ? endValue : s;
        if (e.toValue() < s.toValue()) {
            e = s;
        }
        start = s;
        end = e;
        DateEntity d = defaultValue != null ? defaultValue : s;
        if (d.toValue() < s.toValue()) {
            d = s;
        } else if (d.toValue() > e.toValue()) {
            d = e;
        }
        year = d.getYear();
        month = d.getMonth();
        day = d.getDay();
        refresh();
    }

    public void setDateLabel(String year, String month, String day) {
        yearLabel.setText(year);
        monthLabel.setText(month);
        dayLabel.setText(day);
    }

    public TextView getYearLabelView() {
        return yearLabel;
    }

    public TextView getMonthLabelView() {
        return monthLabel;
    }

    public TextView getDayLabelView() {
        return dayLabel;
    }

    public int getSelectedYear() {
        return year;
    }

    public int getSelectedMonth() {
        return month;
    }

    public int getSelectedDay() {
        return day;
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    private void onWheelChanged(NumberPicker picker, int value) {
        if (picker == yearWheel) {
            year = value;
        } else if (picker == monthWheel) {
            month = value;
        } else {
            day = value;
        }
        refresh();
        if (listener != null) {
            listener.onDateSelected(year, month, day);
        }
    }

    /** Clamps the selection into the range and month, then sets each wheel's bounds and value. */
    private void refresh() {
        year = clamp(year, start.getYear(), end.getYear());
        int monthMin = year == start.getYear() ? start.getMonth() : 1;
        int monthMax = year == end.getYear() ? end.getMonth() : 12;
        month = clamp(month, monthMin, monthMax);
        boolean startMonth = year == start.getYear() && month == start.getMonth();
        boolean endMonth = year == end.getYear() && month == end.getMonth();
        int dayMin = startMonth ? start.getDay() : 1;
        int dayMax = endMonth ? Math.min(end.getDay(), daysIn(year, month)) : daysIn(year, month);
        day = clamp(day, dayMin, Math.max(dayMin, dayMax));
        set(yearWheel, start.getYear(), end.getYear(), year);
        set(monthWheel, monthMin, monthMax, month);
        set(dayWheel, dayMin, Math.max(dayMin, dayMax), day);
    }

    private static void set(NumberPicker wheel, int min, int max, int value) {
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setValue(value);
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    private static int daysIn(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
