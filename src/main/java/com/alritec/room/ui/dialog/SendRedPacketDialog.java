/*
 * Bottom dialog that sends a red packet to the current chat room and shows the user's coin
 * balance. bindView looks up the views, wires the send button to sendRedPacket and starts
 * loadBalance at once, so the balance fills in while the user types. sendRedPacket reads three
 * text fields, stops at the first empty one, and posts them with the room id taken from
 * RoomChatManager. Both requests are observed with the dialog as lifecycle owner, so their
 * callbacks run against this dialog's views and are not delivered once its lifecycle has ended.
 */
package com.alritec.room.ui.dialog;

import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alritec.module_base.base_api.client.ServiceProvider;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.AccountInfoBean;
import com.alritec.module_base.base_dialog.BaseBottomDialog;
import com.alritec.module_base.base_im.common.ToastUtil;
import com.alritec.module_base.bus.RoomChatManager;
import com.alritec.module_network.api1.livedata.ResultCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.util.RequestBodies;
import com.alritec.room.R;

import java.util.Map;

public class SendRedPacketDialog extends BaseBottomDialog {
    /**
     * The view fields are null until bindView runs, so sendRedPacket and loadBalance's callback
     * depend on bindView having completed first.
     */
    EditText countEdit;
    EditText priceEdit;
    EditText pwdEdit;
    TextView sendView;
    TextView moneyView;


    @Override
    public int getLayoutRes() {
        return R.layout.dialog_red_packet;
    }

    @Override
    public void bindView(View v) {
        priceEdit = v.findViewById(R.id.etPrice);
        countEdit = v.findViewById(R.id.etCount);
        pwdEdit = v.findViewById(R.id.etPwd);
        sendView = v.findViewById(R.id.tvSend);
        moneyView = v.findViewById(R.id.tvMoney);

        // Each click sends a new request, since no in-flight flag is kept.
        sendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendRedPacket();
            }
        });

        // Started from bindView so the label updates without any user action.
        loadBalance();

    }

    public void sendRedPacket() {
        // Without a current room, the method returns with no toast, before any field is read.
        // getRoomInfo is called again for the room id below, so that check relies on the room
        // still being set at that point.
        if (RoomChatManager.getInstance().getRoomInfo()==null){
            return;
        }
        // Only emptiness is checked on these strings, and they are put into the request as typed.
        // Neither number format nor range is checked in this class.
        String price = priceEdit.getText().toString();
        String count = countEdit.getText().toString();
        String pwd = pwdEdit.getText().toString();
        Map<String, Object> params = new ArrayMap<>();

        // The checks run in a fixed order: amount, then count, then password. With both amount and
        // password empty, only the amount toast appears.
        if (TextUtils.isEmpty(price)) {
            ToastUtil.show(getContext(), "请输入单个红包星币");
            return;
        }
        if (TextUtils.isEmpty(count)) {
            ToastUtil.show(getContext(), "请输入红包数量");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.show(getContext(), "请输入密码");
            return;
        }
        params.put("coinPerCount", price);
        params.put("count", count);
        params.put("password", pwd);
        // The request body is built from these four keys, so their names must match what
        // sendPackage expects.
        params.put("roomId", RoomChatManager.getInstance().getRoomInfo().getRoomId());
        ServiceProvider.getRoomApi().sendPackage(RequestBodies.create(params))
                .observe(SendRedPacketDialog.this, new CommonBaseObserver<>(new ResultCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        // The data in the response is not read: any success dismisses the dialog.
                        handleResponse((ApiResponse) o);
                    }

                    public void handleResponse(ApiResponse<Boolean> response) {
                        dismiss();
                        ToastUtil.show(getContext(), "发送成功");
                    }

                    @Override
                    public void onFail(String message) {
                        // On failure the dialog stays open with its input intact, so the user can
                        // correct a field and send again.
                        super.onFail(message);
                        ToastUtil.show(getContext(), message);
                    }
                }));
    }

    private void loadBalance() {
        // An empty map still produces a request body, because getAccountInfo takes one.
        Map<String, Object> params = new ArrayMap<>();
        ServiceProvider.getConfigApi().getAccountInfo(RequestBodies.create(params))
                .observe(SendRedPacketDialog.this, new CommonBaseObserver<>(new ResultCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        handleResponse((ApiResponse) o);
                    }

                    public void handleResponse(ApiResponse<AccountInfoBean> response) {
                        // getData() is dereferenced without a check, so a success response must
                        // carry account data. No failure handler is added here, so on failure the
                        // balance label keeps whatever text the layout gave it.
                        moneyView.setText("星币余额：" + response.getData().getCoin());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();

                    }
                }));
    }

}
