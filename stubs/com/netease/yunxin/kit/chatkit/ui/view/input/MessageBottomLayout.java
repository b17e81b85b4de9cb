/* Stand-in for the NetEase YunXin UI kit (com.netease.yunxin.kit), not served: only what the project calls, working over the NIM stand-in. */
package com.netease.yunxin.kit.chatkit.ui.view.input;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The input bar: a text field and a send button. Sending hands over the text and clears the field. */
public class MessageBottomLayout extends LinearLayout {
    public interface OnSendListener {
        void onSend(String text);
    }

    private final EditText input;
    private final Button send;
    private OnSendListener sendListener;

    public MessageBottomLayout(@NonNull Context context) {
        this(context, null);
    }

    public MessageBottomLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        input = new EditText(context);
        send = new Button(context);
        send.setText("发送");
        addView(input, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        addView(send, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        send.setOnClickListener(v -> {
            String text = input.getText().toString();
            if (TextUtils.isEmpty(text.trim()) || sendListener == null) {
                return;
            }
            input.setText("");
            sendListener.onSend(text);
        });
    }

    public void setOnSendListener(OnSendListener listener) {
        this.sendListener = listener;
    }

    public EditText getInputView() {
        return input;
    }

    public Button getSendButton() {
        return send;
    }
}
