/*
 * Form for sending a red packet into the current chat room. The text watchers and switches copy
 * the user's input into price, count, rpType and notifyAll, and each change calls refreshPreview.
 * refreshPreview shows or hides the password row and recomputes the displayed coin total. Tapping
 * send builds a request from those fields plus the room id from RoomChatManager, posts it with
 * sendPackageV2, and closes the screen on success. The @BindView fields are filled by
 * SendRedPacketAc_ViewBinding's constructor, and the coin balance is fetched once when the views
 * are set up.
 */
package com.alritec.room.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.alritec.module_base.base_ac.BaseAc;
import com.alritec.module_base.base_api.client.ServiceProvider;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.AccountInfoBean;
import com.alritec.module_base.base_im.common.ToastUtil;
import com.alritec.module_base.base_util.RouteNavigator;
import com.alritec.module_base.bus.RoomChatManager;
import com.alritec.module_base.config2.AppConstants;
import com.alritec.module_network.api1.livedata.ResultCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.util.RequestBodies;
import com.alritec.room.R;
import com.alritec.room.R2;

import java.math.BigInteger;
import java.util.Map;

public class SendRedPacketAc extends BaseAc {

    /**
     * 0 sends price as coinPerCount and 1 sends it as totalCoin; switchRpType checked selects 1.
     */
    private int rpType = 0;
    /**
     * Mirrors switchNotifyAll. When true, the password row is hidden and cleared.
     */
    private boolean notifyAll = false;
    /**
     * Raw etPrice text, with "0" stored instead of an empty field; refreshPreview parses it as a
     * BigInteger.
     */
    private String price = "0";
    /**
     * Raw etCount text, with "0" stored instead of an empty field. It is sent to the server as the
     * string itself, not as a number.
     */
    private String count = "0";

    /**
     * Starts the screen with no extras; the room comes from RoomChatManager and the balance from
     * the account API.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, SendRedPacketAc.class));
    }

    @BindView(R2.id.tvCoin)
    TextView tvCoin;
    @BindView(R2.id.etPrice)
    EditText etPrice;
    @BindView(R2.id.etCount)
    EditText etCount;
    @BindView(R2.id.etPwd)
    EditText etPwd;
    @BindView(R2.id.switchRpType)
    Switch switchRpType;
    @BindView(R2.id.switchNotifyAll)
    Switch switchNotifyAll;
    @BindView(R2.id.tvRpCoinName)
    TextView tvRpCoinName;
    @BindView(R2.id.ivSendRedPack)
    ImageView ivSendRedPack;
    @BindView(R2.id.tvSendCount)
    TextView tvSendCount;
    @BindView(R2.id.llPwd)
    LinearLayout llPwd;

    @Override
    public void initViews() {
        super.initViews();
        // Replaces the bound llPwd with a direct lookup of the same id.
        llPwd = findViewById(R.id.llPwd);
        findViewById(R.id.tvHistory).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteNavigator.openWeb(AppConstants.RED_PACK_HISTORY_URL);
            }
        });
        findViewById(R.id.tvPay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteNavigator.navigateToPay("redpack");
            }
        });
        etPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Storing "0" for an empty field keeps new BigInteger(price) in refreshPreview
                // from being handed an empty string, which would throw NumberFormatException.
                if (TextUtils.isEmpty(s.toString())) {
                    price = "0";
                } else {
                    price = s.toString();
                }
                refreshPreview();
            }
        });
        etCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    count = "0";
                } else {
                    count = s.toString();
                }
                refreshPreview();
            }
        });
        switchNotifyAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                notifyAll = isChecked;
                refreshPreview();
            }
        });
        switchRpType.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rpType = 1;
                } else {
                    rpType = 0;
                }
                refreshPreview();
            }
        });
        ivSendRedPack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendRedPacket();
            }
        });
        loadBalance();
    }

    private void refreshPreview() {
        // The password row shows only while notifyAll is off. Turning notifyAll on also empties
        // etPwd, so no password typed earlier is sent.
        if (!notifyAll) {
            llPwd.setVisibility(View.VISIBLE);
        } else {
            llPwd.setVisibility(View.GONE);
            etPwd.setText("");
        }
        // For type 0 the preview multiplies coins per packet by count, so 10 and 5 show 50. For
        // type 1 it shows the entered total. abs() keeps the shown figure non-negative.
        if (rpType == 0) {
            tvRpCoinName.setText("单个红包星币");
            tvSendCount.setText(new BigInteger(price).multiply(new BigInteger(count)).abs().toString());
        } else {
            tvRpCoinName.setText("总星币");
            tvSendCount.setText(new BigInteger(price).abs().toString());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_send_red_pack;
    }

    public void sendRedPacket() {
        // Without room info there is no roomId to send, so the tap does nothing.
        if (RoomChatManager.getInstance().getRoomInfo() == null) {
            return;
        }
        showLoadingDialog();
        String pwd = etPwd.getText().toString();
        if (TextUtils.isEmpty(price)) {
            ToastUtil.show(this, "请输入红包星币");
            return;
        }
        if (TextUtils.isEmpty(count)) {
            ToastUtil.show(this, "请输入红包数量");
            return;
        }
        // For example, with rpType 0, price "10" and count "5" the body carries notifyAll, count
        // "5", coinPerCount "10", type 0 and roomId. With rpType 1, the same price goes as
        // totalCoin instead.
        Map<String, Object> paramMap = new ArrayMap<>();
        paramMap.put("notifyAll", notifyAll);
        paramMap.put("count", count);
        if (rpType == 0) {
            paramMap.put("coinPerCount", price);
        } else {
            paramMap.put("totalCoin", price);
        }
        // An empty password field leaves the key out of the body rather than sending an empty
        // value.
        if (!TextUtils.isEmpty(pwd)) {
            paramMap.put("password", pwd);
        }
        paramMap.put("type", rpType);
        paramMap.put("roomId", RoomChatManager.getInstance().getRoomInfo().getRoomId());
        ServiceProvider.getRoomApi().sendPackageV2(RequestBodies.create(paramMap))
                .observe(this, new CommonBaseObserver<>(new ResultCallback<ApiResponse<Boolean>>() {
                    @Override
                    public void onSuccess(ApiResponse<Boolean> data) {
                        ToastUtil.show(SendRedPacketAc.this, "发送成功");
                        // Closes the form once the server accepts the packet.
                        finish();
                    }

                    @Override
                    public void onFail(String message) {
                        super.onFail(message);
                        ToastUtil.show(SendRedPacketAc.this, message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Hides the dialog that sendRedPacket showed before it built the request.
                        hideLoadingDialog();
                    }
                }));
    }

    /**
     * Requests account info with an empty body and writes the coin balance into tvCoin; called
     * once, at the end of initViews.
     */
    private void loadBalance() {
        ServiceProvider.getConfigApi().getAccountInfo(RequestBodies.create(new ArrayMap<>()))
                .observe(this, new CommonBaseObserver<>(new ResultCallback<ApiResponse<AccountInfoBean>>() {
                    @Override
                    public void onSuccess(ApiResponse<AccountInfoBean> data) {
                        tvCoin.setText("星币余额：" + data.getData().getCoin());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                }));
    }
}
