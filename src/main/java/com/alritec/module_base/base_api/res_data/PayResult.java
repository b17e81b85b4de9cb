package com.alritec.module_base.base_api.res_data;

import java.util.Map;

/**
 * The result map that the Alipay SDK's payV2 returns, read by key. resultStatus "9000" means paid,
 * "6001" cancelled, "8000" being confirmed. A missing key reads null.
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
