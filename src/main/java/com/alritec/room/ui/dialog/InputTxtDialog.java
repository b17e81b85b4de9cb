/*
 * Bottom sheet for typing a room chat message, with two tabs that decide where the text goes.
 * bindView wires the tab labels, the close label, the input field and the send label. Both the
 * send label and the enter or search key lead to sendMessage, which reads the shared mode field.
 * On the public tab the trimmed text goes to the OnSendListener and the sheet closes at once. On
 * the other tab sendText posts the text to the server and closes the sheet only when the request
 * succeeds; showing the sheet raises the keyboard and dismissing it lowers it again.
 */
package com.alritec.room.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.alritec.module_base.base_api.client.ServiceProvider;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_dialog.BaseBottomDialog;
import com.alritec.module_base.base_im.common.ToastUtil;
import com.alritec.module_base.base_util.KeyboardUtil;
import com.alritec.module_network.api1.livedata.ResultCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.util.RequestBodies;
import com.alritec.room.R;
import com.alritec.widget.InputEditText;

import java.util.Map;

public class InputTxtDialog extends BaseBottomDialog {
    private static final int TAB_PUBLIC = 0;
    private static final int TAB_SECRET = 1;
    private static final int TYPE_NONE = 2;

    private TextView secretTab;
    private TextView publicTab;
    private ImageView closeButton;
    InputEditText inputEdit;
    TextView sendView;
    /**
     * Optional. When it is null, public-tab text is not handed on, but the sheet still closes.
     */
    private OnSendListener listener;

    /**
     * sendMessage reads this at send time, so switching tabs changes where the next send goes
     * without touching the typed text; only the two tab clicks change it.
     */
    private int mode = TAB_PUBLIC;

    public interface OnSendListener {
        void onSend(String content);
        void onClose();
    }

    public void setListener(OnSendListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keeps the keyboard shown whenever the window gets focus and shrinks the window to fit
        // above it, so the input row stays visible. getDialog() must already exist at this point.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE |  WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.room_dialog_input_layout;
    }

    @Override
    public void bindView(View v) {
        publicTab = v.findViewById(R.id.tvPt);
        publicTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selected tab gets darkgrey_2 and fake bold, and the other tab gets
                // darkblack_7 and normal weight; the secret tab's click below mirrors these six
                // calls.
                mode = TAB_PUBLIC;
                publicTab.setSelected(true);
                publicTab.setTextColor(getResources().getColor(R.color.darkgrey_2));
                publicTab.getPaint().setFakeBoldText(true);

                secretTab.setSelected(false);
                secretTab.setTextColor(getResources().getColor(R.color.darkblack_7));
                secretTab.getPaint().setFakeBoldText(false);
            }
        });
        closeButton = v.findViewById(R.id.tvTt);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses before notifying, so onClose runs after the sheet has already started
                // closing; onDismiss below hides the keyboard either way.
                dismiss();
                if (listener != null) {
                    listener.onClose();
                }
            }
        });
        secretTab = v.findViewById(R.id.tvSj);
        secretTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mode = TAB_SECRET;
                publicTab.setSelected(false);
                publicTab.setTextColor(getResources().getColor(R.color.darkblack_7));
                publicTab.getPaint().setFakeBoldText(false);

                secretTab.setSelected(true);
                secretTab.setTextColor(getResources().getColor(R.color.darkgrey_2));
                secretTab.getPaint().setFakeBoldText(true);
            }
        });
        // The initial look matches the public tab, in step with the starting value of mode.
        publicTab.setSelected(true);
        publicTab.setTextColor(getResources().getColor(R.color.darkgrey_2));
        publicTab.getPaint().setFakeBoldText(true);

        secretTab.setSelected(false);
        secretTab.setTextColor(getResources().getColor(R.color.darkblack_7));
        secretTab.getPaint().setFakeBoldText(false);

        inputEdit = v.findViewById(R.id.word_chat_btn);
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The send label's color and enabled state follow whether the raw text is empty,
                // so text made only of spaces still enables it; sendMessage and sendText trim the
                // text and reject that case with a toast.
                sendView.setTextColor(TextUtils.isEmpty(s) ? -4408111 : -16725252);
                sendView.setEnabled(!TextUtils.isEmpty(s));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Search or enter key sends on release
        inputEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Both down and up events arrive here. Only ACTION_UP sends and consumes the
                // event, so one key press sends once and the down event is passed on.
                if (i == KeyEvent.KEYCODE_SEARCH || i == KeyEvent.KEYCODE_ENTER) {
                    if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                        sendMessage();
                        return true;
                    }
                }
                return false;
            }
        });

        // Assigned after the watcher above is registered; the watcher reads sendView only when the
        // text changes.
        sendView = v.findViewById(R.id.sendTv);
        sendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendMessage();
            }
        });
    }

    // Public tab hands the text to the listener; the other tab posts it to the server.
    private void sendMessage() {
        if (mode == TAB_PUBLIC) {
            // The trimmed text is checked for emptiness, so blank input shows a toast asking for
            // content and leaves the sheet open.
            String content = inputEdit.getText().toString().trim();
            if(TextUtils.isEmpty(content)) {
                ToastUtil.show(getContext(), "请输入内容");
                return;
            }
            if (listener != null) {
                listener.onSend(content);
                // The field is cleared only when a listener took the text; without a listener the
                // text stays while the sheet closes.
                inputEdit.setText("");
            }
            dismiss();
        } else if (mode == TAB_SECRET) {
            // Server path: the sheet stays open until sendText's request succeeds.
            sendText(false);
        }
    }

    @Override
    public void show2(FragmentManager manager) {
        super.show2(manager);
        // The keyboard is raised after super.show2, so the sheet is shown first.
        KeyboardUtil.showKeyboard(inputEdit);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Runs on any dismissal, including the close label and successful sends, so each path
        // lowers the keyboard.
        KeyboardUtil.hideKeyboard(inputEdit, getActivity());
        super.onDismiss(dialog);

    }

    public void setInputText(String text){
        // inputEdit is assigned in bindView, so call this only after the view is bound.
        inputEdit.setText(text);
    }

    /**
     * isStar goes to the server as headLine; sendMessage passes false.
     */
    private void sendText(boolean isStar) {
        String textContent = inputEdit.getText().toString().trim();
        if(TextUtils.isEmpty(textContent)){
            ToastUtil.show(getContext(), " 请输入内容");
            return;
        }
        Map<String,Object> params = new ArrayMap<>();
        params.put("headLine",isStar);
        params.put("text",textContent);
        // Observed with this dialog as lifecycle owner, so callbacks stop once the dialog's
        // lifecycle is destroyed.
        ServiceProvider.getWalletApi().getRoomChat(RequestBodies.create(params)).observe(this, new CommonBaseObserver<>(new ResultCallback<ApiResponse<Boolean>>() {
            @Override
            public void onSuccess(ApiResponse<Boolean> data) {
                // Clearing and dismissing happen only on success, so after a failure the text
                // stays for another try and the server message is shown as a toast.
                inputEdit.setText("");
                dismiss();
            }
             @Override
            public void onFail(String message) {
                super.onFail(message);
                ToastUtil.show(getContext(), message);

            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        }));
    }
}
