/*
 * Wraps an inflated layout that holds a password field and an eye icon. Tapping the icon switches
 * the field between hidden and visible password input and swaps the icon image. Every text change
 * is passed to an optional AfterTextListener. The getters and setters work on the inner field that
 * init looks up.
 */
package com.alritec.module_mine.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alritec.module_mine.R;

/**
 * 密码输入框
 */
public class PwdEditText extends ConstraintLayout {

    /**
     * Set by init from the inflated layout; the methods below do nothing, or return empty or null,
     * when it is null.
     */
    private EditText etPwd;

    // 文本变化监听
    public PwdEditText.AfterTextListener afterTextListener;

    public void setAfterTextListen(PwdEditText.AfterTextListener afterTextListener) {
        this.afterTextListener = afterTextListener;
    }

    public PwdEditText(Context context) {
        super(context);
        init(context);
    }

    public PwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PwdEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void init(Context context) {
        // Inflates with attachToRoot true, so the returned view is this layout itself and the
        // child ids are looked up through it.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_view_pwdedittext, this, true);
        ImageView ivShow = v.findViewById(R.id.ivPwdShow);
        etPwd = v.findViewById(R.id.ed_pwd);
        ivShow.setOnClickListener(view -> togglePasswordVisibility(ivShow, view));

        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The listener is optional and may be set after init, so it is read on every
                // change instead of being captured here.
                if (afterTextListener != null) {
                    afterTextListener.afterText();
                }
            }
        });
    }

    private void togglePasswordVisibility(ImageView ivShow, View view) {
        // Only the exact TEXT plus PASSWORD combination counts as hidden; any other input type,
        // including one set from outside, becomes hidden on the next tap.
        if (etPwd.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            ivShow.setImageResource(R.drawable.ic_pwd_hide);
        } else {
            etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            ivShow.setImageResource(R.drawable.ic_pwd_show);
        }
        // Moves the cursor to the end after the type switch, so typing continues after the
        // existing text.
        etPwd.setSelection(etPwd.getText().length());
    }

    public String getText() {
        if (etPwd != null) {
            // Trims leading and trailing spaces, so a password padded with spaces comes back
            // shorter than what was typed.
            return etPwd.getText().toString().trim();
        } else {
            return "";
        }
    }

    public void setHint(String str) {
        if (etPwd != null) {
            etPwd.setHint(str);
        }
    }

    public void setMaxLenght(int maxLength) {
        // A zero or negative length is ignored; otherwise this single length filter replaces any
        // filters already on the field.
        if (etPwd != null && maxLength > 0) {
            etPwd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
    }

    public EditText getEtPwd() {
        if (etPwd != null) {
            return etPwd;
        } else {
            return null;
        }
    }

    /**
     * 文本变化监听
     */
    public interface AfterTextListener {
        void afterText();
    }
}
