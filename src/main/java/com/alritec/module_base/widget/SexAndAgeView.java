package com.alritec.module_base.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 性别年龄: the sex/age text (set from the layout or with setText) in white on a blue pill.
 */
public class SexAndAgeView extends AppCompatTextView {

    public SexAndAgeView(Context context) {
        this(context, null);
    }

    public SexAndAgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        int padH = (int) (5 * density);
        setPadding(padH, 0, padH, 0);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#5CA8FF"));
        bg.setCornerRadius(7 * density);
        setBackground(bg);
    }

    /**
     * 性别年龄: the age as text, on a blue pill for male and a pink one for female.
     */
    public void setGenderAge(boolean male, int age) {
        setText(String.valueOf(age));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor(male ? "#5CA8FF" : "#FF6FA8"));
        bg.setCornerRadius(7 * getResources().getDisplayMetrics().density);
        setBackground(bg);
    }
}
