/*
 * Holds one family application: the applicant's nickname and avatar, the application text, and the
 * state of its handling.
 */
package com.alritec.module_base.base_api.res_data;

/**
 * dealResult -1 means the application is still pending.
 */
public class FamilyApplyListBean {
    private int id;
    private String nickname;
    private String avatar;
    private String desc;
    /**
     * dealResult is a primitive int, so an object whose value was never set reads 0, not the
     * pending value -1.
     */
    private int dealResult;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getDealResult() {
        return dealResult;
    }

    public void setDealResult(int dealResult) {
        this.dealResult = dealResult;
    }
}
