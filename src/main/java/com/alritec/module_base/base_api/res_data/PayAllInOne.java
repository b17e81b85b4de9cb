package com.alritec.module_base.base_api.res_data;

import com.google.gson.annotations.SerializedName;

/**
 * The reply of the create-order call. clientPaymentInfo holds the WeChat pay request fields, plus
 * the package value and, for the QR channel, the page to open.
 */
public class PayAllInOne {

    private ClientPaymentInfo clientPaymentInfo;

    public ClientPaymentInfo getClientPaymentInfo() {
        return clientPaymentInfo;
    }

    public static class ClientPaymentInfo extends WxPayBean {
        // "package" is a Java keyword, so the field has another name.
        @SerializedName("package")
        private String packageX;
        private String qrData;

        public String getPackageX() {
            return packageX;
        }

        public String getQrData() {
            return qrData;
        }
    }
}
