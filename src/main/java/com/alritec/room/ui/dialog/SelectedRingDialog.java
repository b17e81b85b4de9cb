/*
 * Centered dialog in which a user picks a ring gift from a horizontal list and sends it to the
 * other person of a dating pair. bindView wires the list and the send button; setData then fills
 * the list and shows both people's names, avatars and intimacy value. Tapping a ring only records
 * it, and the send button shows a prompt until one is recorded. Sending posts a single gift to the
 * pair's second user in the current room and dating show, and on success shows a toast and closes
 * the dialog; error-code responses show the server message.
 */
package com.alritec.room.ui.dialog;

import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alritec.module_base.base_api.client.ServiceProvider;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.DatingSucItemBean;
import com.alritec.module_base.base_api.res_data.gift.GiftItemBean;
import com.alritec.module_base.base_api.res_data.gift.SendGiftBean;
import com.alritec.module_base.base_dialog.BaseCenterDialog;
import com.alritec.module_base.base_im.common.ToastUtil;
import com.alritec.module_base.base_util.GlideUtil;
import com.alritec.module_base.bus.RoomChatManager;
import com.alritec.module_network.api1.livedata.ResultCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.util.RequestBodies;
import com.alritec.room.R;
import com.alritec.room.ui.adapter.SelectedRingAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @describe: 礼物选择
 */

public class SelectedRingDialog extends BaseCenterDialog {

    private ImageView leftAvatar;
    private ImageView rightAvatar;
    private TextView leftNickname;
    private TextView rightNickname;
    private TextView intimacyText;
    private RecyclerView recyclerView;
    private SelectedRingAdapter adapter;
    private TextView sendButton;
    /**
     * Set by the adapter's selection callback; it stays null until the user taps a ring, and the
     * send button relies on that to refuse sending.
     */
    private GiftItemBean selectedGift;
    /**
     * Supplied by setData; sendGift returns without sending while it is null.
     */
    private DatingSucItemBean datingInfo;

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_ring_selected;
    }

    @Override
    public void bindView(View view) {
        leftAvatar = view.findViewById(R.id.ivLeft);
        rightAvatar = view.findViewById(R.id.ivRight);
        leftNickname = view.findViewById(R.id.tvLeftNickname);
        rightNickname = view.findViewById(R.id.tvRightNickname);
        intimacyText = view.findViewById(R.id.tvAx);

        recyclerView = view.findViewById(R.id.rvRing);
        sendButton = view.findViewById(R.id.tvSend);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        adapter = new SelectedRingAdapter();

        adapter.setListener(new SelectedRingAdapter.OnRingSelectedListener() {
            @Override
            public void onRingSelected(GiftItemBean bean) {
                selectedGift = bean;
            }
        });

        recyclerView.setAdapter(adapter);

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(selectedGift == null){
                    ToastUtil.show(getContext(), "请选择礼物");
                    return;
                }
                sendGift(selectedGift);
            }
        });
    }


    /**
     * The adapter and text views are created in bindView, so this must be called after the view is
     * bound; the left side shows the sender fields and the right side the receiver fields.
     */
    public void setData(List<GiftItemBean> data, DatingSucItemBean datingInfo) {
        this.datingInfo = datingInfo;
        adapter.setNewInstance(data);

        leftNickname.setText(datingInfo.getNickName());
        rightNickname.setText(datingInfo.getToNickName());

        GlideUtil.getInstance().loadCircleIfNotEmpty(leftAvatar, datingInfo.getAvatar());
        GlideUtil.getInstance().loadCircleIfNotEmpty(rightAvatar, datingInfo.getToAvatar());

        intimacyText.setText("亲密度：" + datingInfo.getIntimateValue());

    }

    /**
     * One list is reused for every send: toUserIdList clears it and adds a single id, so each
     * request carries exactly one receiver.
     */
    List<String> userIds = new ArrayList<>();

    private List<String> toUserIdList(String toUserId) {
        userIds.clear();
        userIds.add(toUserId);
        return userIds;
    }

    private void sendGift(GiftItemBean selectedGift) {
        if(datingInfo == null)
            return;
        // The room id is checked here and then read again for the request parameter rather than
        // reusing this local.
        String roomId = RoomChatManager.getInstance().getRoomId2();
        if (roomId == null)
            return;
        Map<String, Object> params = new ArrayMap<>();
        // Each request sends one gift (count 1) with fromPackage false and scene "0", to the
        // receiver taken from datingInfo.
        params.put("fromPackage", false);
        params.put("count", 1);
        params.put("scene", "0");
        params.put("giftId", selectedGift.getId());
        params.put("roomId", RoomChatManager.getInstance().getRoomId2());
        params.put("toUserIdList", toUserIdList(datingInfo.getToUserId()));
        // The dating show id comes from the shared room info, not from datingInfo.
        params.put("showId", RoomChatManager.getInstance().getRoomInfo().getDatingShowId());

        ServiceProvider.getDatingApi().sendGift(RequestBodies.create(params)).observe(getViewLifecycleOwner()
                , new CommonBaseObserver<>(new ResultCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        handleSendResult((ApiResponse<SendGiftBean>) data);
                    }

                    @Override
                    public boolean showErrorMsg() {
                        return false;
                    }

                    // The dialog is dismissed only on success, so after a failure the user can
                    // pick again and retry.
                    public void handleSendResult(ApiResponse<SendGiftBean> data) {
                        //送礼成功
                        ToastUtil.show(getContext(), "送礼成功");
                        dismiss();
                    }

                    @Override
                    public void onErrorCode(int status, String msg) {
                        super.onErrorCode(status, msg);
                        ToastUtil.show(getContext(), msg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onFail(String msg) {}
                }));
    }
}
