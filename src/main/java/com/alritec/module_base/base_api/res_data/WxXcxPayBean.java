/*
 * Holds two strings for this payment path, an original id and a route URL, each with a getter.
 */
package com.alritec.module_base.base_api.res_data;

public class WxXcxPayBean {

    private String originalId;
    private String routeUrl;

    public String getOriginalId() {
        return originalId;
    }

    public String getRouteUrl() {
        return routeUrl;
    }
}
