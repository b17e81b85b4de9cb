/*
 * One room background choice: an image url and a selected flag, both with setters; selected starts
 * false.
 */
package com.alritec.module_base.base_api.res_data;

public class RoomBgItemBean {

    private String url;
    private boolean selected;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
