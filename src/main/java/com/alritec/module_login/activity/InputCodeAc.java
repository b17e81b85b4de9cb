/*
 * Screen where the user types an SMS code for the phone number passed in by start. Four or more
 * characters send an SMS login request, and its result logs into the NetEase IM service with the
 * returned user ID and IM password before LoginManager stores the session. A 60-second
 * CountDownTimer runs from initViews and again after each successful resend. While it runs, the
 * resend label shows a seconds countdown and stays disabled; once enabled, tapping it requests a
 * new code. Users whose registration is incomplete go to the perfect-info route; others go to
 * main, after which this screen and LoginAc are finished.
 */
package com.alritec.module_login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.alritec.module_base.bus.ActivityStack;
import com.alritec.module_base.bus.AnalyticsTracker;
import com.alritec.module_base.base_ac.BaseAc;
import com.alritec.module_base.base_api.client.ServiceProvider;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.LoginBean;
import com.alritec.module_base.base_im.common.ToastUtil;
import com.alritec.module_base.base_util.RouteNavigator;
import com.alritec.module_base.base_util.StringFormatUtils;
import com.alritec.module_login.LoginManager;
import com.alritec.module_login.R;
import com.alritec.module_login.R2;
import com.alritec.module_network.api1.livedata.ResultCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.util.Logger;
import com.alritec.module_network.util.RequestBodies;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.util.Map;

public class InputCodeAc extends BaseAc {

    @BindView(R2.id.etCode)
    EditText etCode;
    @BindView(R2.id.tvTips)
    TextView tvTips;
    @BindView(R2.id.ivLeft)
    ImageView ivLeft;

    /**
     * Phone number read from the "account" extra in initViews, and sent as "mobile" in both the
     * resend and the login requests.
     */
    private String account;

    /**
     * Opening the screen this way puts in place the "account" extra that initViews reads.
     */
    public static void start(Context context,String account) {
        Intent intent = new Intent();
        intent.putExtra("account",account);
        intent.setClass(context,InputCodeAc.class);
        context.startActivity(intent);
    }

    /**
     * 激活输入
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Posted to the input view with a 300 ms delay. onPause hides the keyboard, so it is shown
        // again on each return to the screen.
        etCode.postDelayed(() -> showKeyboard(), 300L);
    }

    /**
     * 激活输入框
     */
    private void showKeyboard() {
        KeyboardUtils.showSoftInput(etCode);
    }

