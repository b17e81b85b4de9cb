/* Stand-in for Tencent Cloud face verification SDK (com.tencent.cloud.huiyansdkface), not served: only what the project calls. */
package com.tencent.cloud.huiyansdkface.facelight.api.result;

import java.io.Serializable;

public class WbFaceError implements Serializable {
    private final String domain;
    private final String code;
    private final String desc;
    private final String reason;

    public WbFaceError(String domain, String code, String desc, String reason) {
        this.domain = domain;
        this.code = code;
        this.desc = desc;
        this.reason = reason;
    }

    /** The stage where the error happened, e.g. WBFaceErrorDomainParams. */
    public String getDomain() {
        return domain;
    }

    public String getCode() {
        return code;
    }

    /** Text that may be shown to the user. */
    public String getDesc() {
        return desc;
    }

    /** The detailed cause, for logs. */
    public String getReason() {
        return reason;
    }
}
