/*
 * Centered dialog for typing a line of text and sending it as a paid headline chat message.
 * bindView wires cancel and send, fetches the current price for the price label, and uses a
 * TextWatcher so send is enabled only while the input is non-empty. The keyboard is requested in
 * show and hidden in onDismiss, and the window is set to keep it visible and resize around it.
 * sendText trims the text, posts it with the headLine flag, then clears the input and dismisses on
 * success, or shows the server message on failure.
 */
package com.alritec.room.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.alritec.module_base.base_api.client.ServiceProvider;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.MakeFriendHomeHeadlineBean;
import com.alritec.module_base.base_dialog.BaseCenterDialog;
import com.alritec.module_base.base_im.common.ToastUtil;
import com.alritec.module_base.base_util.KeyboardUtil;
import com.alritec.module_network.api1.livedata.ResultCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.util.RequestBodies;
import com.alritec.room.R;

import java.util.Map;

public class SendTtTxtDialog extends BaseCenterDialog {

    private TextView sendView;
    private EditText inputEdit;
    private TextView cancelView;
    private TextView priceView;


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This is set here rather than in bindView because the dialog window exists by this
        // callback. ALWAYS_VISIBLE keeps the keyboard up and ADJUST_RESIZE shrinks the window so
        // the input stays above it.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void bindView(View view) {
        cancelView = view.findViewById(R.id.tvCancel);
        inputEdit = view.findViewById(R.id.word_chat_btn);
        sendView = view.findViewById(R.id.sendTv);
        priceView = view.findViewById(R.id.tvPrice);
        // The button starts disabled because the input starts empty; afterTextChanged below keeps
        // the two in step from then on.
        sendView.setEnabled(false);

        sendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The send button always passes true, so every message from this dialog is sent as
                // a headline.
                sendText(true);
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        loadPrice();
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The untrimmed text is tested here, so input of only spaces enables the button.
                // sendText trims it to "" and shows its "enter content" toast instead of sending.
                if (!TextUtils.isEmpty(s.toString())) {
                    sendView.setEnabled(true);
                } else {
                    sendView.setEnabled(false);
                }
            }
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_tt_send_txt;
    }


    @Override
    public void show(FragmentManager manager) {
        super.show(manager);

        // The keyboard is requested right after super.show, using the inputEdit field that
        // bindView assigns.
        KeyboardUtil.showKeyboard(inputEdit);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The keyboard is hidden before super.onDismiss, while the input view and activity are
        // still reachable for the call.
        KeyboardUtil.hideKeyboard(inputEdit, getActivity());
        super.onDismiss(dialog);
    }

    /**
     * Only valid after bindView has assigned inputEdit. Setting text fires the TextWatcher, so
     * non-empty text also enables the send button.
     */
    public void setInputText(String inputText) {
        inputEdit.setText(inputText);
    }


    private void loadPrice() {
        // An empty map still produces a request body, because getChatRoomHeadline takes one.
        Map<String, Object> params = new ArrayMap<>();
        ServiceProvider.getWalletApi().getChatRoomHeadline(RequestBodies.create(params))
                .observe(SendTtTxtDialog.this, new CommonBaseObserver<>(new ResultCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        handleResponse((ApiResponse) o);
                    }

                    public void handleResponse(ApiResponse<MakeFriendHomeHeadlineBean> response) {
                        // getData() is dereferenced without a check. A price of 10, for example,
                        // is shown as "当前花费：10星币".
                        priceView.setText("当前花费：" + response.getData().getPrice() + "星币");
                    }

                    @Override
                    public void onFail(String message) {
                        // On failure nothing is shown to the user, and the price label keeps its
                        // previous text.
                        super.onFail(message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                }));

    }


    private void sendText(boolean headLine) {
        // Trimmed before both the empty check and the request, so "  hi " is sent as "hi".
        String text = inputEdit.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtil.show(getContext(), " 请输入内容");
            return;
        }
        Map<String, Object> params = new ArrayMap<>();
        params.put("headLine", headLine);
        params.put("text", text);
        ServiceProvider.getWalletApi().getRoomChat(RequestBodies.create(params))
                .observe(SendTtTxtDialog.this, new CommonBaseObserver<>(new ResultCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        handleResponse((ApiResponse) o);
                    }

                    public void handleResponse(ApiResponse<Boolean> response) {
                        // The input is cleared before dismissing so a reused instance does not
                        // reopen with the sent text; clearing also disables send through the
                        // watcher.
                        inputEdit.setText("");
                        dismiss();

                    }

                    @Override
                    public void onFail(String message) {
                        super.onFail(message);
                        // The dialog stays open on failure and keeps the typed text, so the user
                        // can retry.
                        ToastUtil.show(getContext(), message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                }));
    }

    public interface TextCallback {
        void onText(String text);
    }
}
