/*
 * Shows a titled block of text with a single button that only dismisses the dialog.
 */
package com.alritec.module_base.base_dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alritec.module_base.R;

public class LongTipsDialog extends Dialog {

    private TextView contentView;
    private TextView titleView;

    public LongTipsDialog(Context context) {
        super(context, R.style.common_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_common_tips_dialog_long);
        contentView = findViewById(R.id.tvContent);
        titleView = findViewById(R.id.tvTitle);
        TextView submitButton = findViewById(R.id.tvSubmit);
        submitButton.setOnClickListener(this::onSubmitClick);
    }

    private void onSubmitClick(View view) {
        dismiss();
    }

    /**
     * The views are looked up in onCreate, so setContent and setTitle must be called after the
     * dialog has been created, for example after show().
     */
    public void setContent(String content) {
        contentView.setText(content);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
