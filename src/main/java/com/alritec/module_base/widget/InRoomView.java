/*
 * Builds the label in code, setting its text, colour, size, padding and background after the super
 * constructor, so these replace any values a layout gives for them.
 */
package com.alritec.module_base.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 在房间状态: a small "房间中" label on a pink pill.
 */
public class InRoomView extends AppCompatTextView {

    public InRoomView(Context context) {
        this(context, null);
    }

    public InRoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        setText("房间中");
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        // dp values become pixels through the density and the int cast truncates, e.g. 6dp at
        // density 3 is 18px of side padding.
        int padH = (int) (6 * density);
        int padV = (int) (1 * density);
        setPadding(padH, padV, padH, padV);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#E074FF"));
        bg.setCornerRadius(8 * density);
        setBackground(bg);
    }
}
