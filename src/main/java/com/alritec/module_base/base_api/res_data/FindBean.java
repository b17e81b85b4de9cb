/*
 * Holds one post for a multi-type list adapter. As a MultiItemEntity, it reports through
 * getItemType which layout a row uses, computed from type and the size of urlList. The other
 * fields are plain values with pass-through accessors.
 */
package com.alritec.module_base.base_api.res_data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * One moment (pyq) post. type is what was published: 0 text, 1 video, 2 pictures, 3 sound; urlList
 * holds its media and sec the video or sound length. createTime is a timestamp in milliseconds.
 */
public class FindBean implements MultiItemEntity {
    private int id;
    /**
     * userId is a String here, while FriendUserBean and FamilyMemberBean hold it as an int.
     */
    private String userId;
    private String nickname;
    private String avatar;
    private int gender;
    private String currentRoomId;
    private String content;
    private int type;
    /**
     * urlList starts as an empty ArrayList, but setUrlList can replace it with null, which is why
     * getItemType checks for null.
     */
    private List<String> urlList = new ArrayList<>();
    private int sec;
    private long createTime;
    private int commentCnt;
    private int likeCnt;
    /**
     * liked and self are primitive booleans and read false until set.
     */
    private boolean liked;
    private boolean self;

    /**
     * The list layouts: the published type, except that a post with a single picture uses the big
     * picture layout 4.
     */
    @Override
    public int getItemType() {
        // Worked cases: type 2 with one url gives 4, and type 2 with three urls gives 2. Type 2
        // with a null or empty list gives 2. Type 1 with one url gives 1, since only pictures
        // switch layout.
        if (type == 2 && urlList != null && urlList.size() == 1) {
            return 4;
        }
        // Any other type, including values outside 0 to 3, is returned as it is.
        return type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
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

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getCurrentRoomId() {
        return currentRoomId;
    }

    public void setCurrentRoomId(String currentRoomId) {
        this.currentRoomId = currentRoomId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<String> getUrlList() {
        return urlList;
    }

    public void setUrlList(List<String> urlList) {
        this.urlList = urlList;
    }

    public int getSec() {
        return sec;
    }

    public void setSec(int sec) {
        this.sec = sec;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getCommentCnt() {
        return commentCnt;
    }

    public void setCommentCnt(int commentCnt) {
        this.commentCnt = commentCnt;
    }

    public int getLikeCnt() {
        return likeCnt;
    }

    public void setLikeCnt(int likeCnt) {
        this.likeCnt = likeCnt;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public boolean isSelf() {
        return self;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }
}
