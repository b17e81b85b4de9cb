/*
 * Holds one notice about a feed post: the post's id, media url and text, who acted, the kind of
 * action, the comment text and when it happened.
 */
package com.alritec.module_base.base_api.res_data;

/**
 * opType 0 is a like, any other value a comment. feedUrl is empty for a text-only feed.
 */
public class FeedNotifyListBean {
    /**
     * feedId is an int that identifies the post even when feedUrl is empty.
     */
    private int feedId;
    private String feedUrl;
    private String feedContent;
    private String nickname;
    private String avatar;
    /**
     * Only 0 marks a like. An unset int also reads 0, so a notice that never had opType set counts
     * as a like.
     */
    private int opType;
    private String commentContent;
    /**
     * createTime is a long, wide enough for millisecond timestamps, which pass the int maximum
     * about 24.8 days after the epoch.
     */
    private long createTime;

    public int getFeedId() {
        return feedId;
    }

    public void setFeedId(int feedId) {
        this.feedId = feedId;
    }

    public String getFeedUrl() {
        return feedUrl;
    }

    public void setFeedUrl(String feedUrl) {
        this.feedUrl = feedUrl;
    }

    public String getFeedContent() {
        return feedContent;
    }

    public void setFeedContent(String feedContent) {
        this.feedContent = feedContent;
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

    public int getOpType() {
        return opType;
    }

    public void setOpType(int opType) {
        this.opType = opType;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
