/* Stand-in for Tencent Cloud face verification SDK (com.tencent.cloud.huiyansdkface), not served: only what the project calls. */
package com.tencent.cloud.huiyansdkface.facelight.process;

public class FaceVerifyStatus {
    private FaceVerifyStatus() {
    }

    /** Liveness check type. */
    public enum Mode {
        GRADE
    }
}
