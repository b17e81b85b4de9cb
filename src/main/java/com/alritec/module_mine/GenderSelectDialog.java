/*
 * Shows a centred dialog with two mutually exclusive checkboxes and reports the chosen gender code
 * to a listener when the right button is pressed. The left button only closes it. The listener is
 * read at click time, so it must be set before the user confirms.
 */
package com.alritec.module_mine;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.alritec.module_base.base_dialog.BaseCenterDialog;

public class GenderSelectDialog extends BaseCenterDialog {


    private CheckBox femanCheckBox;

    private CheckBox manCheckBox;

    /**
     * Stays -1 until a box is checked, then holds 0 for checkboxMan and 1 for checkboxFeman.
     * Unchecking a box does not reset it.
     */
    private int selectedGender = -1;

    private  GenderSelectListener listener;

    private TextView rightTextView;

    private TextView leftTextView;

    public void setListener(GenderSelectListener listener) {
        this.listener = listener;
    }


    @Override
    public int getLayoutRes() {
        return R.layout.mine_dialog_gender_select;
    }

    @Override
    public void bindView(View root) {
        manCheckBox = root.findViewById(R.id.checkboxMan);
        femanCheckBox = root.findViewById(R.id.checkboxFeman);
        rightTextView = root.findViewById(R.id.tv_right);
        leftTextView = root.findViewById(R.id.tv_left);

        manCheckBox.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> {
            if (isChecked) {
                selectedGender = 0;
                // Unchecking the other box fires its listener with false, which does nothing, so
                // the two listeners cannot loop.
                femanCheckBox.setChecked(false);
            }
        });

        femanCheckBox.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> {
            if (isChecked) {
                selectedGender = 1;
                manCheckBox.setChecked(false);
            }
        });

        rightTextView.setOnClickListener(v -> {
            // Dismisses before reporting. If no box was ever checked, the listener gets -1.
            dismiss();
            if (listener != null) {
                listener.onGenderSelected(selectedGender);
            }
        });
        leftTextView.setOnClickListener(v -> dismiss());

    }
    @Override
    public boolean getCancelOutside() {
        return false;
    }


    public interface GenderSelectListener{
        void onGenderSelected(int gender);
    }

}
