/*
 * Carries one user's lottery rewards: the winner's nickname, the lottery's name, a noticeType code
 * and a list of RewardBean entries, each giving a reward's name, quantity and value.
 */
package com.alritec.module_base.base_api.res_data;

import java.util.List;

/**
 * Lottery rewards of one user in an exclusive room (IM payload). noticeType picks the colours.
 */
public class LotteryRewMsgBean {
    private String nickname;
    private String lotteryName;
    private int noticeType;
    /**
     * rewardList has no initializer, so it is null until set, and a caller iterating it needs a
     * null check.
     */
    private List<RewardBean> rewardList;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getLotteryName() {
        return lotteryName;
    }

    public void setLotteryName(String lotteryName) {
        this.lotteryName = lotteryName;
    }

    public int getNoticeType() {
        return noticeType;
    }

    public void setNoticeType(int noticeType) {
        this.noticeType = noticeType;
    }

    public List<RewardBean> getRewardList() {
        return rewardList;
    }

    public void setRewardList(List<RewardBean> rewardList) {
        this.rewardList = rewardList;
    }

    /**
     * One reward line; quantity and rewardValue are separate ints, so a total such as 3 items of
     * value 10 giving 30 has to be computed by the reader.
     */
    public static class RewardBean {
        private String rewardName;
        private int quantity;
        private int rewardValue;

        public String getRewardName() {
            return rewardName;
        }

        public void setRewardName(String rewardName) {
            this.rewardName = rewardName;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public int getRewardValue() {
            return rewardValue;
        }

        public void setRewardValue(int rewardValue) {
            this.rewardValue = rewardValue;
        }
    }
}
