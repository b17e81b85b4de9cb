/*
 * Groups a receiver's nickname and avatar with the BoxOpenGiftBean items drawn for them;
 * BoxOpenResultDialog shows one row for each instance.
 */
package com.alritec.module_base.base_api.res_data.gift;

import java.util.List;

/**
 * What one receiver got out of an opened gift box.
 */
public class SendBoxOpenResoultBean {
    private String nickname;
    private String avatar;
    /**
     * Null until set; the getter returns the stored list itself, so changes to it are seen by
     * every holder.
     */
    private List<BoxOpenGiftBean> list;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public List<BoxOpenGiftBean> getList() {
        return list;
    }

    public void setList(List<BoxOpenGiftBean> list) {
        this.list = list;
    }
}
