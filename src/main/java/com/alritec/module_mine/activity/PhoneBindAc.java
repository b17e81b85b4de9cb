/*
 * Binds a phone number to the account in two steps: the user enters a number and requests an SMS
 * code, then submits the number together with the code. Both buttons check their inputs locally
 * for emptiness before any request. A successful send starts a 60-second countdown that disables
 * the send button. A successful bind closes the screen, and a failed request of either kind shows
 * the failure message as a toast.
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

//绑定手机号
public class PhoneBindAc extends BaseAc {

    @BindView(R2.id.etMobile)
    ClearEditText etMobile;
    @BindView(R2.id.etCode)
    ClearEditText etCode;
    @BindView(R2.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R2.id.tvSendcode)
    TextView tvSendcode;

    /**
     * Runs 60 s in 1 s ticks; remaining milliseconds are divided by 1000 with integer division, so
     * 59999 ms left shows as 59. The button stays disabled while the timer runs, and onFinish
     * restores its colour, text and clickability.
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
        return R.layout.ac_phone_bind;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, PhoneBindAc.class);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        super.initViews();

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only emptiness is checked here; the number's format and the code itself are left
                // to the server.
                String mobile = etMobile.getText()
                        .toString();
                String code = etCode.getText()
                        .toString();

                if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.show(PhoneBindAc.this, "请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.show(PhoneBindAc.this, "code");
                    return;
                }
                bindPhone(mobile, code);
            }
        });
        tvSendcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sending a code needs only the number; the code field is not read.
                String mobile = etMobile.getText()
                        .toString();

                if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.show(PhoneBindAc.this, "请输入手机号");
                    return;
                }

                sendCode(mobile);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from updating views of an activity that is being destroyed.
        codeTimer.cancel();
    }


    /**
     * Requests an SMS code for mobile with scene "3"; PhoneChangeAc sends the same request with
     * scene "2". The countdown starts only on success, so after a failure the button stays usable
     * for another try.
     */
    private void sendCode(String mobile) {
        Map<String, Object> map = new ArrayMap<>();

        map.put("mobile", mobile);
        map.put("scene", "3");

        //获取验证码
        ServiceProvider.getUserApi().sendSmsCode(RequestBodies.create(map))
                .observe(this, new CommonBaseObserver<>(new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                handleSendCode((ApiResponse) o);
            }

            public void handleSendCode(ApiResponse<Boolean> response) {
                ToastUtil.show(PhoneBindAc.this, "发送成功");
                codeTimer.start();
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                ToastUtil.show(PhoneBindAc.this, msg);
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
     * Submits the number and the code. On success it shows a toast and finishes, returning to
     * whichever screen launched it; PhoneChangeAc launches it after a verified change.
     */
    private void bindPhone(String mobile, String code) {
        Map<String, Object> map = new ArrayMap<>();

        map.put("mobile", mobile);
        map.put("code", code);

        ServiceProvider.getConfigApi().bindMobile(RequestBodies.create(map))
                .observe(this, new CommonBaseObserver<>(new ResultCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        handleBindPhone((ApiResponse) o);
                    }

                    public void handleBindPhone(ApiResponse<Boolean> response) {
                        ToastUtil.show(PhoneBindAc.this, "绑定成功");
                        finish();
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        ToastUtil.show(PhoneBindAc.this, msg);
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
