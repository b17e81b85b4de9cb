/*
 * Shows the account settings screen: the bound phone number and the state of the login password,
 * the second password and the real-name check. Each row opens the screen that changes that item.
 * On every resume it sends four independent requests through ServiceProvider.getConfigApi(), and
 * each callback writes its result into the bound views when it arrives, in whatever order the
 * responses land. The phone response is also kept in mobileInfo, which the phone-change and
 * second-password rows read when tapped. The auth row gets its click handler only from the
 * auth-status response.
 */
package com.alritec.module_mine.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alritec.module_base.base_ac.BaseAc;
import com.alritec.module_base.base_api.client.ServiceProvider;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.MobileInfoBean;
import com.alritec.module_base.base_api.res_data.PwdInfoBean;
import com.alritec.module_base.base_api.res_data.UserStatus;
import com.alritec.module_base.base_im.common.ToastUtil;
import com.alritec.module_base.base_util.MobileFormatter;
import com.alritec.module_base.base_util.RouteNavigator;
import com.alritec.module_mine.R;
import com.alritec.module_mine.R2;
import com.alritec.module_network.util.RequestBodies;
import com.alritec.module_network.api1.livedata.ResultCallback;
import com.alritec.module_network.bean.ApiResponse;

public class AccountManagerAc extends BaseAc {

    @BindView(R2.id.llPwdSetting)
    LinearLayout llPwdSetting;
    @BindView(R2.id.ll2pwd)
    LinearLayout ll2pwd;
    @BindView(R2.id.tvAuthStatus)
    TextView tvAuthStatus;
    @BindView(R2.id.tv2pwdStatus)
    TextView tv2pwdStatus;
    @BindView(R2.id.tvPhone)
    TextView tvPhone;
    @BindView(R2.id.tvPwdStatus)
    TextView tvPwdStatus;
    @BindView(R2.id.llAuth)
    LinearLayout llAuth;
    @BindView(R2.id.llPhonechange)
    LinearLayout llPhonechange;
    @BindView(R2.id.llAccountLogoff)
    LinearLayout llAccountLogoff;

    /**
     * Raw status code stored by loadPwd2Status. It stays 0 until the first response arrives, and
     * the value 1 selects the '去修改' label there.
     */
    private Integer pwd2Status = 0;

    /**
     * Opens this screen with a plain explicit intent that carries no extras, because all of its
     * data is fetched on resume.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AccountManagerAc.class);
        context.startActivity(intent);

    }

    /**
     * Phone info from the last successful loadMobile response. It is null before that and is kept
     * across resumes, so a failed reload leaves the previous value in place.
     */
    private MobileInfoBean mobileInfo;
    @Override
    protected int getLayoutId() {
        return R.layout.ac_account_manager;
    }

