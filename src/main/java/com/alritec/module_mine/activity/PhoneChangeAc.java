/*
 * First step of changing the account's phone number. The screen shows the current number passed in
 * by the launcher, sends an SMS code to that number as soon as it opens, and verifies the code the
 * user enters. The number cannot be edited here, so both buttons reuse the mobile field. After a
 * successful verification it starts PhoneBindAc and closes itself, so the change is completed on
 * the bind screen.
 */
package com.alritec.module_mine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alritec.module_base.base_ac.BaseAc;
import com.alritec.module_base.base_api.client.ServiceProvider;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_im.common.ToastUtil;
import com.alritec.module_mine.R;
import com.alritec.module_mine.R2;
import com.alritec.module_network.api1.livedata.ResultCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.util.RequestBodies;
import com.alritec.widget.ClearEditText;

import java.util.Map;

//更换手机号
public class PhoneChangeAc extends BaseAc {


    @BindView(R2.id.tvMobile)
    TextView tvMobile;
    @BindView(R2.id.etCode)
    ClearEditText etCode;
    @BindView(R2.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R2.id.tvSendcode)
    TextView tvSendcode;

    /**
     * Current number from the launch Intent; it is the only number this screen sends to the
     * server.
     */
    private String mobile;

    /**
     * Same 60 s countdown as in PhoneBindAc. Only a successful send starts it, including the
     * automatic send from initViews.
     */
    private CountDownTimer codeTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long l) {
            tvSendcode.setText("(" + l / 1000 + "s后重新发送)");
            tvSendcode.setTextColor(Color.parseColor("#999999"));
            tvSendcode.setClickable(false);
            tvSendcode.setEnabled(false);

        }

        @Override
        public void onFinish() {
            tvSendcode.setTextColor(Color.parseColor("#9b6fff"));
            tvSendcode.setText("重新获取");
            tvSendcode.setClickable(true);
            tvSendcode.setEnabled(true);

        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.ac_phone_change;
    }

    public static void start(Context context, String mobile) {
        Intent intent = new Intent(context, PhoneChangeAc.class);
        intent.putExtra("mobile", mobile);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        super.initViews();
        mobile = getIntent().getStringExtra("mobile");
        tvMobile.setText(mobile);

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String code = etCode.getText()
                        .toString();

                // Guards against a launch without a "mobile" extra, since the number cannot be
                // typed on this screen.
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.show(PhoneChangeAc.this, "请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.show(PhoneChangeAc.this, "code");
                    return;
                }
                changePhone(mobile, code);
            }
        });
        tvSendcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.show(PhoneChangeAc.this, "请输入手机号");
                    return;
                }

                sendCode(mobile);
            }
        });

        // Sends a code as soon as the screen opens, so the countdown is usually already running
        // when the user first sees it; unlike the click handler, this call does not check for an
        // empty number first.
        sendCode(mobile);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops ticks once the activity is being destroyed.
        codeTimer.cancel();
    }


    /**
     * Requests a code for the current number with scene "2"; after a failure the button stays
     * enabled for another try.
     */
    private void sendCode(String mobile) {
        Map<String, Object> map = new ArrayMap<>();

        map.put("mobile", mobile);
        map.put("scene", "2");

        //获取验证码
        ServiceProvider.getUserApi().sendSmsCode(RequestBodies.create(map))
                .observe(this, new CommonBaseObserver<>(new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                handleSendCode((ApiResponse) o);
            }

            public void handleSendCode(ApiResponse<Boolean> response) {
                ToastUtil.show(PhoneChangeAc.this, "发送成功");
                codeTimer.start();
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                ToastUtil.show(PhoneChangeAc.this, msg);
            }

            @Override
            public boolean showErrorMsg() {
                return false;
            }

            @Override
            public void onFinish() {
                super.onFinish();

            }
        }));


    }

    /**
     * Sends the current number and the entered code to changeMobileVerify.
     */
    private void changePhone(String mobile, String code) {
        Map<String, Object> map = new ArrayMap<>();

        map.put("mobile", mobile);
        map.put("code", code);

        ServiceProvider.getConfigApi().changeMobileVerify(RequestBodies.create(map))
                .observe(this, new CommonBaseObserver<>(new ResultCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        handleChangePhone((ApiResponse) o);
                    }

                    public void handleChangePhone(ApiResponse<Boolean> response) {
                        ToastUtil.show(PhoneChangeAc.this, "更换成功");

                        // On success the bind screen is started before this one finishes, so the
                        // user moves straight on to binding a number.
                        PhoneBindAc.start(PhoneChangeAc.this);

                        finish();
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        ToastUtil.show(PhoneChangeAc.this, msg);
                    }

                    @Override
                    public boolean showErrorMsg() {
                        return false;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();

                    }
                }));
    }

}
