/*
 * Lets the viewer send a coin red packet to a single user. The target id comes from the toUserId
 * extra, the balance is fetched once when the views are set up, and a text watcher keeps amount in
 * step with the price field. The send button posts amount and toUserId to sendImPackage; on
 * success the activity closes, and on failure it stays open with the server message. Separate
 * links open the red packet history web page and the pay screen.
 */
package com.alritec.room.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alritec.module_base.base_ac.BaseAc;
import com.alritec.module_base.base_api.client.ServiceProvider;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.AccountInfoBean;
import com.alritec.module_base.base_im.common.ToastUtil;
import com.alritec.module_base.base_util.RouteNavigator;
import com.alritec.module_base.config2.AppConstants;
import com.alritec.module_network.api1.livedata.ResultCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.util.RequestBodies;
import com.alritec.room.R;
import com.alritec.room.R2;

import java.util.Map;

public class PersonSendRedPackAc extends BaseAc {
    @BindView(R2.id.tvCoin)
    TextView tvCoin;

    @BindView(R2.id.etPrice)
    EditText etPrice;
    @BindView(R2.id.tvSendRedPack)
    TextView tvSendRedPack;

    /**
     * Text of the price field as typed, for example "50", or "0" while the field is empty; it is
     * sent as a string.
     */
    private String amount = "0";

    @Autowired(name = "toUserId")
    public String toUserId = "";


    /**
     * Launches the activity with only the toUserId extra set.
     */
    public static void start(Context context,String toUserId) {
        Intent intent = new Intent(context, PersonSendRedPackAc.class);
        intent.putExtra("toUserId", toUserId);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        super.initViews();
        // Reads the extra directly as well, so the field is filled even when the activity is
        // started through start() rather than ARouter.
        toUserId = getIntent().getStringExtra("toUserId");
        findViewById(R.id.tvHistory).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RouteNavigator.openWeb(AppConstants.RED_PACK_HISTORY_URL);
            }
        });

        findViewById(R.id.tvPay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens the pay screen with "redpack" as its argument.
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
                // Clearing the field sets amount back to "0" instead of an empty string.
                if (TextUtils.isEmpty(s.toString())) {

                    amount = "0";
                } else {
                    amount = s.toString();
                }
            }
        });


        tvSendRedPack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                sendRedPack();

            }
        });

        loadCoinBalance();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_send_red_pack_person;
    }

    public void sendRedPack() {

        showLoadingDialog();
        if (TextUtils.isEmpty(amount)){

            ToastUtil.show(this,"请输入红包星币");
            return;
        }
        Map<String, Object> map = new ArrayMap<>();
        // totalCoin is the typed text, for example "50", or "0" when the field was cleared.
        map.put("totalCoin", amount);
        map.put("toUserId", toUserId);
        ServiceProvider.getRoomApi().sendImPackage(RequestBodies.create(map)).observe(this, new CommonBaseObserver<>(new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                handleResponse((ApiResponse) o);
            }

            public void handleResponse(ApiResponse<Boolean> response) {

                // Success shows a toast and closes the activity, so the balance shown here is
                // never reloaded.
                ToastUtil.show(PersonSendRedPackAc.this, "发送成功");
                finish();

            }

            @Override
            public void onFail(String message) {
                super.onFail(message);

                // Failure shows the server's message and keeps the screen open for another try.
                ToastUtil.show(PersonSendRedPackAc.this, message);

            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The loading dialog opened by sendRedPack is hidden here once the request
                // finishes.
                hideLoadingDialog();
            }
        }));
    }



    /**
     * Fetches account info with an empty request body and writes the coin balance into tvCoin; it
     * runs once, at the end of initViews.
     */
    private void loadCoinBalance() {
        ServiceProvider.getConfigApi().getAccountInfo(RequestBodies.create(new ArrayMap<>())).observe(this, new CommonBaseObserver<>(new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                handleResponse((ApiResponse) o);
            }

            public void handleResponse(ApiResponse<AccountInfoBean> response) {
                // The label is followed by the coin value straight from the response data.
                tvCoin.setText("星币余额：" + response.getData().getCoin());
            }

            @Override
            public void onFinish() {
                super.onFinish();

            }
        }));
    }

}
