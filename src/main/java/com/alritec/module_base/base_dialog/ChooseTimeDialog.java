/*
 * Bottom dialog with a date wheel whose range runs from 1970-01-01 to today and starts on today's
 * date. A text view shows the selected date as year, month and day followed by the Chinese year,
 * month and day characters, and it updates on each wheel change. The right button passes the
 * selected values to the listener and then dismisses; the left button only dismisses.
 */
package com.alritec.module_base.base_dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.contract.OnDateSelectedListener;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.alritec.module_base.R;

import java.util.Calendar;

public class ChooseTimeDialog extends BaseBottomDialog {

    /**
     * Receives the wheel's selected year, month and day, with month counted from 1 as in the
     * default built from Calendar.
     */
    public interface OnDateChosenListener {
        void onDateChosen(int year, int month, int day);
    }

    private Button leftButton;
    private Button rightButton;
    private TextView timeText;
    private DateWheelLayout wheelLayout;
    private OnDateChosenListener listener;

    public void setOnDateChosenListener(OnDateChosenListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.choose_time;
    }

    @Override
    public void bindView(View v) {
        Calendar instance = Calendar.getInstance();
        timeText = v.findViewById(R.id.tv_time);
        wheelLayout = v.findViewById(R.id.dwLayout);
        leftButton = v.findViewById(R.id.btn_left);
        rightButton = v.findViewById(R.id.btn_right);
        // Calendar.MONTH counts from 0, so the +1 converts it; in March it returns 2, and the
        // default date gets month 3.
        wheelLayout.setRange(
                com.github.gzuliyujiang.wheelpicker.entity.DateEntity.target(1970, 1, 1),
                com.github.gzuliyujiang.wheelpicker.entity.DateEntity.today(),
                com.github.gzuliyujiang.wheelpicker.entity.DateEntity.target(instance.get(Calendar.YEAR), instance.get(Calendar.MONTH) + 1, instance.get(Calendar.DAY_OF_MONTH))
        );
        // Set once before any change so the label shows the default date right away.
        timeText.setText(wheelLayout.getSelectedYear() + "年" + wheelLayout.getSelectedMonth() + "月" + wheelLayout.getSelectedDay() + "日");
        wheelLayout.setOnDateSelectedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(int year, int month, int day) {
                // Reads the selection back from the wheel rather than using the callback
                // arguments.
                timeText.setText(wheelLayout.getSelectedYear() + "年" + wheelLayout.getSelectedMonth() + "月" + wheelLayout.getSelectedDay() + "日");
            }
        });
        leftButton.setOnClickListener(v1 -> {
            onCancelClick(v1);
        });
        rightButton.setOnClickListener(v1 -> {
            onConfirmClick(v1);
        });
    }

    private void onCancelClick(View v1) {
        dismiss();
    }

    private void onConfirmClick(View v1) {
        // With no listener set, confirming only dismisses the dialog.
        if (listener != null) {
            listener.onDateChosen(wheelLayout.getSelectedYear(), wheelLayout.getSelectedMonth(), wheelLayout.getSelectedDay());
        }
        dismiss();
    }
}
