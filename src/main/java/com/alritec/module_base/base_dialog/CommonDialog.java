/*
 * Builds a confirm-style dialog from values saved by chained setters. Each setter stores a field
 * and returns the dialog, and onCreate copies the fields into the layout when the dialog is
 * created. Setters must therefore run before the dialog is first shown, because later calls do not
 * reach the views.
 */
package com.alritec.module_base.base_dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.alritec.module_base.R;

public class CommonDialog extends Dialog {

    private String leftText;
    private String rightText;
    private String contentText;
    private String titleText;
    private View.OnClickListener leftListener;
    private View.OnClickListener rightListener;
    private boolean contentCentered = true;

    public CommonDialog(Context context) {
        super(context, R.style.common_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setWindowAnimations(R.style.centerDialogAnimStyle);
        setContentView(R.layout.base_common_dialog);
        // A touch outside the window does not dismiss the dialog.
        this.setCanceledOnTouchOutside(false);

        TextView tv_left = findViewById(R.id.tv_left);
        TextView tv_right = findViewById(R.id.tv_right);
        TextView content = findViewById(R.id.tv_content);
        TextView title = findViewById(R.id.tv_title);
        
        content.setMovementMethod(ScrollingMovementMethod.getInstance());
        
        // An empty right label keeps the layout's own text, and the right button stays visible. An
        // empty left label, content or title hides that view instead.
        if (!TextUtils.isEmpty(rightText)) {
            tv_right.setText(rightText);
        }
        
        if (!TextUtils.isEmpty(leftText)) {
            tv_left.setText(leftText);
        } else {
            tv_left.setVisibility(View.GONE);
        }
        
        if (!TextUtils.isEmpty(contentText)) {
            content.setText(contentText);
        } else {
            content.setVisibility(View.GONE);
        }
        
        if (!TextUtils.isEmpty(titleText)) {
            title.setText(titleText);
        } else {
            title.setVisibility(View.GONE);
        }
        
        // The dialog is dismissed before the listener runs, and a null listener just closes it.
        // The left button works the same way.
        tv_right.setOnClickListener(v -> {
            dismiss();
            if (rightListener != null) {
                rightListener.onClick(v);
            }
        });
        
        tv_left.setOnClickListener(v -> {
            dismiss();
            if (leftListener != null) {
                leftListener.onClick(v);
            }
        });
        
        // Content is centred unless setContentCentered(false) was called, which aligns it to the
        // start side.
        content.setGravity(contentCentered ? Gravity.CENTER : Gravity.START);
    }

    public CommonDialog setRightButton(String text, View.OnClickListener listener) {
        rightText = text;
        rightListener = listener;
        return this;
    }

    public CommonDialog setLeftButton(String text, View.OnClickListener listener) {
        leftText = text;
        leftListener = listener;
        return this;
    }

    public CommonDialog setContent(String text) {
        contentText = text;
        return this;
    }

    public CommonDialog setContentCentered(boolean centered) {
        contentCentered = centered;
        return this;
    }

    /**
     * This overloads Dialog.setTitle for String arguments and only stores the text for the title
     * view; the window title is not set.
     */
    public CommonDialog setTitle(String text) {
        titleText = text;
        return this;
    }
}
