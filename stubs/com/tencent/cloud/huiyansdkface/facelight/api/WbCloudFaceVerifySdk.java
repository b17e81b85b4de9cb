/* Stand-in for Tencent Cloud face verification SDK (com.tencent.cloud.huiyansdkface), not served: only what the project calls. */
package com.tencent.cloud.huiyansdkface.facelight.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener;
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyResultListener;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult;
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus;

import java.io.Serializable;

/**
 * Plain stand-in: it checks the input and keeps the login state like the SDK, but it has no
 * camera flow and no verification backend, so a verification never passes: every
 * startWbFaceVerifySdk finishes with isSuccess() false. Callbacks come on the main thread.
 */
public class WbCloudFaceVerifySdk {
    private static final String DOMAIN_PARAMS = "WBFaceErrorDomainParams";
    private static final String DOMAIN_PROCESS = "WBFaceErrorDomainNativeProcess";

    private static final WbCloudFaceVerifySdk INSTANCE = new WbCloudFaceVerifySdk();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private InputData loggedIn;

    private WbCloudFaceVerifySdk() {
    }

    public static WbCloudFaceVerifySdk getInstance() {
        return INSTANCE;
    }

    /** Checks the "inputData" entry of the bundle and reports the login result. */
    public void initAdvSdk(Context context, Bundle data, final WbCloudFaceVerifyLoginListener listener) {
        Serializable s = data != null ? data.getSerializable("inputData") : null;
        final String problem;
        if (context == null) {
            problem = "context is null";
        } else if (!(s instanceof InputData)) {
            problem = "inputData is missing";
        } else {
            // Login in this stub is only this local check for empty fields. The real SDK's login
            // also contacts its backend, so it can also fail with network or server errors, which
            // this stub never gives.
            problem = ((InputData) s).missingField();
        }
        synchronized (this) {
            loggedIn = problem == null ? (InputData) s : null;
        }
        if (listener == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (problem == null) {
                    listener.onLoginSuccess();
                } else {
                    listener.onLoginFailed(new WbFaceError(DOMAIN_PARAMS, "-1", "传入参数有误", problem));
                }
            }
        });
    }

    /** Reports a failed verification: this stand-in passes no one. */
    public void startWbFaceVerifySdk(Context context, final WbCloudFaceVerifyResultListener listener) {
        final boolean hasLogin;
        synchronized (this) {
            hasLogin = loggedIn != null;
        }
        if (listener == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                WbFaceError error = hasLogin
                        ? new WbFaceError(DOMAIN_PROCESS, "-2", "人脸核身服务不可用",
                                "face verification is not available in this build")
                        : new WbFaceError(DOMAIN_PARAMS, "-1", "未登录刷脸sdk",
                                "startWbFaceVerifySdk called before a successful initAdvSdk");
                listener.onFinish(new WbFaceVerifyResult(false, null, null, null, null, error));
            }
        });
    }

    /** Drops the login state. */
    public synchronized void release() {
        loggedIn = null;
    }

    /** The order data for one verification. */
    public static class InputData implements Serializable {
        private final String faceId;
        private final String agreementNo;
        private final String openApiAppId;
        private final String openApiAppVersion;
        private final String openApiNonce;
        private final String openApiUserId;
        private final String openApiSign;
        private final FaceVerifyStatus.Mode verifyMode;
        private final String keyLicence;

        public InputData(String faceId, String agreementNo, String openApiAppId, String openApiAppVersion,
                         String openApiNonce, String openApiUserId, String openApiSign,
                         FaceVerifyStatus.Mode verifyMode, String keyLicence) {
            this.faceId = faceId;
            this.agreementNo = agreementNo;
            this.openApiAppId = openApiAppId;
            this.openApiAppVersion = openApiAppVersion;
            this.openApiNonce = openApiNonce;
            this.openApiUserId = openApiUserId;
            this.openApiSign = openApiSign;
            this.verifyMode = verifyMode;
            this.keyLicence = keyLicence;
        }

        String missingField() {
            if (TextUtils.isEmpty(faceId)) return "faceId is empty";
            if (TextUtils.isEmpty(agreementNo)) return "orderNo is empty";
            if (TextUtils.isEmpty(openApiAppId)) return "appId is empty";
            if (TextUtils.isEmpty(openApiAppVersion)) return "version is empty";
            if (TextUtils.isEmpty(openApiNonce)) return "nonce is empty";
            if (TextUtils.isEmpty(openApiUserId)) return "userId is empty";
            if (TextUtils.isEmpty(openApiSign)) return "sign is empty";
            if (verifyMode == null) return "verifyMode is null";
            if (TextUtils.isEmpty(keyLicence)) return "licence is empty";
            return null;
        }
    }
}
