/*
 * Collects a name and an ID number, asks the server for a face-verification order, runs the
 * Tencent cloud face SDK on it, and then lets the server decide the outcome. The chain runs from
 * the tap to submitCertify (getFaceId), then the camera permission, then startFaceVerify (SDK
 * login followed by capture), then checkOrderResult (getFaceCheckResult), and finally the
 * identification status page. Each step starts only from the success callback of the step before.
 * The CertifyIdBean from the first request supplies the order number checked at the end. A denied
 * permission or a failed SDK login stops the chain before the server check.
 */
package com.alritec.module_mine.activity;

import android.Manifest;
import android.os.Bundle;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alritec.module_base.base_ac.BaseAc;
import com.alritec.module_base.base_api.client.ServiceProvider;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.CertifyIdBean;
import com.alritec.module_base.base_im.common.ToastUtil;
import com.alritec.module_base.base_util.ClickGuard;
import com.alritec.module_base.base_util.DialogHelper;
import com.alritec.module_base.base_util.RouteNavigator;
import com.alritec.module_base.config2.AppConstants;
import com.alritec.module_mine.R;
import com.alritec.module_mine.R2;
import com.alritec.module_network.config.ApiUrls;
import com.alritec.module_network.util.Logger;
import com.alritec.module_network.util.RequestBodies;
import com.alritec.module_network.api1.livedata.ResultCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk;
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener;
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyResultListener;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult;
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus;

import java.util.Map;

public class AuthInputActivity extends BaseAc {

