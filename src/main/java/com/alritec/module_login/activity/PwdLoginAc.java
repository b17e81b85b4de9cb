/*
 * Password login screen. The submit button is enabled only for an 11-character account and a
 * non-empty password, and the agreement checkbox must be ticked before login. doLogin calls
 * loginByPassword and, on success, logs into the NIM instant-messaging SDK with the returned user
 * id and IM password. Only after the IM login succeeds is the login saved and the user routed to
 * profile completion or to the main screen. The loading dialog is hidden on each failure path and
 * whenever the login-success LiveDataBus event arrives.
 */
package com.alritec.module_login.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import butterknife.BindView;

import com.blankj.utilcode.util.ColorUtils;
import com.alritec.module_base.bus.ActivityStack;
import com.alritec.module_base.bus.AnalyticsTracker;
import com.alritec.module_base.bus.LiveDataBus;
import com.alritec.module_base.base_ac.BaseAc;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.LoginBean;
import com.alritec.module_base.base_dialog.UserAgreementDialog;
import com.alritec.module_base.base_im.common.ToastUtil;
import com.alritec.module_base.base_util.KeyboardUtil;
import com.alritec.module_base.base_util.RouteNavigator;
import com.alritec.module_base.base_util.DensityUtil;
import com.alritec.module_base.base_util.StringFormatUtils;
import com.alritec.module_login.LoginManager;
import com.alritec.module_login.R;
import com.alritec.module_login.R2;
import com.alritec.module_network.util.RequestBodies;
import com.alritec.module_network.api1.livedata.ResultCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_base.base_api.client.ServiceProvider;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.util.Map;

public class PwdLoginAc extends BaseAc {

    @BindView(R2.id.etAccount)
    EditText etAccount;
    @BindView(R2.id.etPwd)
    EditText etPwd;
    @BindView(R2.id.ivDelete)
    ImageView ivDelete;
    @BindView(R2.id.ivPwdShow)
    ImageView ivPwdShow;
    @BindView(R2.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R2.id.selectLoginAgreement)
    CheckBox selectLoginAgreement;
    @BindView(R2.id.tvYhxy)
    TextView tvYhxy;
    @BindView(R2.id.tvYsxy)
    TextView tvYsxy;


    /**
     * 启动页面入口
     *
     * @param context
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, PwdLoginAc.class);
        context.startActivity(intent);
    }

    /**
     * is checked agreement before login in
     *
     * @return is Agree or not
     */
    private boolean checkAgreement() {
        if (!selectLoginAgreement.isChecked()) {

            new UserAgreementDialog(this).setAgreementListener(new UserAgreementDialog.AgreementListener() {
                @Override
                public void onDisagree() {
                }

                @Override
                public void onAgree() {
                    selectLoginAgreement.setChecked(true);
                    doLogin();
                }
            }).show();
            return false;
        }
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_login_pwd;
    }

    /**
     * Opens the keyboard on the account field each time the screen starts again.
     */
    @Override
    public void onStart() {
        super.onStart();
        KeyboardUtil.showKeyboard(etAccount);
    }

    @Override
    public void initViews() {
        super.initViews();

        // These static methods take a View, so they fit as click listeners through method
        // references.
        tvYhxy.setOnClickListener(PwdLoginAc::openUserAgreement);
        tvYsxy.setOnClickListener(PwdLoginAc::openPrivacyPolicy);

        tvSubmit.setOnClickListener(v -> onLoginClick(v));
        ivDelete.setOnClickListener(v -> clearAccount(v));
        ivPwdShow.setOnClickListener(v -> togglePasswordVisible(v));
        //手机验证码登录
        if (mTvRight != null) {
            // The base class's right-side view becomes the switch to code login, which simply
            // finishes this screen and returns to the one below.
            mTvRight.setText("验证码登录");
            mTvRight.setTextColor(ColorUtils.getColor(R.color.darkgrey_10));
            mTvRight.setTextSize(18);
            mTvRight.setPadding(0, 0, DensityUtil.dp2px(9), 0);
            mTvRight.setOnClickListener(v -> onBackClick(v));

            tvTitle.setText("");
            mTvRight.setTypeface(null, Typeface.BOLD);

        }
        etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //输入框变化监听

                ivDelete.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);

