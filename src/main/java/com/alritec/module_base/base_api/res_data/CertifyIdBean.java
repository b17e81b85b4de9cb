/*
 * Five string fields with getters and setters, filled from the reply and read back without any
 * conversion.
 */
package com.alritec.module_base.base_api.res_data;

/**
 * Face verification order from auth/face/get-face-id, passed to the face SDK as is.
 */
public class CertifyIdBean {
    private String faceId;
    private String orderNo;
    private String nonce;
    /**
     * userId is a String here, unlike the int userId of BlackListItemBean.
     */
    private String userId;
    /**
     * sign is kept exactly as received; nothing in this class computes or checks it.
     */
    private String sign;

    public String getFaceId() {
        return faceId;
    }

    public void setFaceId(String faceId) {
        this.faceId = faceId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getNonce() {
        return nonce;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
