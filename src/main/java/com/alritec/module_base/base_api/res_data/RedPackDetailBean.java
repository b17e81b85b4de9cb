/*
 * Describes a red packet from the viewer's side: the sender's avatar and nickname, flags for
 * needing a password, lucky, already opened and anything left, and the coins opened. All members
 * are read-only.
 */
package com.alritec.module_base.base_api.res_data;

public class RedPackDetailBean {

    private String fromAvatar;
    private String fromNickname;
    private boolean needPassword;
    private boolean lucky;
    private boolean hasOpened;
    private boolean hasRemained;
    private int openCoin;

    public String getFromAvatar() {
        return fromAvatar;
    }

    public String getFromNickname() {
        return fromNickname;
    }

    public boolean isNeedPassword() {
        return needPassword;
    }

    public boolean isLucky() {
        return lucky;
    }

    public boolean isHasOpened() {
        return hasOpened;
    }

    public boolean isHasRemained() {
        return hasRemained;
    }

    public int getOpenCoin() {
        return openCoin;
    }
}