                // Runs on every edit of either field, so the button always reflects the current
                // contents.
                updateSubmitState();
            }
        });

        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //输入框变化监听

                ivPwdShow.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);

                updateSubmitState();
            }
        });

        // Hides the loading dialog when a login-success event is posted on the bus; the Boolean
        // value itself is not inspected.
        LiveDataBus.getInstance().with("LiveDataBus_IS_LOGIN_SUCCESS", Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean isLoginSuccess) {
                        hideLoadingDialog();
                    }
                });
    }

    private static void openUserAgreement(View view) {
        RouteNavigator.openWebWithTitle("https://web.example/agreements/user.html", "用户协议");
    }

    private static void openPrivacyPolicy(View view) {
        RouteNavigator.openWebWithTitle("https://web.example/agreements/privacy.html", "隐私协议");
    }

    private void onLoginClick(View view) {
        if (!checkAgreement()) {
            return;
        }
        doLogin();
    }

    /**
     * Clearing the text fires the account watcher, which hides the delete icon and disables
     * submit.
     */
    private void clearAccount(View view) {
        etAccount.setText("");
    }

    private void togglePasswordVisible(View view) {
        // Switches between the text-password type and the visible-password type. The icon
        // follows the chosen type.
        if (etPwd.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            ivPwdShow.setImageResource(R.drawable.ic_pwd_hide);
        } else {
            etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            ivPwdShow.setImageResource(R.drawable.ic_pwd_show);
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * 更新登录按钮状态
     */
    public void updateSubmitState() {
        // Only the length is checked: 10 or 12 characters keep the button disabled, and exactly 11
        // pass on to the password check.
        String account = etAccount.getText().toString();
        if (TextUtils.isEmpty(account) || etAccount.getText().length() != 11) {
            tvSubmit.setEnabled(false);
            return;
        }
        String pwd = etPwd.getText().toString();
        if (TextUtils.isEmpty(pwd)) {
            tvSubmit.setEnabled(false);
            return;
        }
        tvSubmit.setEnabled(true);
    }

    /**
     * Shows the loading dialog and makes the analytics call before validating, so they happen even
     * when a field turns out empty. Each early return hides the dialog again.
     */
    private void doLogin() {

        showLoadingDialog();
        //登录埋点
        AnalyticsTracker.getInstance().trackLogin( "account");

        final String account = etAccount.getText().toString();
        final String pwd = etPwd.getText().toString();

        if (TextUtils.isEmpty(account)) {
            ToastUtil.show(this, "请输入账号");
            hideLoadingDialog();
            return;
        }

        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.show(this, "请输入密码");
            hideLoadingDialog();
            return;
        }

        Map<String, Object> map = new ArrayMap<>();
        map.put("mobile", account);
        map.put("password", pwd);
        // deviceInfo is the brand and model joined by a hyphen.
        map.put("deviceInfo", Build.BRAND + "-" + Build.MODEL);

        ServiceProvider.getUserApi().loginByPassword(RequestBodies.create(map)).observe(this, new CommonBaseObserver<ApiResponse<LoginBean>>(new ResultCallback<ApiResponse<LoginBean>>() {
            @Override
            public void onSuccess(ApiResponse<LoginBean> response) {
                // The IM account is the profile's user id turned into a string, and the IM
                // password from the response is passed as the second LoginInfo argument.
                loginIm(String.valueOf(response.getData().getProfile().getUserId()), response.getData().getImPassword(), new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo param) {

                        // Reached only after the IM login succeeds; nothing is saved here when IM
                        // login fails.
                        LoginManager.getInstance().saveLogin(response.getData());

                        // Unfinished registration hands off through
                        // postLoginSuccessAndPerfectInfo, and this screen is not finished on that
                        // branch.
                        if (!response.getData().isRegisterCompleted()) {
                            RouteNavigator.postLoginSuccessAndPerfectInfo();
                        } else {
                            RouteNavigator.navigateToMainWithCallback(PwdLoginAc.this, new RouteNavigator.NavigationCallback() {
                                @Override
                                public void onArrival() {
                                    PwdLoginAc.this.finish();
                                    // Closes the login screen below, so back does not return to it.
                                    ActivityStack.finishActivitiesByClass(LoginAc.class);
                                }

                                @Override
                                public void onLost() {

                                }
                            });
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        ToastUtil.show(PwdLoginAc.this, "登录失败 ： code = " + code);
                        hideLoadingDialog();
                    }

                    @Override
                    public void onException(Throwable exception) {
                        ToastUtil.show(PwdLoginAc.this, exception.getMessage());
                        hideLoadingDialog();
                    }
                });
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
                hideLoadingDialog();
                ToastUtil.show(PwdLoginAc.this, message);
            }

            @Override
            public void onFinish() {
                super.onFinish();

            }

            // Returns false for showErrorMsg; onFail shows the message itself.
            @Override
            public boolean showErrorMsg() {
                return false;
            }
        }));
    }


    /**
     * Prefixes the account through addPcPrefix before building LoginInfo, then passes the caller's
     * callback, which carries the post-login routing, to the IM login request.
     */
    public void loginIm(String account, String userSig, RequestCallback<LoginInfo> callback) {
        LoginInfo info = new LoginInfo(StringFormatUtils.addPcPrefix(account), userSig);
        NIMClient.getService(AuthService.class).login(info).setCallback(callback);
    }

}
