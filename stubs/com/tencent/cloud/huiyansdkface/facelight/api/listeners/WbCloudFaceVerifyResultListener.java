/* Stand-in for Tencent Cloud face verification SDK (com.tencent.cloud.huiyansdkface), not served: only what the project calls. */
package com.tencent.cloud.huiyansdkface.facelight.api.listeners;

import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult;

public interface WbCloudFaceVerifyResultListener {
    void onFinish(WbFaceVerifyResult result);
}
