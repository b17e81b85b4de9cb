/*
 * Holds one banner as an img string plus separate Android and iOS router strings, all null until
 * set.
 */
package com.alritec.module_base.base_api.res_data;

public class BannerRes {
    /**
     * Only the two router fields are split by platform, and img is shared by both.
     */
    private String androidRouter;
    private String img;
    private String iosRouter;

    public String getAndroidRouter() {
        return androidRouter;
    }

    public void setAndroidRouter(String androidRouter) {
        this.androidRouter = androidRouter;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getIosRouter() {
        return iosRouter;
    }

    public void setIosRouter(String iosRouter) {
        this.iosRouter = iosRouter;
    }

}
