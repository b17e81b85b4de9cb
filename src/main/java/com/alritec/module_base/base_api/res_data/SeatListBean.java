/*
 * Holds the state of one seat as shown to the user (occupant id, nickname, avatar, gender, level,
 * charm value, lock, mute, speaking, selection and index). It also compares an old and a new
 * snapshot of the same seat in two ways. isEqule reports whether a fixed set of fields all match.
 * isOnlyCharmValueChange reports whether those fields match while the charm value differs, so a
 * caller can tell a full change from a charm-only change. String fields start as empty strings
 * rather than null, and the equals calls in both comparisons depend on that for the argument's
 * values.
 */
package com.alritec.module_base.base_api.res_data;

public class SeatListBean {

    private String avatar = "";
    private int charmValue;

    private int level;

    private boolean locked;
    private int gender;

    private int type;

    private boolean isSelected;

    private int seatIndex;

    private String nickname = "";

    private String userId = "";

    private boolean mute;

    private boolean micSpeaking;

    private String hf = "";

    /**
     * These public fields are read and written directly and take part in neither comparison, so a
     * change in them alone is invisible to isEqule and isOnlyCharmValueChange.
     */
    public boolean isPlaying;
    public boolean isShowTotalScore;
    public boolean isCaptain;
    public String stateDesc;
    public String totalScore;

    public String getHf() {
        return hf;
    }

    public void setHf(String hf) {
        this.hf = hf;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isMicSpeaking() {
        return micSpeaking;
    }

    public void setMicSpeaking(boolean micSpeaking) {
        this.micSpeaking = micSpeaking;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getCharmValue() {
        return charmValue;
    }

    public void setCharmValue(int charmValue) {
        this.charmValue = charmValue;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public boolean isMute() {
        return mute;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getSeatIndex() {
        return seatIndex;
    }

    public void setSeatIndex(int seatIndex) {
        this.seatIndex = seatIndex;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }


    /**
     * 比较麦位的信息  判断前后两个mic是否一致
     */
    public boolean isEqule(SeatListBean seatBean) {
        // A null argument counts as different instead of throwing.
        if (seatBean == null) {
            return false;
        } else {
            // Compares eleven fields; hf and micSpeaking are not among them, so two beans that
            // differ only there count as equal. Strings are compared with equals called on the
            // argument's getters, so the argument's userId, nickname and avatar must be non-null.
            return seatBean.getUserId().equals(this.userId) &&
                    seatBean.isLocked() == this.locked &&
                    seatBean.isMute() == this.mute &&
                    seatBean.getNickname().equals(this.nickname) &&
                    seatBean.getGender() == this.gender &&
                    seatBean.getAvatar().equals(this.avatar) &&
                    seatBean.getType() == this.type &&
                    seatBean.getLevel() == this.level &&
                    seatBean.getCharmValue() == this.charmValue &&
                    seatBean.isSelected() == this.isSelected &&
                    seatBean.getSeatIndex() == this.seatIndex;
        }

    }

    /**
     * 比较麦位的信息  判断前后两个相比  是否只有魅力值变化
     */
    public boolean isOnlyCharmValueChange(SeatListBean seatBean) {
        if (seatBean == null) {
            return false;
        } else {
            // Requires the isEqule fields except charm, plus hf, to match, and the charm value to
            // differ. Example: two beans identical except charm 10 and 12 give true; charm 10 on
            // both gives false; charm 10 and 12 with different nicknames gives false. Because
            // isEqule needs equal charm and this method needs unequal charm, the two never both
            // return true for the same pair.
            return seatBean.getUserId().equals(this.userId) &&
                    seatBean.isLocked() == this.locked &&
                    seatBean.isMute() == this.mute &&
                    seatBean.getNickname().equals(this.nickname) &&
                    seatBean.getGender() == this.gender &&
                    seatBean.getAvatar().equals(this.avatar) &&
                    seatBean.getType() == this.type &&
                    seatBean.getLevel() == this.level &&
                    seatBean.isSelected() == this.isSelected &&
                    seatBean.getSeatIndex() == this.seatIndex &&
                    seatBean.getHf().equals(this.hf) && seatBean.getCharmValue() != this.charmValue;
        }

    }
}