    @Override
    protected void onPause() {
        super.onPause();
        KeyboardUtils.hideSoftInput(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_fg_input_code;
    }


    @Override
    public void initViews() {
        super.initViews();
        // Started as soon as the views are bound, so the resend label is disabled for the first 60
        // seconds.
        resendTimer.start();
        account = getIntent().getStringExtra("account");
        etCode.setFocusable(true);
        etCode.setFocusableInTouchMode(true);
        etCode.requestFocus();
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit whose length is 4 or more, so a fifth character sends the
                // login request again; edits below 4 send nothing.
                if (s.length() >= 4) {
                    submitCode();
                }
            }
        });

        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestVerifyCode();
            }
        });

    }

    private void requestVerifyCode() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("mobile", account);
        params.put("scene","1");
        ServiceProvider.getUserApi().sendSmsCode(RequestBodies.create(params))
                .observe(this, new CommonBaseObserver<ApiResponse<Boolean>>(new ResultCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        handleSendResult((ApiResponse<Boolean>) data);
                    }

                    public void handleSendResult(ApiResponse<Boolean> data) {
                        ToastUtil.show(InputCodeAc.this, "发送成功");
                        // Restarting the timer disables the label for another full 60 seconds
                        // after each code that was sent successfully.
                        resendTimer.start();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();

                    }

                    @Override
                    public void onFail(String message) {
                        super.onFail(message);
                        ToastUtil.show(InputCodeAc.this, message);
                    }

                    @Override
                    public boolean showErrorMsg() {
                        // Both observers return false here and show the failure message themselves
                        // in onFail.
                        return false;
                    }
                }));
    }

    /**
     * Counts down 60 seconds in 1-second ticks. For example, with 42,300 ms left, integer division
     * shows "42s 后重新获取". While ticking, the label is dimmed to half alpha and is neither clickable
     * nor enabled; onFinish restores all three.
     */
    private CountDownTimer resendTimer = new CountDownTimer(60_000L, 1000L) {
        @Override
        public void onTick(long millisUntilFinished) {
            tvTips.setText(millisUntilFinished / 1000L + "s 后重新获取");
            tvTips.setAlpha(0.5f);
            tvTips.setClickable(false);
            tvTips.setEnabled(false);
        }

        @Override
        public void onFinish() {
            tvTips.setText("重新获取");
            tvTips.setAlpha(1f);
            tvTips.setClickable(true);
            tvTips.setEnabled(true);
        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from writing to tvTips once the activity is gone.
        resendTimer.cancel();
    }

    /**
     * Calls showLoading, checks the code is non-empty and at least 4 characters, then posts
     * mobile, code and a "BRAND-MODEL" device string. The observer's onFinish calls showSuccess
     * after the request completes.
     */
    private void submitCode() {
        AnalyticsTracker.getInstance().trackLogin("cellphone");
        showLoading();
        String code = etCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show(InputCodeAc.this, "请输入验证码");
            return;
        }
        if (code.length() < 4) {
            ToastUtil.show(InputCodeAc.this, "请输入4位验证码");
            return;
        }

        Map<String, Object> params = new ArrayMap<>();
        params.put("mobile", account);
        params.put("code", code);
        params.put("deviceInfo", Build.BRAND+ "-" +Build.MODEL);
        ServiceProvider.getUserApi().loginBySms(RequestBodies.create(params)).observe(this, new CommonBaseObserver<ApiResponse<LoginBean>>(new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                handleLoginResult((ApiResponse<LoginBean>) o);
            }

            public void handleLoginResult(ApiResponse<LoginBean> data) {
                // The IM login uses the returned user ID passed through addPcPrefix, plus the
                // returned IM password. The session is saved and a route chosen only in the IM
                // success callback, so an IM failure stores nothing.
                loginIm(String.valueOf(data.getData().getProfile().getUserId()), data.getData().getImPassword(), new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo o) {
                        handleLoginInfo(o);
                    }

                    public void handleLoginInfo(LoginInfo loginInfo) {
                        LoginManager.getInstance().saveLogin((LoginBean) data.getData());
                        // isRegisterCompleted picks the route. False posts the
                        // login-success-and-perfect-info event and leaves this screen open. True
                        // navigates to main and closes screens on arrival.
                        if (!((LoginBean) data.getData()).isRegisterCompleted()) {
                            //没有完善信息
                            RouteNavigator.postLoginSuccessAndPerfectInfo();

                        } else {
                            //完成了信息
                            RouteNavigator.navigateToMainWithCallback(InputCodeAc.this, new RouteNavigator.NavigationCallback() {
                                @Override
                                public void onArrival() {
                                    if (InputCodeAc.this != null) {
                                        finish();
                                        // Also closes LoginAc through ActivityStack, so the login
                                        // screens are left behind main.
                                        ActivityStack.finishActivitiesByClass(LoginAc.class);
                                    }
                                }

                                @Override
                                public void onLost() {

                                }
                            });
                        }
                    }

                    @Override
                    public void onFailed(int i) {
                        // The IM SDK's numeric failure code is shown to the user unchanged.
                        ToastUtil.show(InputCodeAc.this, "登录失败 ： code = " + i);
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        ToastUtil.show(InputCodeAc.this, throwable.getMessage());
                    }
                });
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
                ToastUtil.show(InputCodeAc.this, message);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                showSuccess();
            }

            @Override
            public boolean showErrorMsg() {
                return false;
            }
        }));
    }




    /**
     * Builds LoginInfo from the prefixed account and the password, then starts an asynchronous
     * login on NIMClient's AuthService. The outcome arrives on the given callback.
     */
    public void loginIm(String account, String password, RequestCallback<LoginInfo> callback) {
        Logger.log("UserUtil.getIMUserId(account)  :  " + StringFormatUtils.addPcPrefix(account));
        LoginInfo loginInfo = new LoginInfo(StringFormatUtils.addPcPrefix(account), password);
        NIMClient.getService(AuthService.class)
                .login(loginInfo)
                .setCallback(callback);
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
