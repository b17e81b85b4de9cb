/*
 * Turns the IME send, done, search and go actions into a made-up Enter key-up event for the
 * listener given to setOnKeyListener. The listener is stored as well as registered, because
 * onEditorAction has to call it directly.
 */
package com.alritec.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 聊天输入框：软键盘上的“发送/完成/搜索”按钮按回车键处理，交给 setOnKeyListener 设的监听
 * （软键盘一般只发 IME 动作，不发回车键）。
 */
public class InputEditText extends AppCompatEditText {
    private OnKeyListener mKeyListener;

    public InputEditText(Context context) {
        this(context, null);
    }

    public InputEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public InputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setOnKeyListener(OnKeyListener l) {
        mKeyListener = l;
        super.setOnKeyListener(l);
    }

    @Override
    public void onEditorAction(int actionCode) {
        if (mKeyListener != null && (actionCode == EditorInfo.IME_ACTION_SEND
                || actionCode == EditorInfo.IME_ACTION_DONE || actionCode == EditorInfo.IME_ACTION_SEARCH
                || actionCode == EditorInfo.IME_ACTION_GO)) {
            // Only a key-up event is created, so a listener that acts on key-down sees nothing
            // here.
            KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER);
            // If the listener returns true, the default editor action is skipped; otherwise it
            // still runs.
            if (mKeyListener.onKey(this, KeyEvent.KEYCODE_ENTER, up)) {
                return;
            }
        }
        super.onEditorAction(actionCode);
    }
}
