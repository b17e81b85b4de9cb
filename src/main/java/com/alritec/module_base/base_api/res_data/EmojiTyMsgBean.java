package com.alritec.module_base.base_api.res_data;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

/**
 * Emoji row of the room chat list. An interaction emoji message carries its EmojiItemBean as
 * JSON (as attachment, or as text when sent by ChatMessageSender); id, url and result are taken
 * from it. A plain emoji message's text is the emoji url itself.
 */
public class EmojiTyMsgBean extends TyMsgBean {
    private int id;
    private String url;
    private int result;

    public EmojiTyMsgBean() {
    }

    public EmojiTyMsgBean(ChatRoomMessage chatRoomMessage) {
        super(chatRoomMessage);
        if (chatRoomMessage == null) {
            return;
        }
        EmojiItemBean item = parse(chatRoomMessage.getAttachStr());
        if (item == null) {
            item = parse(chatRoomMessage.getContent());
        }
        if (item != null) {
            id = item.getId();
            url = item.getUrl();
            result = item.getResult();
        } else {
            url = chatRoomMessage.getContent();
        }
    }

    private static EmojiItemBean parse(String json) {
        if (json == null || !json.trim().startsWith("{")) {
            return null;
        }
        try {
            return new Gson().fromJson(json, EmojiItemBean.class);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
