/* Stand-in for Tencent Cloud face verification SDK (com.tencent.cloud.huiyansdkface), not served: only what the project calls. */
package com.tencent.cloud.huiyansdkface.facelight.api.result;

import java.io.Serializable;

/** Risk information the verification backend may return with a result; this stand-in has none. */
public class RiskInfo implements Serializable {
}
