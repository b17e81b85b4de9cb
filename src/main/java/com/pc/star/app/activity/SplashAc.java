/*
 * Decides where the app goes at launch. On first open it shows a user agreement dialog and
 * initializes the app only after the user agrees; on Android 13 and later it then asks for the
 * notification permission before routing. Routing checks the cached account and IM password: a
 * logged-in user goes to profile completion or to MainActivity with any launch URI, others go to
 * login, and the splash finishes once the next screen is started. A separate token path logs in to
 * the server, then to NetEase IM, saves the session and navigates. Chat notifications are switched
 * on while this activity exists and off in onDestroy.
 */
package com.pc.star.app.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.ArrayMap;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.alritec.module_base.BaseApplication;
import com.alritec.module_base.bus.AnalyticsTracker;
import com.alritec.module_base.base_ac.BaseAc;
import com.alritec.module_base.base_api.res_data.LoginBean;
import com.alritec.module_base.base_api.client.ServiceProvider;
import com.alritec.module_base.base_dialog.UserAgreementDialog;
import com.alritec.module_base.base_im.ChatMessageSender;
import com.alritec.module_base.base_im.common.ToastUtil;
import com.alritec.module_base.base_util.RouteNavigator;
import com.alritec.module_base.base_util.FeatureSwitch;
import com.alritec.module_base.base_util.StringFormatUtils;
import com.alritec.module_login.LoginManager;
import com.alritec.module_login.activity.LoginAc;
import com.alritec.module_login.activity.PerfectInfoAc;
import com.alritec.module_network.util.Logger;
import com.alritec.module_network.util.RequestBodies;
import com.alritec.module_network.api2.NetHelperObserver;
import com.alritec.module_network.api2.ResponseCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.pc.star.app.AppInitializer;
import com.pc.star.app.MyApp;
import com.pc.star.app.FirstOpenPrefs;
import com.pc.star.app.R;

