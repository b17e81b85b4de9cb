/*
 * Carries one set of values for a round: allowed and joined counts, coin cost, countdown, game id,
 * status, type, the next game time, the best user's id, and three lists of avatars, award records
 * and user ids. It only stores and returns these values; no method computes or checks anything.
 * Ranges and consistency therefore rest with whoever fills it, for example whether joinCnt matches
 * the size of userIdList.
 */
package com.alritec.module_base.base_api.res_data;

import java.util.List;

public class SugarInfoBean {
    private int allowCnt;
    /**
     * The three list fields have no initializer, so each getter returns null until its setter
     * runs; the setters keep the caller's list reference rather than copying it.
     */
    private List<String> avatarList;
    private List<QtghRecordBean> awardUserList;
    private int bestUserId;
    private int costCoin;
    private int countDown;
    private int gameId;
    private int joinCnt;
    /**
     * Kept as a raw string and never parsed here.
     */
    private String nextGameTime;
    private int status;
    private int type;
    private List<Integer> userIdList;

    public int getAllowCnt() {
        return this.allowCnt;
    }

    public void setAllowCnt(int allowCnt) {
        this.allowCnt = allowCnt;
    }

    public List<String> getAvatarList() {
        return this.avatarList;
    }

    public void setAvatarList(List<String> avatarList) {
        this.avatarList = avatarList;
    }

    public List<QtghRecordBean> getAwardUserList() {
        return this.awardUserList;
    }

    public void setAwardUserList(List<QtghRecordBean> awardUserList) {
        this.awardUserList = awardUserList;
    }

    public int getBestUserId() {
        return this.bestUserId;
    }

    public void setBestUserId(int bestUserId) {
        this.bestUserId = bestUserId;
    }

    public int getCostCoin() {
        return this.costCoin;
    }

    public void setCostCoin(int costCoin) {
        this.costCoin = costCoin;
    }

    public int getCountDown() {
        return this.countDown;
    }

    public void setCountDown(int countDown) {
        this.countDown = countDown;
    }

    public int getGameId() {
        return this.gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public int getJoinCnt() {
        return this.joinCnt;
    }

    public void setJoinCnt(int joinCnt) {
        this.joinCnt = joinCnt;
    }

    public String getNextGameTime() {
        return this.nextGameTime;
    }

    public void setNextGameTime(String nextGameTime) {
        this.nextGameTime = nextGameTime;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<Integer> getUserIdList() {
        return this.userIdList;
    }

    public void setUserIdList(List<Integer> userIdList) {
        this.userIdList = userIdList;
    }
}
