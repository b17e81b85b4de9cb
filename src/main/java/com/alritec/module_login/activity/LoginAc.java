/*
 * Runs the login screen, where a user can get an SMS code for an 11-character phone entry or sign
 * in with WeChat or QQ authorization, each gated by the agreement check box. Each button handler
 * first calls checkAgreement. That either lets the action run at once, or shows an agreement
 * dialog whose Agree button ticks the box and runs the same action directly. Third-party tokens go
 * to the account server, and handleLoginResponse signs the returned user into the NIM messaging
 * service before saving the login and routing onward. Event-bus observers registered in initViews
 * show an offline notice, request device initialization, or close the loading dialog.
 */
package com.alritec.module_login.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.text.Editable;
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
import com.alritec.module_base.base_ac.BaseAc;
import com.alritec.module_base.base_api.client.ServiceProvider;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.LoginBean;
import com.alritec.module_base.base_dialog.CommonDialog;
import com.alritec.module_base.base_dialog.UserAgreementDialog;
import com.alritec.module_base.base_im.common.ToastUtil;
import com.alritec.module_base.base_util.DensityUtil;
import com.alritec.module_base.base_util.RouteNavigator;
import com.alritec.module_base.base_util.StringFormatUtils;
import com.alritec.module_base.bus.ActivityStack;
import com.alritec.module_base.bus.AnalyticsTracker;
import com.alritec.module_base.bus.LiveDataBus;
import com.alritec.module_login.LoginManager;
import com.alritec.module_login.R;
import com.alritec.module_login.R2;
import com.alritec.module_network.api1.livedata.ResultCallback;
import com.alritec.module_network.api2.NetHelperObserver;
import com.alritec.module_network.api2.ResponseCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.util.AppInfo;
import com.alritec.module_network.util.RequestBodies;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class LoginAc extends BaseAc {

    /**
     * Codes that tell checkAgreement which action to run after the user agrees; checkAgreement
     * acts only on the phone, QQ and WeChat codes.
     */
    public static int LOGIN_TYPE_PHONE = 1,
            LOGIN_TYPE_QQ = 2,
            LOGIN_TYPE_WECHAT = 3,
            LOGIN_TYPE_ONE_CLICK = 4;

    /**
     * Views assigned by LoginAc_ViewBinding from the ac_login layout; the ids tvPwdLogin,
     * tvWxLogin and tvQQLogin hold ImageViews despite their prefix.
     */
    @BindView(R2.id.tvYhxy) TextView tvYhxy;
    @BindView(R2.id.tvYsxy) TextView tvYsxy;
    @BindView(R2.id.tvPwdLogin) ImageView ivPwdLogin;
    @BindView(R2.id.selectLoginAgreement) CheckBox selectLoginAgreement;
    @BindView(R2.id.tvWxLogin) ImageView ivWxLogin;
    @BindView(R2.id.tvQQLogin) ImageView ivQQLogin;
    @BindView(R2.id.etAccount) EditText etAccount;
    @BindView(R2.id.ivDelete) ImageView mIvDelete;
    @BindView(R2.id.tvNext) TextView mTvNext;
    private boolean agreementPending;

    /**
     * A 60-second timer with one-second ticks whose callbacks do nothing; onDestroy cancels it
     * along with the activity.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long l) {
        }

        @Override
        public void onFinish() {
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        countDownTimer.cancel();
    }

    /**
     * CLEAR_TOP with SINGLE_TOP reuses a login screen already on the task and closes the
     * activities above it, instead of stacking a second copy. Extras from the optional intent are
     * copied over, and a null intent adds none.
     */
    public static void start(Context context, Intent bundle) {
        Intent intent = new Intent();
        intent.setClass(context, LoginAc.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_login;
    }

    /**
     * Back never leaves directly; it asks for confirmation, and confirming exits the whole app
     * through ActivityStack rather than returning to an earlier screen.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }
    private void showExitDialog() {
        CommonDialog exitDialog = new CommonDialog(this);
        exitDialog.setTitle("提示")
                .setContent("退出PC星球？")
                .setLeftButton("取消", view -> LoginAc.this.dismissExitDialog(exitDialog, view))
                .setRightButton("退出", view -> exitApp(view))
                .show();
    }

    private static void dismissExitDialog(CommonDialog exitDialog,View v){
        exitDialog.dismiss();
    }
    private void exitApp(View v){
        ActivityStack.exitApp(LoginAc.this);
    }

    /**
     * Shown for a forced logout event; with cancel and outside-touch disabled, only the confirm
     * button closes it.
     */
    private void showOfflineDialog() {
        CommonDialog tickDialog = new CommonDialog(LoginAc.this);
        tickDialog.setTitle("下线通知");
        tickDialog.setContent("你的账号已退出登录");
        tickDialog.setCancelable(false);
        tickDialog.setCanceledOnTouchOutside(false);
        tickDialog.setRightButton("确定", view -> LoginAc.this.dismissOfflineDialog(tickDialog, view));
        tickDialog.show();
    }
    private static void dismissOfflineDialog(CommonDialog dialog,View v){
        dialog.dismiss();
    }

    @Override
    public void initViews() {
        super.initViews();
        setNeedFloatingView(false);
        if (ivLeft != null) {
            ivLeft.setOnClickListener(view -> onBackClick(view));
        }
        // The back arrow is hidden, so the exit dialog is reached through the system back key; the
        // listener set above only matters if the arrow is shown again.
        ivLeft.setVisibility(View.GONE);
        // The title bar's right text becomes a bold password-login link to PwdLoginAc, and the
        // centre title is cleared.
        if (mTvRight != null) {
            mTvRight.setText("密码登录");
            mTvRight.setTextColor(ColorUtils.getColor(R.color.darkgrey_10));
            mTvRight.setTextSize(18);
            mTvRight.setPadding(0, 0, DensityUtil.dp2px(9), 0);
            mTvRight.setOnClickListener(view -> openPwdLoginFromTitle(view));
            tvTitle.setText("");
            //设置字体加粗
            mTvRight.setTypeface(null, Typeface.BOLD);
        }
        // 强制下线监听
        LiveDataBus.getInstance().with("LiveDataBus_Logout", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Each observer uses this activity as lifecycle owner, so its callbacks stop once
                // the activity is destroyed; any integer on the logout channel shows the offline
                // dialog.
                handleLogout(integer);
            }

            public void handleLogout(Integer integer) {
                showOfflineDialog();
            }
        });

        // 设备初始化监听
        LiveDataBus.getInstance().with("LiveDataBus_DEVICE_INIT", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String value) {
                // The posted string is ignored; every event on this channel triggers
                // requestDeviceInit.
                handleDeviceInit(value);
            }

            public void handleDeviceInit(String value) {
                requestDeviceInit();
            }
        });

        LiveDataBus.getInstance().with("LiveDataBus_IS_LOGIN_SUCCESS", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoginSuccess) {
                // Only the loading dialog is closed, whether the posted value is true or false.
                handleLoginSuccess(isLoginSuccess);
            }
            public void handleLoginSuccess(Boolean isLoginSuccess) {
                hideLoadingDialog();
            }
        });
        mTvNext.setOnClickListener(view -> onNextClick(view));
        ivWxLogin.setOnClickListener(view -> onWechatLoginClick(view));
        ivQQLogin.setOnClickListener(view -> onQqLoginClick(view));
        tvYhxy.setOnClickListener(view -> openUserAgreement(view));
        tvYsxy.setOnClickListener(view -> openPrivacyPolicy(view));
        ivPwdLogin.setOnClickListener(view -> openPwdLogin(view));
        mIvDelete.setOnClickListener(view -> clearAccount(view));
        etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The delete icon shows only for non-empty text. Next is enabled only at exactly
                // 11 characters: a 10-character entry keeps it disabled and one more character
                // enables it. Only length is counted, not digits.
                mIvDelete.setVisibility(TextUtils.isEmpty(editable.toString()) ? View.GONE : View.VISIBLE);
                mTvNext.setEnabled((!TextUtils.isEmpty(editable.toString()) && editable.length() == 11));
            }
        });
    }
    private void onBackClick(View view) {
        showExitDialog();
    }
    private void openPwdLoginFromTitle(View view) {
        PwdLoginAc.start(LoginAc.this);
    }
    /**
     * If the box is unticked, checkAgreement shows the dialog and sendSmsCode runs later from its
     * Agree button instead of here.
     */
    private void onNextClick(View view) {
        if(!checkAgreement(LOGIN_TYPE_PHONE)){
            return;
        }
        sendSmsCode();
    }

    private void onWechatLoginClick(View view) {
        if(!checkAgreement(LOGIN_TYPE_WECHAT)){
            return;
        }
        loginWechat();
    }

    private void onQqLoginClick(View view) {
        if(!checkAgreement(LOGIN_TYPE_QQ)){
            return;
        }
        loginQq();
    }

    /**
     * Both agreement links open through RouteNavigator with a fixed address and title, with no
     * check-box gating.
     */
    private static void openUserAgreement(View view) {
        RouteNavigator.openWebWithTitle("https://web.example/agreements/user.html", "用户协议");
    }

    private static void openPrivacyPolicy(View view) {
        RouteNavigator.openWebWithTitle("https://web.example/agreements/privacy.html", "隐私协议");
    }

    private void openPwdLogin(View view) {
        PwdLoginAc.start(LoginAc.this);
    }

    /**
     * Setting empty text fires the TextWatcher, which hides this icon and disables Next.
     */
    private void clearAccount(View view) {
        etAccount.setText("");
    }

    /**
     * Sends an empty body to the device-init endpoint. The lifecycle-bound observer receives the
     * reply, and its success handler does nothing with it.
     */
    private void requestDeviceInit() {
        ArrayMap<String, Object> bodyParams = new ArrayMap<>();

        ServiceProvider.getAccountApi()
                .initDevice(RequestBodies.create(bodyParams))
                .observe(this, new CommonBaseObserver<>(new ResultCallback<ApiResponse<String>>() {
                    @Override
                    public void onSuccess(ApiResponse<String> stringApiResponse) {
                        handleDeviceInitResult(stringApiResponse);
                    }

                    public void handleDeviceInitResult(ApiResponse<String> stringApiResponse) {
                    }
                }));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 微信登录
     */
    private void loginWechat() {
        // The attempt is tracked before the install check, so it is counted even when WeChat is
        // missing and the method returns early.
        AnalyticsTracker.getInstance().trackLogin("wechat");
        if (!AppInfo.isAppInstalled(this, "com.tencent.mm")) {
            ToastUtil.show(this, "未安装微信");
            return;
        }
        // Deleting the stored WeChat authorization first makes getPlatformInfo ask WeChat to
        // authorize again on every attempt.
        UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.WEIXIN, null);
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // Keys missing from the returned map come back as null and are passed to the
                // server unchanged.
                String openid = map.get("openid");
                String accessToken = map.get("accessToken");
                String unionid = map.get("unionid");
                loginWithWechat(accessToken, openid, unionid);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                // The numeric code from the callback is appended so different failures can be told
                // apart.
                ToastUtil.show(LoginAc.this, "微信授权失败：" + i);
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                ToastUtil.show(LoginAc.this, "微信授权取消");
            }
        });

    }

    /**
     * QQ登录
     */
    private void loginQq() {
        AnalyticsTracker.getInstance().trackLogin("qq");
        // Unlike the WeChat path, QQ keeps any existing authorization, skips the install check and
        // sends no unionid.
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                String openid = map.get("openid");
                String access_token = map.get("accessToken");
                loginWithQq(access_token, openid);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                ToastUtil.show(LoginAc.this, "QQ授权失败：" + i);
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                ToastUtil.show(LoginAc.this, "QQ授权取消");
            }
        });
    }

    /**
     * 一键登录
     */
    private void loginOneClick(String token) {
        // On failure the error is toasted and the loading indicator closed; on success the
        // response goes to handleLoginResponse for the IM sign-in.
        AnalyticsTracker.getInstance().trackLogin("oneclick_cellphone");
        showLoading();
        Map<String, Object> bodyParams = new ArrayMap<>();
        bodyParams.put("token", token);
        ServiceProvider.getMessageApi()
                .loginByOneKey(RequestBodies.create(bodyParams))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetHelperObserver(new ResponseCallback<ApiResponse<LoginBean>>() {
                    @Override
                    public void onSuccess(ApiResponse<LoginBean> res) {
                        handleLoginResponse(res);
                    }

                    @Override
                    public void onFail(String error) {
                        ToastUtil.show(LoginAc.this, error);
                        hideLoadingDialog();
                    }
                }));
    }

    /**
     * Signs into NIM with the user id passed through StringFormatUtils.addPcPrefix and the
     * server-issued IM password. The result arrives later on the given callback, so any work that
     * needs the sign-in must happen there, not after this method returns.
     */
    public void loginIm(final String userId, final String password, RequestCallback<LoginInfo> callback) {

        final String account = StringFormatUtils.addPcPrefix(userId);
        LoginInfo info = new LoginInfo(account, password);
        RequestCallback<LoginInfo> callback_s = callback;

        // 登录
        NIMClient.getService(AuthService.class).login(info)
                .setCallback(callback_s);
    }

    /**
     * Returns true when the box is already ticked, so the caller goes on at once. Otherwise it
     * shows the agreement dialog and returns false. Agree ticks the box and calls the matching
     * action directly; for example, tapping WeChat unticked returns false, then Agree calls
     * loginWechat. Disagree leaves the box unticked and does nothing.
     */
    private boolean checkAgreement(int loginType) {
        agreementPending = true;
        if (!selectLoginAgreement.isChecked()) {
            UserAgreementDialog userAgreementDialog = new UserAgreementDialog(this);
            userAgreementDialog.setAgreementListener(new UserAgreementDialog.AgreementListener() {
                @Override
                public void onDisagree() {
                }

                @Override
                public void onAgree() {
                    selectLoginAgreement.setChecked(true);
                    if (loginType == LOGIN_TYPE_PHONE) {
                        sendSmsCode();
                    }
                    if (loginType == LOGIN_TYPE_QQ) {
                        loginQq();
                    }
                    if (loginType == LOGIN_TYPE_WECHAT) {
                        loginWechat();
                    }
                }
            });
            userAgreementDialog.show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * The request runs on an IO thread and its reply is handled on the main thread, where toasts
     * and dialogs may be touched. On success the loading dialog is hidden before the IM sign-in
     * starts.
     */
    private void loginWithWechat(String accessToken, String openId, String unionId) {
        showLoading();
        Map<String, Object> bodyParams = new ArrayMap<>();
        bodyParams.put("accessToken", accessToken);
        bodyParams.put("openId", openId);
        bodyParams.put("unionId", unionId);
        ServiceProvider.getMessageApi()
                .loginByWechat(RequestBodies.create(bodyParams))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetHelperObserver(new ResponseCallback<ApiResponse<LoginBean>>() {
                    @Override
                    public void onSuccess(ApiResponse<LoginBean> res) {
                        hideLoadingDialog();
                        handleLoginResponse(res);
                    }

                    @Override
                    public void onFail(String error) {
                        ToastUtil.show(LoginAc.this, error);
                        hideLoadingDialog();
                    }
                }));
    }

    /**
     * Same flow as loginWithWechat, without a unionId field.
     */
    private void loginWithQq(String accessToken, String openId) {
        showLoading();
        Map<String, Object> bodyParams = new ArrayMap<>();
        bodyParams.put("accessToken", accessToken);
        bodyParams.put("openId", openId);
        ServiceProvider.getMessageApi()
                .loginByQq(RequestBodies.create(bodyParams))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetHelperObserver(new ResponseCallback<ApiResponse<LoginBean>>() {
                    @Override
                    public void onSuccess(ApiResponse<LoginBean> res) {
                        hideLoadingDialog();
                        handleLoginResponse(res);
                    }

                    @Override
                    public void onFail(String error) {
                        ToastUtil.show(LoginAc.this, error);
                        hideLoadingDialog();
                    }
                }));
    }

    /**
     * Expects getData and its profile to be non-null. The login is saved only after the NIM
     * sign-in succeeds, so an IM failure leaves the user here with a toast. Unfinished
     * registrations go through RouteNavigator.postLoginSuccessAndPerfectInfo. Finished ones open
     * the main screen, and this activity finishes only in onArrival, so it stays if navigation is
     * lost.
     */
    private void handleLoginResponse(ApiResponse<LoginBean> response) {
        // 登录云信
        loginIm(String.valueOf(response.getData().getProfile().getUserId()), response.getData().getImPassword(), new RequestCallback() {
            @Override
            public void onSuccess(Object param) {
                handleLoginInfo((LoginInfo) param);
            }
            public void handleLoginInfo(LoginInfo param) {
                LoginManager.getInstance().saveLogin(response.getData());
                if (!response.getData().isRegisterCompleted()) {
                    RouteNavigator.postLoginSuccessAndPerfectInfo();
                } else {
                    RouteNavigator.navigateToMainWithCallback(LoginAc.this, new RouteNavigator.NavigationCallback() {
                        @Override
                        public void onArrival() {
                            finish();
                        }
                        @Override
                        public void onLost() {
                        }
                    });
                }
            }
            @Override
            public void onFailed(int code) {
                ToastUtil.show(LoginAc.this, "登录失败 ： code = " + code);
            }

            @Override
            public void onException(Throwable exception) {
                ToastUtil.show(LoginAc.this, exception.getMessage());
            }
        });
    }

    /**
     * 登录相关页面访问时打点
     */

    private void trackLoginPage(String pageType) {
        // Records an enter_login_page event with the given string as its page_type attribute.
        Map<String, String> map = new HashMap<>();
        map.put("page_type", pageType);
        AnalyticsTracker.getInstance().trackEventWithMap("enter_login_page", map);
    }

    /**
     * The input is trimmed before the empty check, so spaces alone show the prompt. On success the
     * trimmed number goes to InputCodeAc, where the code is entered. onFinish hides the loading
     * dialog, and onFail toasts the error itself while showErrorMsg returns false.
     */
    private void sendSmsCode() {
        final String mobile = etAccount.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.show(this, "请输入手机号");
            return;
        }
        showLoadingDialog();
        Map<String, Object> bodyParams = new ArrayMap<>();
        bodyParams.put("mobile", mobile);
        bodyParams.put("scene", "1");
        ServiceProvider.getUserApi()
                .sendSmsCode(RequestBodies.create(bodyParams))
                .observe(this, new CommonBaseObserver<>(new ResultCallback<ApiResponse<Boolean>>() {
                    @Override
                    public void onSuccess(ApiResponse<Boolean> stringApiResponse) {
                        onSmsSent(stringApiResponse);
                    }

                    public void onSmsSent(ApiResponse<Boolean> stringApiResponse) {
                        ToastUtil.show(LoginAc.this, "发送成功");
                        InputCodeAc.start(LoginAc.this, mobile);
                    }
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        hideLoadingDialog();
                    }

                    @Override
                    public void onFail(String error) {
                        super.onFail(error);
                        ToastUtil.show(LoginAc.this, error);
                    }


                    @Override
                    public boolean showErrorMsg() {
                        return false;
                    }
                }));
    }


    /**
     * Shows the loading dialog and records a cellphone login event.
     */
    private void trackPhoneLogin() {
        showLoadingDialog();
        AnalyticsTracker.getInstance().trackLogin("cellphone");
        String inputMobile = etAccount.getText().toString();
    }

}