import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SplashAc extends BaseAc {
    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews();
        // Paired with the setNotifyEnabled(false) call in onDestroy.
        ChatMessageSender.setNotifyEnabled(true);

        MyApp.setLoginBypass(true);

        checkPrivacyAndProceed();
    }

    private void checkPrivacyAndProceed() {
        // The first-open flag stays true until the user agrees, so declining and relaunching shows
        // the dialog again.
        if (FirstOpenPrefs.isFirstOpen()) {
            new UserAgreementDialog(this)
                    .setAgreementListener(new UserAgreementDialog.AgreementListener() {
                        @Override
                        public void onDisagree() {
                            // Declining closes the splash without initializing the app or routing
                            // anywhere.
                            finish();
                        }

                        @Override
                        public void onAgree() {
                            FirstOpenPrefs.setFirstOpen(false);
                            // App-wide initialization runs here only after agreement on first
                            // open; on later launches this method does not call it.
                            AppInitializer.getInstance().init(BaseApplication.getInstance());
                            // POST_NOTIFICATIONS is a runtime permission only from Android 13
                            // (TIRAMISU), so older versions route immediately.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                                goToMainOrLogin();
                            } else {
                                requestNotificationPermission();
                            }
                        }
                    })
                    .show();
        } else {
            // 非首次使用，直接检查登录状态
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                goToMainOrLogin();
            } else {
                requestNotificationPermission();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ChatMessageSender.setNotifyEnabled(false);
    }

    /**
     * Single routing point, reached from both branches of checkPrivacyAndProceed and from both
     * permission outcomes.
     */
    private void goToMainOrLogin() {
        if (isLoggedIn()) {
            // 已登录：根据 intent 跳转
            routeFromIntent(getIntent());
        } else {
            // 未登录：跳登录
            LoginAc.start(SplashAc.this, null);
            finish();
        }
    }

    /**
     * Requires both a non-empty account and a non-empty IM password in the user cache. For
     * example, an account with an empty password returns false but still reports onLoginSuccess to
     * the tracker, because that call checks only the account.
     */
    private boolean isLoggedIn() {
        String account = com.alritec.module_base.config.UserCache.getInstance().getAccount();
        String imPassword = com.alritec.module_base.config.UserCache.getInstance().getImPassword();
        if (!android.text.TextUtils.isEmpty(account)) {
            com.alritec.module_base.bus.AnalyticsTracker.getInstance().onLoginSuccess();
        }
        return !android.text.TextUtils.isEmpty(account) && !android.text.TextUtils.isEmpty(imPassword);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Clears everything the superclass saved, so a recreated splash gets no restored view or
        // fragment state and runs the launch flow from scratch.
        outState.clear();
    }

    @Override
    protected boolean fullScreen() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_splash;
    }


    /**
     * Sends the one-click token as the body map {"token": token}, runs the request on the IO
     * scheduler and delivers the result on the main thread. Success hides the loading dialog and
     * continues into onLoginResponse; failure shows the server message.
     */
    private void loginByToken(String token) {
        AnalyticsTracker.getInstance().trackLogin("oneclick_cellphone");
        showLoading();
        Map<String, Object> pwd = new ArrayMap<>();
        pwd.put("token", token);
        ServiceProvider.getMessageApi().loginByOneKey(
                        RequestBodies.create(pwd))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetHelperObserver(new ResponseCallback<ApiResponse<LoginBean>>() {
                    @Override
                    public void onSuccess(ApiResponse<LoginBean> data) {
                        hideLoadingDialog();
                        onLoginResponse(data);
                    }

                    @Override
                    public void onFail(String msg) {
                        ToastUtil.show(SplashAc.this, msg);
                        hideLoadingDialog();
                    }
                }));
    }

    /**
     * Profile completion takes priority over any deep link. Otherwise the launch URI's path and
     * the URI itself go to MainActivity, or an empty path and null when the splash was started
     * without data.
     */
    private void routeFromIntent(Intent intent) {
        if (FeatureSwitch.needPerfectInfo()) {
            // 跳转完善信息页
            PerfectInfoAc.start(this);
        } else {
            // 按 intent 中的 uri 跳转主页
            if (intent != null && intent.getData() != null) {
                MainActivity.start(this, intent.getData().getPath(), intent.getData());
            } else {
                MainActivity.start(this, "", null);
            }
        }
        // Finishing after starting the next screen keeps the splash out of the back stack.
        finish();
    }

    /**
     * Uses the numeric user id as the IM account, so id 123 becomes "123" before loginIm adds its
     * prefix, together with the IM password from the same response. The app session is saved only
     * after IM login succeeds; a failure shows a toast and leaves the splash open.
     */
    private void onLoginResponse(ApiResponse<LoginBean> data) {
        // 登录成功后进行 IM 登录
        loginIm(String.valueOf(data.getData().getProfile().getUserId()),
                data.getData().getImPassword(), new RequestCallback() {
                    @Override
                    public void onSuccess(Object param) {
                        // The IM SDK hands the result over as a plain Object here, so it is cast
                        // to LoginInfo before being passed on.
                        onLoginInfo((LoginInfo) param);
                    }

                    public void onLoginInfo(LoginInfo param) {
                        // 保存登录状态并跳转
                        LoginManager.getInstance().saveLogin(data.getData());
                        // Incomplete registration posts a route event and finishes at once.
                        // Complete registration finishes only when navigation reports arrival; if
                        // the route is lost, the splash stays open.
                        if (!data.getData().isRegisterCompleted()) {
                            // 跳转完善信息页
                            RouteNavigator.postLoginSuccessAndPerfectInfo();
                            finish();
                        } else {
                            // 跳转主页面
                            RouteNavigator.navigateToMainWithCallback(SplashAc.this.getApplicationContext(), new RouteNavigator.NavigationCallback() {
                                @Override
                                public void onArrival() {
                                    SplashAc.this.finish();
                                }

                                @Override
                                public void onLost() {
                                    ToastUtil.show(SplashAc.this.getBaseContext(), "登录失败");
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        ToastUtil.show(SplashAc.this.getBaseContext(), "登录失败 ： code = " + code);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        ToastUtil.show(SplashAc.this.getBaseContext(), exception.getMessage());
                    }
                });
    }

    /**
     * Login is asynchronous, so the outcome reaches the callback later rather than being returned
     * by this method.
     */
    public void loginIm(String account, String password, final RequestCallback<LoginInfo> callback) {
        // 登录
        LoginInfo info = new LoginInfo(StringFormatUtils.addPcPrefix(account), password);
        NIMClient.getService(AuthService.class)
                .login(info)
                .setCallback(callback);
    }


    public void requestNotificationPermission() {
        // Both grant and denial continue to routing, so refusing notifications never blocks
        // launch.
        XXPermissions.with(this).permission("android.permission.POST_NOTIFICATIONS")
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        Logger.log("权限????" + all);
                        goToMainOrLogin();
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        Logger.log("权限>>>" + never);
                        goToMainOrLogin();
                    }
                });
    }
}