    /**
     * Wires only the rows whose destination does not depend on server data. The auth row is wired
     * later in loadAuthStatus, because where it leads depends on that response.
     */
    @Override
    public void initViews() {
        super.initViews();

        llPwdSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PwdSettingAc.start(AccountManagerAc.this);
            }
        });

        ll2pwd.setOnClickListener(this::startPwd2);
        llPhonechange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ChangePhoneAc receives the current number, so a loaded, non-empty mobile is
                // required. Until loadMobile succeeds, a tap here is ignored.
                if (mobileInfo != null && !TextUtils.isEmpty(mobileInfo.getMobile())) {
                    ChangePhoneAc.launch(AccountManagerAc.this,mobileInfo.getMobile());
                }
            }
        });
        llAccountLogoff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CancelAc.launch(AccountManagerAc.this);
            }
        });
    }

    /**
     * Checks only that mobileInfo exists, so unlike the phone-change row it still opens
     * Pwd2Activity when the loaded mobile is empty or null.
     */
    private void startPwd2(View view) {
        if (mobileInfo != null) {
            Pwd2Activity.launch(this,mobileInfo.getMobile());
        }
    }

    /**
     * Reloads all four statuses each time the screen comes to the front, so the labels reflect
     * changes made on the password, phone or auth screens after returning. Of these requests, only
     * loadMobile hides the loading dialog in its onFinish.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadMobile();
        loadPwdStatus();
        loadAuthStatus();
        loadPwd2Status();
    }

    /**
     * 加载二级密码状态
     */
    private void loadPwd2Status() {
        // The request carries an empty parameter map.
        ArrayMap<String, String> params = new ArrayMap<>();
        ServiceProvider.getConfigApi().getPwdSettingStatus(params)
                .observe(this, new CommonBaseObserver<ApiResponse<Integer>>(new ResultCallback<ApiResponse<Integer>>() {
                    @Override
                    public void onSuccess(@NonNull ApiResponse<Integer> res) {
                        // Example: data 1 is stored and shows '去修改', while data 0 or 2 shows
                        // '去设置'. The comparison unboxes the Integer.
                        pwd2Status = res.getData();
                        if (res.getData() == 1) {
                            tv2pwdStatus.setText("去修改");
                        } else {
                            tv2pwdStatus.setText("去设置");
                        }

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();

                    }

                }));

    }

    /**
     * 加载实名认证
     */
    private void loadAuthStatus() {
        // The dialog shown here is hidden by loadMobile's onFinish, not by the callbacks below.
        showLoadingDialog();
        ArrayMap<String, Object> params = new ArrayMap<>();
        ServiceProvider.getConfigApi().getUserStatus(RequestBodies.create(params))
                .observe(this, new CommonBaseObserver<ApiResponse<UserStatus>>(new ResultCallback<ApiResponse<UserStatus>>() {
                    @Override
                    public void onSuccess(@NonNull ApiResponse<UserStatus> res) {
                        // Each success replaces the row's click listener. An unverified user is
                        // routed to the identification flow, and a verified one to the status page
                        // with argument 1. Before the first response, this class has set no
                        // listener on the row.
                        if (!res.getData().isIdcardAuth()) {
                            tvAuthStatus.setText("去实名");

                            llAuth.setOnClickListener(view -> {
                                RouteNavigator.navigateToIdentification();
                            });
                        } else {
                            tvAuthStatus.setText("已实名");
                            llAuth.setOnClickListener(view -> {
                                RouteNavigator.navigateToIdentificationStatus(1);
                            });
                        }
                    }

                    @Override
                    public void onFail(@Nullable String errMsg) {
                        super.onFail(errMsg);
                        // On failure the server message appears as a toast, and the row keeps its
                        // previous label and listener.
                        ToastUtil.show(AccountManagerAc.this, errMsg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();

                    }

                }));

    }

    /**
     * 加载登录密码状态
     */
    private void loadPwdStatus() {
        ArrayMap<String, Object> params = new ArrayMap<>();
        ServiceProvider.getConfigApi().getPasswordInfo(RequestBodies.create(params))
                .observe(this, new CommonBaseObserver<ApiResponse<PwdInfoBean>>(new ResultCallback<ApiResponse<PwdInfoBean>>() {
                    @Override
                    public void onSuccess(@NonNull ApiResponse<PwdInfoBean> res) {
                        // isHasPassword only chooses the label; the row opens PwdSettingAc in both
                        // cases.
                        if (res.getData().isHasPassword()) {
                            tvPwdStatus.setText("去修改");
                        } else {
                            tvPwdStatus.setText("去设置");

                        }
                    }

                    @Override
                    public void onFail(@Nullable String errMsg) {
                        super.onFail(errMsg);
                        ToastUtil.show(AccountManagerAc.this, errMsg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();

                    }

                }));
    }

    /**
     * Requests account deletion with an empty body. On success it shows a toast and calls the base
     * class logout(); on failure it shows the server message.
     */
    private void cancelAccount() {
        ArrayMap<String, Object> params = new ArrayMap<>();
        ServiceProvider.getConfigApi().destroyUser(RequestBodies.create(params))
                .observe(this, new CommonBaseObserver<ApiResponse<Boolean>>(new ResultCallback<ApiResponse<Boolean>>() {
                    @Override
                    public void onSuccess(@NonNull ApiResponse<Boolean> res) {
                        ToastUtil.show(AccountManagerAc.this, "注销成功");
                        logout();
                    }

                    @Override
                    public void onFail(@Nullable String errMsg) {
                        super.onFail(errMsg);
                        ToastUtil.show(AccountManagerAc.this, errMsg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();

                    }

                }));
    }

    private void loadMobile() {
        showLoadingDialog();
        ArrayMap<String, Object> params = new ArrayMap<>();
        ServiceProvider.getConfigApi().getMobileInfo(RequestBodies.create(params))
                .observe(this, new CommonBaseObserver<ApiResponse<MobileInfoBean>>(new ResultCallback<ApiResponse<MobileInfoBean>>() {
                    @Override
                    public void onSuccess(@NonNull ApiResponse<MobileInfoBean> res) {
                        // mobileInfo keeps the raw number that the row handlers pass on, while the
                        // text view gets the MobileFormatter version.
                        mobileInfo = res.getData();
                        tvPhone.setText(MobileFormatter.format(res.getData().getMobile()));
                    }

                    @Override
                    public void onFail(@Nullable String errMsg) {
                        super.onFail(errMsg);
                        ToastUtil.show(AccountManagerAc.this, errMsg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish runs after both success and failure, so the dialog shown at the
                        // start of this method closes either way.
                        hideLoadingDialog();
                    }

                }));
    }
}
