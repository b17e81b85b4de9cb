/*
 * Holds one comment as plain values: each private field has a getter and setter that store and
 * return it unchanged, with no checks or conversion, so a null or empty string stays exactly as
 * given.
 */
package com.alritec.module_base.base_api.res_data;

/**
 * createTime is a timestamp in milliseconds. replyNickname is empty when the comment answers no one.
 */
public class CommentBean {
    private int id;
    private int userId;
    private String nickname;
    private String avatar;
    private String content;
    /**
     * A long is needed because a millisecond timestamp passes the int maximum of 2,147,483,647
     * about 24.8 days after the epoch.
     */
    private long createTime;
    private String replyNickname;
    /**
     * replyUserId is a primitive int, so when nothing sets it, it reads 0 rather than null.
     */
    private int replyUserId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getReplyNickname() {
        return replyNickname;
    }

    public void setReplyNickname(String replyNickname) {
        this.replyNickname = replyNickname;
    }

    public int getReplyUserId() {
        return replyUserId;
    }

    public void setReplyUserId(int replyUserId) {
        this.replyUserId = replyUserId;
    }
}
