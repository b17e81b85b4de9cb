package com.alritec.module_base.base_api.res_data;

/**
 * The reply of token/qiniu: the upload token, where to send the file (a form upload: fields
 * token, key and file) and the prefix that turns the stored key into the file's URL.
 */
public class QiNiuTokenBean {
    private String token;
    private String uploadUrl;
    private String domain;

    public String getToken() {
        return token;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public String getDomain() {
        return domain;
    }
}
