/*
 * Read-only share content: a link, a title, a description and a thumbnail address, each kept as a
 * string with a getter and no setter.
 */
package com.alritec.module_base.base_api.res_data;

public class ShareBean {

    private String url;
    private String title;
    private String desc;
    private String thumb;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getThumb() {
        return thumb;
    }
}
