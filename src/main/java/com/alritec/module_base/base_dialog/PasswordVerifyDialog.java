/*
 * A dialog that collects a password through a split input field and hands it to a submit listener.
 * The confirm button checks the length but does not dismiss, so the listener decides when to close
 * the dialog. The cancel button dismisses first and then notifies its listener. Both listeners
 * should be set before the buttons can be tapped.
 */
package com.alritec.module_base.base_dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.utils.TextUtils;
import com.alritec.module_base.R;
import com.alritec.module_base.base_im.common.ToastUtil;
import com.king.view.splitedittext.SplitEditText;

public class PasswordVerifyDialog extends Dialog {

    private SplitEditText passwordInput;

    private PasswordVerifyDialog.PasswordListener submitListener;
    private View.OnClickListener cancelListener;


    public PasswordVerifyDialog(Context context) {
        super(context, R.style.common_dialog);
    }

    public void setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setSubmitListener(PasswordVerifyDialog.PasswordListener listener) {
        this.submitListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_close_exchage_verify);
        passwordInput = findViewById(R.id.et_pwd);

        findViewById(R.id.tv_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no submit listener, a confirm tap does nothing at all, not even validation.
                if( submitListener != null){
                    String password = passwordInput.getText().toString();
                    if(TextUtils.isEmpty(password)) {
                        ToastUtil.show(getContext(), "请输入4位密码");
                        return;
                    }else if(password.length() < 4 ){
                        ToastUtil.show(getContext(), "请输入4位密码");
                        return;
                    }

                   submitListener.onEdit(password);
                }
            }
        });
        findViewById(R.id.tv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (cancelListener != null) {
                    cancelListener.onClick(v);
                }
            }
        });
    }


    /**
     * Receives the entered password, which has at least 4 characters by the time it is delivered.
     */
    public interface PasswordListener {

        void onEdit( String password );
    }
}
