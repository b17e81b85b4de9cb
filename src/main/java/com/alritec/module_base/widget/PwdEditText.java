/*
 * An edit text whose input type is set to masked text in both constructors after super runs, so a
 * layout's inputType attribute is overridden.
 */
package com.alritec.module_base.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 密码输入框: an edit text that hides what is typed.
 */
public class PwdEditText extends AppCompatEditText {

    public PwdEditText(Context context) {
        super(context);
        init();
    }

    public PwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The password variation is combined with TYPE_CLASS_TEXT; the variation by itself is not
        // a complete input type.
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    /**
     * 输入完成监听
     */
    public interface OnTextFinishListener {
        void onFinish(String str);
    }
}
