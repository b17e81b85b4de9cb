/*
 * Holds a user's profile (identity, avatar, nickname, location, job, levels, counts, room and
 * family details, voice intro, photos). It implements Parcelable so it can be written to and
 * rebuilt from an Android Parcel. Only some fields cross a parcel: writeToParcel writes twenty-one
 * values in a fixed order, and the Parcel constructor reads them back in that same order. Every
 * other field comes back with its declared default. Getters return the stored references directly;
 * most string fields start as empty strings, while the rest start null.
 */
package com.alritec.module_base.base_api.res_data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class UserInfo implements Parcelable {
    /**
     * The following are not written to the parcel: label, nobleLevel, showUserId, the room cover
     * and title, the family fields, the voice fields, the visitor counts, headFrame, feedProfile,
     * userType, specialId and photoList. After a round trip they hold their declared defaults, for
     * example label null, visitorCnt 0 and photoList a new empty list.
     */
    private String label;
    private String avatar = "";
    private String city = "";
    private String nickname = "";
    private String signature = "";

    private int nobleLevel;

    private String showUserId;
    private String currentRoomCover = "";

    private int currentFamilyId;

    /**
     * Kept as a string, unlike the int family id, and null until set.
     */
    private String currentFamilyHotValue;

    private String currentFamilyCover;
    private String voiceUrl = "";
    private int voiceSec;

    /**
     * Explicitly 0, the same as the int default; neither visitor count is parceled.
     */
    private int visitorCnt = 0;
    private int newVisitorCnt = 0;
    private String currentRoomTitle = "";
    private String currentFamilyTitle = "";
    private String headFrame = "";
    /**
     * Starts as a fresh FeedProfileBean, so the getter returns non-null unless setFeedProfile is
     * given null.
     */
    private FeedProfileBean feedProfile = new FeedProfileBean();
    private String userType = "";
    private String specialId = "";
    /**
     * Starts as an empty ArrayList. The getter returns this same list, so callers adding to it
     * change this object, and the setter stores the given reference without copying.
     */
    private List<String> photoList = new ArrayList<>();
    private int height = 0;
    private int age;
    private String birthday;
    private int cityCode;
    private int gender;
    private String province;
    private String job = "";
    private int jobCode;
    private int provinceCode;
    private String userId;
    private int richLevel;
    private int charmLevel;
    private String currentRoomId;
    private boolean idcardAuth;
    /**
     * These three counts are parceled as ints at the end, just before idcardAuth.
     */
    private int fansCnt,/*粉丝数量*/
            focusCnt,/*关注数量*/
            friendCnt/*好友数量*/;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getNobleLevel() {
        return nobleLevel;
    }

    public void setNobleLevel(int nobleLevel) {
        this.nobleLevel = nobleLevel;
    }

    public String getShowUserId() {
        return showUserId;
    }

    public void setShowUserId(String showUserId) {
        this.showUserId = showUserId;
    }

    public String getCurrentRoomCover() {
        return currentRoomCover;
    }

    public void setCurrentRoomCover(String currentRoomCover) {
        this.currentRoomCover = currentRoomCover;
    }

    public int getCurrentFamilyId() {
        return currentFamilyId;
    }

    public void setCurrentFamilyId(int currentFamilyId) {
        this.currentFamilyId = currentFamilyId;
    }

    public String getCurrentFamilyHotValue() {
        return currentFamilyHotValue;
    }

    public void setCurrentFamilyHotValue(String currentFamilyHotValue) {
        this.currentFamilyHotValue = currentFamilyHotValue;
    }

    public String getCurrentFamilyCover() {
        return currentFamilyCover;
    }

    public void setCurrentFamilyCover(String currentFamilyCover) {
        this.currentFamilyCover = currentFamilyCover;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    public int getVoiceSec() {
        return voiceSec;
    }

    public void setVoiceSec(int voiceSec) {
        this.voiceSec = voiceSec;
    }

    public int getVisitorCnt() {
        return visitorCnt;
    }

    public void setVisitorCnt(int visitorCnt) {
        this.visitorCnt = visitorCnt;
    }

    public int getNewVisitorCnt() {
        return newVisitorCnt;
    }

    public void setNewVisitorCnt(int newVisitorCnt) {
        this.newVisitorCnt = newVisitorCnt;
    }

    public String getCurrentRoomTitle() {
        return currentRoomTitle;
    }

    public void setCurrentRoomTitle(String currentRoomTitle) {
        this.currentRoomTitle = currentRoomTitle;
    }

    public String getCurrentFamilyTitle() {
        return currentFamilyTitle;
    }

    public void setCurrentFamilyTitle(String currentFamilyTitle) {
        this.currentFamilyTitle = currentFamilyTitle;
    }

    public String getHeadFrame() {
        return headFrame;
    }

    public void setHeadFrame(String headFrame) {
        this.headFrame = headFrame;
    }


    public FeedProfileBean getFeedProfile() {
        return feedProfile;
    }

    public void setFeedProfile(FeedProfileBean feedProfile) {
        this.feedProfile = feedProfile;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getSpecialId() {
        return specialId;
    }

    public void setSpecialId(String specialId) {
        this.specialId = specialId;
    }

    public List<String> getPhotoList() {
        return photoList;
    }

    public void setPhotoList(List<String> photoList) {
        this.photoList = photoList;
    }

    public int getRichLevel() {
        return richLevel;
    }

    public void setRichLevel(int richLevel) {
        this.richLevel = richLevel;
    }

    public int getCharmLevel() {
        return charmLevel;
    }

    public void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getCityCode() {
        return cityCode;
    }

    public void setCityCode(int cityCode) {
        this.cityCode = cityCode;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getProvince() {
        return province;
    }

    public String getJob() {
        return job;
    }

    public boolean isIdcardAuth() {
        return idcardAuth;
    }

    public void setIdcardAuth(boolean idcardAuth) {
        this.idcardAuth = idcardAuth;
    }

    public int getFansCnt() {
        return fansCnt;
    }

    public void setFansCnt(int fansCnt) {
        this.fansCnt = fansCnt;
    }

    public int getFocusCnt() {
        return focusCnt;
    }

    public void setFocusCnt(int focusCnt) {
        this.focusCnt = focusCnt;
    }

    public int getFriendCnt() {
        return friendCnt;
    }

    public void setFriendCnt(int friendCnt) {
        this.friendCnt = friendCnt;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public int getJobCode() {
        return jobCode;
    }

    public void setJobCode(int jobCode) {
        this.jobCode = jobCode;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public int getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(int provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCurrentRoomId() {
        return currentRoomId;
    }

    public void setCurrentRoomId(String currentRoomId) {
        this.currentRoomId = currentRoomId;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Leaves every field at its declared default, for example avatar as an empty string and userId
     * null.
     */
    public UserInfo() {

    }

    /**
     * Reads the values in exactly the order writeToParcel wrote them: an int, then three strings,
     * then two ints, and so on. Field initializers run before this body, so parceled fields are
     * overwritten while unparceled ones keep their defaults. Adding, removing or moving a read
     * without the matching write shifts every later value onto the wrong field.
     */
    protected UserInfo(Parcel in) {
        age = in.readInt();
        // readString gives null here if null was written, replacing the empty-string default.
        avatar = in.readString();
        birthday = in.readString();
        city = in.readString();
        cityCode = in.readInt();
        gender = in.readInt();
        nickname = in.readString();
        province = in.readString();
        provinceCode = in.readInt();
        signature = in.readString();
        userId = in.readString();
        richLevel = in.readInt();
        charmLevel = in.readInt();
        currentRoomId = in.readString();
        height = in.readInt();
        job = in.readString();
        jobCode = in.readInt();
        fansCnt = in.readInt();
        focusCnt = in.readInt();
        friendCnt = in.readInt();
        // Only 1 maps to true; writeToParcel writes either 1 or 0.
        idcardAuth = in.readInt() == 1;
    }

    /**
     * Android's Parcelable contract looks up this static CREATOR to rebuild instances.
     * createFromParcel delegates to the Parcel constructor, and newArray returns an array of the
     * given size filled with nulls.
     */
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Twenty-one values, twelve ints and nine strings, written in the order the Parcel
        // constructor reads them.
        dest.writeInt(age);
        dest.writeString(avatar);
        dest.writeString(birthday);
        dest.writeString(city);
        dest.writeInt(cityCode);
        dest.writeInt(gender);
        dest.writeString(nickname);
        dest.writeString(province);
        dest.writeInt(provinceCode);
        dest.writeString(signature);
        dest.writeString(userId);
        dest.writeInt(richLevel);
        dest.writeInt(charmLevel);
        dest.writeString(currentRoomId);
        dest.writeInt(height);
        dest.writeString(job);
        dest.writeInt(jobCode);
        dest.writeInt(fansCnt);
        dest.writeInt(focusCnt);
        dest.writeInt(friendCnt);
        // The boolean is stored as an int, 1 for true and 0 for false, matching the == 1 test on
        // read.
        if (idcardAuth) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
        }
    }
}
