/*
 * Groups one head chat message, an amount of coin needed and a list of chat messages, each message
 * being a MsgFullTxtBean.
 */
package com.alritec.module_base.base_api.res_data.gift;

import com.alritec.module_base.base_api.res_data.MsgFullTxtBean;

import java.util.List;

public class MakeFdChatInfoBean {
    private MsgFullTxtBean headChat;
    /**
     * Stored as a String rather than a number, so any arithmetic must parse it first; it is null
     * when never set.
     */
    private String needCoin;
    private List<MsgFullTxtBean> chatList;

    public MsgFullTxtBean getHeadChat() {
        return headChat;
    }

    public void setHeadChat(MsgFullTxtBean headChat) {
        this.headChat = headChat;
    }

    public String getNeedCoin() {
        return needCoin;
    }

    public void setNeedCoin(String needCoin) {
        this.needCoin = needCoin;
    }

    public List<MsgFullTxtBean> getChatList() {
        return chatList;
    }

    public void setChatList(List<MsgFullTxtBean> chatList) {
        this.chatList = chatList;
    }
}
