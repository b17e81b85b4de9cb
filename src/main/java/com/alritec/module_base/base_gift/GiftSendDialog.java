/*
 * Dialog for writing a confession before the gift is sent. onCreate shows the gift icon and name,
 * joins the receivers' nicknames, and wires cancel and confirm. Confirm trims the text and refuses
 * an empty one with a toast; otherwise it closes the dialog and passes the text, gift and
 * receivers to the callback.
 */
package com.alritec.module_base.base_gift;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alritec.module_base.R;
import com.alritec.module_base.base_api.res_data.SeatListBean;
import com.alritec.module_base.base_api.res_data.gift.GiftItemBean;
import com.alritec.module_base.base_im.common.ToastUtil;
import com.alritec.module_base.base_util.GlideUtil;

import java.util.List;

/**
 * 告白礼物送出前填写告白语：显示礼物和收礼人，确认后把文字交给回调。
 */
public class GiftSendDialog extends Dialog {

    private final GiftSendCallback callback;
    /**
     * Must be non-null, since its icon and name are read in onCreate.
     */
    private final GiftItemBean gift;
    /**
     * Iterated in onCreate, so it must not be null; the same list is handed back unchanged to the
     * callback.
     */
    private final List<SeatListBean> users;

    public interface GiftSendCallback {
        void onGiftSend(String blessing, GiftItemBean gift, List<SeatListBean> selectedUsers);
    }

    public GiftSendDialog(@NonNull Context context, GiftSendCallback callback, GiftItemBean gift,
                          List<SeatListBean> users) {
        super(context, R.style.CenterDialog);
        this.callback = callback;
        this.gift = gift;
        this.users = users;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gift_dialog_send);

        ImageView giftIcon = findViewById(R.id.ivSendGift);
        TextView giftName = findViewById(R.id.tvSendGiftName);
        TextView receivers = findViewById(R.id.tvSendReceivers);
        final EditText blessingEdit = findViewById(R.id.etBlessing);

        GlideUtil.getInstance().loadPlain(giftIcon, gift.getIconUrl());
        giftName.setText(gift.getName());
        StringBuilder names = new StringBuilder();
        // Nicknames are joined with "、": receivers A and B show as "送给：A、B", and an empty list
        // shows only "送给：".
        for (SeatListBean user : users) {
            if (names.length() > 0) {
                names.append("、");
            }
            names.append(user.getNickname());
        }
        receivers.setText("送给：" + names);

        findViewById(R.id.tvSendCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tvSendConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming means text made only of spaces counts as empty and is refused.
                String blessing = blessingEdit.getText().toString().trim();
                if (TextUtils.isEmpty(blessing)) {
                    ToastUtil.show(getContext(), "请输入告白语");
                    return;
                }
                // The dialog is dismissed first and the callback then gets the text; with a null
                // callback the dialog only closes.
                dismiss();
                if (callback != null) {
                    callback.onGiftSend(blessing, gift, users);
                }
            }
        });
    }
}
