/*
 * Sets a new password, or changes an existing one. initViews sets hints, starts loadPwdInfo, and
 * wires the submit button and two text listeners. The loaded pwdInfo decides whether an old
 * password is required and sent. The submit button is enabled only while both new-password fields
 * hold text. A click validates the input before submitPassword posts it, and success shows a toast
 * and closes the screen.
 */
package com.alritec.module_mine.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alritec.module_base.base_ac.BaseAc;
import com.alritec.module_base.base_api.client.ServiceProvider;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.PwdInfoBean;
import com.alritec.module_base.base_im.common.ToastUtil;
import com.alritec.module_mine.R;
import com.alritec.module_mine.R2;
import com.alritec.module_mine.widget.PwdEditText;
import com.alritec.module_network.api1.livedata.ResultCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.util.RequestBodies;

import java.util.Map;

public class PwdSettingAc extends BaseAc {
    @BindView(R2.id.etOldPwd)
    PwdEditText etOldPwd;
    @BindView(R2.id.etNewPwd)
    PwdEditText etNewPwd;
    @BindView(R2.id.etReNewPwd)
    PwdEditText etReNewPwd;
    @BindView(R2.id.tvSubmit)
    TextView tvSubmit;

    /**
     * Server password state. It is null until loadPwdInfo succeeds, and submit taps are ignored
     * until then.
     */
    private PwdInfoBean pwdInfo;

    public static void start(Context context) {
        Intent starter = new Intent(context, PwdSettingAc.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_pwd_setting;
    }

    @Override
    public void initViews() {
        super.initViews();
        etNewPwd.setHint("请输入新密码");
        etReNewPwd.setHint("请确认新密码");
        etOldPwd.setHint("请输入原密码");
        loadPwdInfo();
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in this order: loaded state, non-empty new password, matching
                // confirmation, then an old password only if one already exists. The first failing
                // check shows its toast and stops.
                if (null == pwdInfo) return;
                String pwd = etNewPwd.getText();
                String rePwd = etReNewPwd.getText();
                String oldPwd = etOldPwd.getText();
                if (TextUtils.isEmpty(pwd)) {
                    ToastUtil.show(PwdSettingAc.this, "请输入新密码");
                    return;
                }
                // Plain equals comparison, so any difference, including trailing spaces or letter
                // case, counts as a mismatch.
                if (!pwd.equals(rePwd)) {
                    ToastUtil.show(PwdSettingAc.this, "输入密码不一致");
                    return;
                }
                if (pwdInfo.isHasPassword()) {
                    if (TextUtils.isEmpty(oldPwd)) {
                        ToastUtil.show(PwdSettingAc.this, "请输入旧密码");
                        return;
                    }
                }
                // oldPwd is passed even when empty, and submitPassword decides whether to include
                // it.
                submitPassword(pwd, oldPwd);
            }
        });
        // Both listeners lead to the same check, so typing in either field re-evaluates the
        // button.
        etNewPwd.setAfterTextListen(() -> onNewPwdChanged());
        etReNewPwd.setAfterTextListen(() -> onReNewPwdChanged());
    }

    private void onNewPwdChanged() {
        updateSubmitState();
    }

    private void onReNewPwdChanged() {
        updateSubmitState();
    }

    /**
     * Only the two new-password fields count here. The old-password field never changes the button
     * state.
     */
    public void updateSubmitState() {
        if (etNewPwd.getText().isEmpty() || etReNewPwd.getText().isEmpty()) {
            tvSubmit.setEnabled(false);
        } else {
            tvSubmit.setEnabled(true);
        }
    }

    private void submitPassword(String password, String oldPassword) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("newPassword", password);
        // The old password is sent only when the account already has one. Otherwise the request
        // holds newPassword alone.
        if (pwdInfo.isHasPassword()) {
            params.put("oldPassword", oldPassword);
        }
        ServiceProvider.getConfigApi().bindPassword(RequestBodies.create(params)).observe(this, new CommonBaseObserver<>(new ResultCallback() {
            @Override
            public void onSuccess(Object res) {
                onPasswordSubmitted((ApiResponse<Boolean>) res);
            }

            public void onPasswordSubmitted(ApiResponse<Boolean> res) {
                ToastUtil.show(PwdSettingAc.this, "设置成功");
                // Closes the screen on success. After a failure the screen stays open with the
                // entered text.
                finish();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                ToastUtil.show(PwdSettingAc.this, msg);
            }

            // Paired with the toast in onFail, which reports the failure message.
            @Override
            public boolean showErrorMsg() {
                return false;
            }
        }));
    }

    private void loadPwdInfo() {
        ArrayMap<String, Object> params = new ArrayMap<>();
        ServiceProvider.getConfigApi().getPasswordInfo(RequestBodies.create(params)).observe(this, new CommonBaseObserver<>(new ResultCallback() {
            @Override
            public void onSuccess(Object res) {
                applyPwdInfo((ApiResponse<PwdInfoBean>) res);
            }

            public void applyPwdInfo(ApiResponse<PwdInfoBean> res) {
                // Only stores the data and changes nothing on screen.
                pwdInfo = res.getData();

            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                // If this load fails, pwdInfo stays null and every submit tap returns early.
                ToastUtil.show(PwdSettingAc.this, msg);
            }

            @Override
            public boolean showErrorMsg() {
                return false;
            }
        }));
    }
}
