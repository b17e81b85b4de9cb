/*
 * Centered dialog that displays a block of rule text in its content view.
 */
package com.alritec.room.ui.dialog;

import android.view.View;
import android.widget.TextView;

import com.alritec.module_base.base_dialog.BaseCenterDialog;
import com.alritec.room.R;

public class RoomRuleDialog extends BaseCenterDialog {
    private TextView contentView;

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_room_rlue;
    }

    @Override
    public void bindView(View view) {
        contentView = view.findViewById(R.id.tv_content);
    }

    /**
     * contentView is assigned only in bindView, so this must be called after the dialog view has
     * been bound.
     */
    public void setContent(String content) {
        contentView.setText(content);
    }
}