    private static final String TAG = "AuthInputActivity";
    @BindView(R2.id.tvAuth)
    TextView mTvAuth;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_auth_input;
    }

    @Override
    public void initViews() {
        super.initViews();

    }

    /**
     * Both fields are trimmed, so input made only of spaces counts as empty. ClickGuard is
     * consulted only once both fields are filled, so the validation toasts are never throttled.
     */
    @OnClick({R2.id.tvAuth})
    public void onClickListener(View view) {
        if (view.getId() == R.id.tvAuth) {
            String name = mEtName.getText().toString().trim();
            String cardNo = mEtCardNo.getText().toString().trim();

            if (name.isEmpty()) {
                ToastUtil.show(getBaseContext(), "请输入姓名");
                return;
            }
            if (cardNo.isEmpty()) {
                ToastUtil.show(getBaseContext(), "请输入身份证号");
                return;
            }

            if (ClickGuard.isFastClick()) {
                return;
            }

            submitCertify(name, cardNo);
        }
    }

    @BindView(R2.id.mEtName)
    AppCompatEditText mEtName;
    @BindView(R2.id.mEtCardNo)
    AppCompatEditText mEtCardNo;

    /**
     * Posts idCard and userName to getFaceId. The returned CertifyIdBean carries the faceId,
     * orderNo, nonce, userId and sign that are later handed to the SDK.
     */
    private void submitCertify(String userName, String idCard) {
        showLoadingDialog();
        Map<String, Object> maps = new ArrayMap<>();
        maps.put("idCard", idCard);
        maps.put("userName", userName);

        ServiceProvider.getConfigApi().getFaceId(RequestBodies.create(maps)).observe(this, new CommonBaseObserver<ApiResponse<CertifyIdBean>>(new ResultCallback<ApiResponse<CertifyIdBean>>() {
            @Override
            public void onSuccess(@NonNull ApiResponse<CertifyIdBean> response) {
                //判断权限，请求认证接口
                hideLoadingDialog();
                // The loading dialog is closed before this permission prompt appears;
                // startFaceVerify shows it again once permission is granted.
                DialogHelper.requestPermissions(AuthInputActivity.this, "相机权限申请", "拍照需获取设备相机权限，不授权将无法使用此功能。", new DialogHelper.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        startFaceVerify(response.getData());
                    }


                    // A denial ends the flow with no message, so the user has to tap the button
                    // again to retry.
                    @Override
                    public void onDenied() {

                    }
                }, Manifest.permission.CAMERA);
            }

            @Override
            public void onFail(@Nullable String errMsg) {
                super.onFail(errMsg);
                hideLoadingDialog();
                ToastUtil.show(AuthInputActivity.this, errMsg);
            }

            // Logs the code and message at verbose level after the base handling has run.
            @Override
            public void onErrorCode(int code, String errMsg) {
                super.onErrorCode(code, errMsg);
                Log.v(TAG, "异常" + code + errMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after either outcome; on success the dialog was already hidden before the
                // permission prompt.
                hideLoadingDialog();
            }

        }));
    }

    /**
     * Shows the dialog, builds the SDK input bundle and logs into the SDK. Capture starts only
     * inside onLoginSuccess, and every outcome is delivered through the listeners below.
     */
    public void startFaceVerify(final CertifyIdBean certifyIdBean) {
        showLoadingDialog();
        Logger.log("刷脸的环境" + ApiUrls.devEnabled);
        Logger.log("刷脸的appId>>" + AppConstants.FACE_APP_ID);

        //传入必要参数
        Bundle data = new Bundle();
        // InputData combines the server-issued faceId, orderNo, nonce, userId and sign with the
        // app's FACE_APP_ID and FACE_KEY_LICENCE constants.
        data.putSerializable("inputData", new WbCloudFaceVerifySdk.InputData(
                certifyIdBean.getFaceId(),
                certifyIdBean.getOrderNo(),
                AppConstants.FACE_APP_ID,
                "1.0.0",
                certifyIdBean.getNonce(),
                certifyIdBean.getUserId(),
                certifyIdBean.getSign(),
                FaceVerifyStatus.Mode.GRADE,
                AppConstants.FACE_KEY_LICENCE));

        // These options are passed to the SDK by key alongside inputData: colorMode, videoUpload,
        // playVoice, compareType and isEnableLog.
        data.putString("colorMode", "white");
        data.putBoolean("videoUpload", false);

        data.putBoolean("playVoice", true);
        data.putString("compareType", "idCard");
        data.putBoolean("isEnableLog", false);

        WbCloudFaceVerifySdk.getInstance().initAdvSdk(this, data, new WbCloudFaceVerifyLoginListener() {

            @Override
            public void onLoginSuccess() {
                hideLoadingDialog();
                //登录成功后，调运start方法启动sdk
                WbCloudFaceVerifySdk.getInstance().startWbFaceVerifySdk(AuthInputActivity.this, new WbCloudFaceVerifyResultListener() {
                    @Override
                    public void onFinish(WbFaceVerifyResult result) {
                        // A null result skips both the server check and any toast, but the SDK is
                        // still released below.
                        if (result != null) {
                            if (result.isSuccess()) {
                                //刷脸结果以服务端校验为准，传入订单号查询
                                checkOrderResult(certifyIdBean.getOrderNo());
                            } else {
                                WbFaceError error = result.getError();
                                if (error != null) {
                                    // Example: a compare-server error triggers the server check
                                    // with the order number and also shows the failure toast. An
                                    // error from any other domain only shows the toast.
                                    if (error.getDomain().equals("WBFaceErrorDomainCompareServer")) {
                                        //比对服务失败时，同样传入订单号请求服务端
                                        checkOrderResult(certifyIdBean.getOrderNo());
                                    }
                                    ToastUtil.show(AuthInputActivity.this, "刷脸失败!" + error.getDesc());
                                } else {
                                    Log.e(TAG, "sdk返回error为空！");
                                }
                            }
                        }
                        // Release runs after every finish callback, whether the attempt succeeded
                        // or failed. The next attempt therefore starts again from initAdvSdk.
                        WbCloudFaceVerifySdk.getInstance().release();
                    }
                });
            }

            @Override
            public void onLoginFailed(WbFaceError error) {
                hideLoadingDialog();
                if (error != null) {
                    // A parameter-domain error points back at the InputData built above. Any other
                    // login error also logs its reason before the toast.
                    if (error.getDomain().equals("WBFaceErrorDomainParams")) {
                        Toast.makeText(AuthInputActivity.this, "传入参数有误！" + error.getDesc(), Toast.LENGTH_SHORT).show();

                    } else {
                        Logger.log("登录刷脸sdk失败" + error.getReason());

                        Toast.makeText(AuthInputActivity.this, "登录刷脸sdk失败！" + error.getDesc(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Log.e(TAG, "sdk返回error为空！");
                }
            }
        });

    }

    /**
     * Unlike the other requests, orderNo is sent as a plain map parameter rather than through
     * RequestBodies.create.
     */
    private void checkOrderResult(String netOrderNumber) {

        Map<String, String> map = new ArrayMap<>();
        map.put("orderNo", netOrderNumber);

        //传入需要验证刷脸结果的订单号
        ServiceProvider.getConfigApi().getFaceCheckResult(map).observe(this, new CommonBaseObserver<ApiResponse<Boolean>>(new ResultCallback<ApiResponse<Boolean>>() {
            @Override
            public void onSuccess(@NonNull ApiResponse<Boolean> response) {
                // A true result closes this input screen and opens the status page with 1. A false
                // result opens the status page with 2 and leaves this screen open beneath it.
                if (response.getData() == true) {
                    finish();
                    RouteNavigator.navigateToIdentificationStatus(1);
                } else {
                    RouteNavigator.navigateToIdentificationStatus(2);
                }
            }

            @Override
            public void onFail(@Nullable String errMsg) {
                super.onFail(errMsg);
                ToastUtil.show(AuthInputActivity.this, errMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // No dialog is opened in this method; this hides any dialog still shown from the
                // earlier steps, after either outcome.
                hideLoadingDialog();
            }

        }));
    }
}
