/*
 * A non-cancelable loading dialog whose whole look comes from a layout resource. It keeps the
 * constructor's context only so that dismissSafely can check the owning activity before
 * dismissing.
 */
package com.alritec.module_base.base_dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import com.alritec.module_base.R;

public class LoadingDialog extends Dialog {

    private ImageView loadingImage;

    private Context context;

    public LoadingDialog(Context context) {
        super(context,  R.style.common_dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_loading_dialog);
        setCancelable(false);

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Dismisses the dialog unless its activity is finishing or already destroyed.
     */
    public void dismissSafely() {
        // Any context that is not an Activity dismisses without a state check; an Activity context
        // dismisses only while it is neither finishing nor destroyed.
        if (context instanceof Activity) {
            if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                dismiss();
            }
        } else {
            dismiss();
        }
    }
}
