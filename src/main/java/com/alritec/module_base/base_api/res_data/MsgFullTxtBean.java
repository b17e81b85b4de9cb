/*
 * Holds a full-text message: the sender's id, avatar and nickname, the text, an extra ext string
 * and a headline flag. None of the fields has a setter, so all are read-only.
 */
package com.alritec.module_base.base_api.res_data;

public class MsgFullTxtBean {

    private int userId;
    private String avatar;
    private String nickname;
    private String text;
    private String ext;
    private boolean headline;

    public int getUserId() {
        return userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getText() {
        return text;
    }

    public String getExt() {
        return ext;
    }

    public boolean isHeadline() {
        return headline;
    }
}
