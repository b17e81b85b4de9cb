/*
 * A centered tip dialog that shows an HTML-formatted message and up to two buttons. Callers set
 * the content, button labels and listeners through the chaining setters before the dialog is
 * shown, because onCreate reads those fields once to fill the views; later setter calls do not
 * reach the views. Each button click dismisses the dialog first and then passes the click to its
 * listener, if one is set.
 */
package com.alritec.module_base.base_dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.alritec.module_base.R;

public class CommonTipDialog extends Dialog {
    private View.OnClickListener rightListener;
    private View.OnClickListener leftListener;

    private String content;
    private String rightText;

    private String leftText;

    public CommonTipDialog(Context context) {
        super(context, R.style.common_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setWindowAnimations(R.style.centerDialogAnimStyle);
        setContentView(R.layout.base_common_dialog_img);
        // Outside taps cannot close it, but back presses still can, because cancelability is left
        // at the Dialog default.
        setCanceledOnTouchOutside(false);

        TextView tv_left = findViewById(R.id.tv_left);
        TextView tv_right = findViewById(R.id.tv_right);
        TextView tv_content = findViewById(R.id.tv_content);

        // Lets long content scroll inside the text view instead of overflowing it.
        tv_content.setMovementMethod(ScrollingMovementMethod.getInstance());
        // An empty right label keeps the layout's own text, while an empty left label hides the
        // left button, which leaves a single-button dialog.
        if (!TextUtils.isEmpty(rightText)) {
            tv_right.setText(rightText);
        }
        if (!TextUtils.isEmpty(leftText)) {
            tv_left.setText(leftText);
        } else {
            tv_left.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(content)) {
            // Content is parsed as HTML, so tags such as <b> style the text; empty content hides
            // the view entirely.
            tv_content.setText(Html.fromHtml(content));
        } else {
            tv_content.setVisibility(View.GONE);
        }
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so a listener that opens
                // another dialog does so after this one is gone.
                dismiss();
                if (rightListener != null) {
                    rightListener.onClick(v);
                }
            }
        });

        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(leftListener != null){
                    leftListener.onClick(v);
                }
            }
        });
    }

    public CommonTipDialog setRightButton(String text, View.OnClickListener listener) {
        this.rightText = text;
        this.rightListener = listener;
        return this;
    }

    public CommonTipDialog setLeftButton(String text, View.OnClickListener listener) {
        this.leftText = text;
        this.leftListener = listener;
        return this;
    }

    public CommonTipDialog setContent(String message) {
        this.content = message;
        return this;
    }
}
