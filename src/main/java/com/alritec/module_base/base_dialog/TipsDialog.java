/*
 * Shows a fixed tips layout in the shared dialog style; its single submit view only dismisses it.
 */
package com.alritec.module_base.base_dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alritec.module_base.R;

public class TipsDialog extends Dialog {

    public TipsDialog(Context context) {
        super(context, R.style.common_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_common_tips_dialog);
        TextView submitButton = findViewById(R.id.tvSubmit);
        // No text is set here, so what the dialog says comes entirely from the layout.
        submitButton.setOnClickListener(this::onSubmitClick);
    }

    private void onSubmitClick(View view) {
        dismiss();
    }
}
