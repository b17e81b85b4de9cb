/*
 * Runs face verification as a chain of network and SDK steps. startFaceAuth requests a certify ID
 * from the config API, asks for camera permission, then hands the returned data to
 * startFaceVerify. startFaceVerify builds the SDK input from that data and logs into the
 * face-verify SDK; only after login succeeds does it start the capture flow. When capture
 * succeeds, or fails in the server-compare domain, queryFaceResult asks the backend for the
 * verdict by order number and shows it as a toast. Both network calls need an AppCompatActivity as
 * the LiveData lifecycle owner, and any other Context makes them do nothing.
 */
package com.alritec.module_base.helper;

import android.content.Context;
import android.os.Bundle;
import android.util.ArrayMap;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alritec.module_base.base_api.client.ServiceProvider;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.CertifyIdBean;
import com.alritec.module_base.base_im.common.ToastUtil;
import com.alritec.module_base.base_util.DialogHelper;
import com.alritec.module_base.config2.AppConstants;
import com.alritec.module_network.api1.livedata.ResultCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.util.RequestBodies;
import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk;
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener;
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyResultListener;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult;
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus;

import java.util.Map;

/**
 * 人脸核身
 */
public class FaceAuthHelper {
    private static final String TAG = "FaceAuthHelper";

    /**
     * 开始人脸验证
     */
    public static void startFaceAuth(final Context context) {
        // The request is observed with the Activity as lifecycle owner, so a plain Context skips
        // the whole flow without any callback.
        if (context instanceof AppCompatActivity) {
            ArrayMap<String, Object> paramsMap = new ArrayMap<>();
            ServiceProvider.getConfigApi().getFaceId(RequestBodies.create(paramsMap)).observe(((AppCompatActivity) context), new CommonBaseObserver<>(new ResultCallback() {
                @Override
                public void onSuccess(Object data) {
                    // The observer delivers the parsed response untyped, and it is handled as an
                    // ApiResponse whose data carries faceId, orderNo, nonce, userId and sign.
                    onCertifyResponse((ApiResponse<CertifyIdBean>) data);
                }

                // This is not an override but a local step that gates the SDK launch behind the
                // camera permission dialog, since capture needs the camera.
                public void onCertifyResponse(final ApiResponse<CertifyIdBean> bean) {
                    DialogHelper.requestPermissions(context, "相机权限申请", "拍照需获取设备相机权限，不授权将无法使用此功能。", new DialogHelper.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            // The flow continues only in the granted branch; on denial nothing
                            // further happens.
                            startFaceVerify(bean.getData(), context);
                        }

                        @Override
                        public void onDenied() {

                        }
                    }, "android.permission.CAMERA");
                }

                @Override
                public void onFail(String msg) {
                    super.onFail(msg);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }

                @Override
                public void onErrorCode(int code, String msg) {
                    // The base error handling is kept, and the code and message are then logged
                    // for diagnosis.
                    super.onErrorCode(code, msg);
                    Log.v(TAG, "异常" + code + msg);
                }
            }));
        }
    }

    /**
     * 开始人脸验证
     */
    public static void startFaceVerify(final CertifyIdBean certifyIdBean, final Context context) {
        // 1.创建verifySdk需要的数据对象
        Bundle inputData = new Bundle();

        // Arguments follow the SDK constructor order; orderNo stays in certifyIdBean because the
        // later result query is keyed by it.
        WbCloudFaceVerifySdk.InputData inputData1 =
                new WbCloudFaceVerifySdk.InputData(certifyIdBean.getFaceId(),    // faceId
                        certifyIdBean.getOrderNo(),                // orderNo
                        AppConstants.FACE_APP_ID,
                        "1.0.0",
                        certifyIdBean.getNonce(),          // nonce
                        certifyIdBean.getUserId(),         // userId
                        certifyIdBean.getSign(),           // 签名
                        FaceVerifyStatus.Mode.GRADE,      // 活体检测类型
                        AppConstants.FACE_KEY_LICENCE);

        // The SDK input travels in a Bundle, with the InputData object under the inputData key
        // alongside the option flags below.
        inputData.putSerializable("inputData", inputData1);

        // The options set a white UI theme, no video upload, voice prompts on, comparison against
        // the idCard source and SDK logging off.
        inputData.putString("colorMode", "white");
        inputData.putBoolean("videoUpload", false);
        inputData.putBoolean("playVoice", true);
        inputData.putString("compareType", "idCard");
        inputData.putBoolean("isEnableLog", false);

        // 2.初始化 SDK 入口
        WbCloudFaceVerifySdk.getInstance().initAdvSdk(context, inputData, new WbCloudFaceVerifyLoginListener() {
            // Login to the SDK is asynchronous, so the capture flow is started only from this
            // success callback, after initAdvSdk has finished.
            @Override
            public void onLoginSuccess() {
                // 3.拉起sdk提供的刷脸流程
                WbCloudFaceVerifySdk.getInstance().startWbFaceVerifySdk(context, new WbCloudFaceVerifyResultListener() {
                    @Override
                    public void onFinish(WbFaceVerifyResult result) {

                        // A null result skips all handling but still reaches the release call
                        // below.
                        if (result != null) {
                            if (result.isSuccess()) {
                                //刷脸成功，查询核验结果
                                queryFaceResult(certifyIdBean.getOrderNo(), context);
                            } else {
                                //获取SDK刷脸失败信息
                                WbFaceError error = result.getError();
                                if (error != null) {
                                    Log.d(TAG, "刷脸失败！domain=" + error.getDomain()
                                            + " ;code= " + error.getCode()
                                            + " ;desc=" + error.getDesc()
                                            + ";reason=" + error.getReason());
                                    // For the server-compare domain the capture itself ran, so the
                                    // backend is still asked for the verdict. The user then sees
                                    // this failure toast first and the query's toast later.
                                    if (error.getDomain().equals("WBFaceErrorDomainCompareServer")) {
                                        queryFaceResult(certifyIdBean.getOrderNo(), context);
                                    }
                                    ToastUtil.show(context, "刷脸失败!" + error.getDesc());
                                } else {
                                    Log.e(TAG, "sdk返回error为空！");
                                }
                            }
                        }
                        // The SDK singleton is released after every finish outcome, including a
                        // null result.
                        WbCloudFaceVerifySdk.getInstance().release();
                    }
                });
            }

            @Override
            public void onLoginFailed(WbFaceError e) {
                //登录失败
                if (e != null) {
                    // Login errors are logged with domain, code, desc and reason, but only desc
                    // reaches the user.
                    Log.d(TAG, "登录失败！domain=" + e.getDomain()
                            + " ;code= " + e.getCode()
                            + " ;desc=" + e.getDesc()
                            + ";reason=" + e.getReason());
                    // The params domain is shown as a parameter error, and any other domain is
                    // reported as a login failure.
                    if (e.getDomain().equals("WBFaceErrorDomainParams")) {
                        Toast.makeText(context,
                                "传入参数有误！" + e.getDesc(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context,
                                "登录刷脸sdk失败！" + e.getDesc(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Log.e(TAG, "sdk返回error为空！");
                }
            }
        });
    }

    /**
     * 查询人脸验证结果
     */
    private static void queryFaceResult(String orderNo, final Context context) {
        // The same lifecycle-owner requirement applies as in startFaceAuth; with another Context
        // the verdict is never fetched.
        if (context instanceof AppCompatActivity) {
            Map<String, String> paramsMap = new ArrayMap<>();
            // The order number ties this query to the verification started with the same certify
            // data.
            paramsMap.put("orderNo", orderNo);
            ServiceProvider.getConfigApi().getFaceCheckResult(paramsMap).observe(((AppCompatActivity) context), new CommonBaseObserver<>(new ResultCallback() {
                @Override
                public void onSuccess(Object data) {
                    onQueryResponse((ApiResponse<Boolean>) data);
                }

                public void onQueryResponse(ApiResponse<Boolean> bean) {
                    // The backend's Boolean verdict picks the message: true gives the success
                    // toast and false the failure toast.
                    if (bean.getData()) {
                        ToastUtil.show(context, "人脸核验成功");
                    } else {
                        ToastUtil.show(context, "人脸核验失败");
                    }
                }

                @Override
                public void onFail(String msg) {
                    super.onFail(msg);
                    // After the base failure handling runs, the server's message is also shown to
                    // the user.
                    ToastUtil.show(context, msg);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }
            }));
        }

    }
}
