/*
 * One chat line: an avatar and its content text, read-only through getters.
 */
package com.alritec.module_base.base_api.res_data;

public class MakeFreindChatListBean {

    private String avatar;
    private String content;

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }
}
