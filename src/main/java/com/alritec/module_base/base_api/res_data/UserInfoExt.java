/*
 * Holds extra profile data for a user: a type string, rich and charm levels, a fresh flag, and
 * string fields for decorations such as head frame, entry effect, vehicle, mic effect, special id,
 * chat pop and label. Every string field starts as an empty string, so a reader sees "" unless a
 * setter or deserializer stores null. The int levels default to 0 and the flag to false. Getters
 * and setters only read and write fields, with no checks.
 */
package com.alritec.module_base.base_api.res_data;

public class UserInfoExt {
    /**
     * Starts as "" so callers can compare or display it without a null check when no value was
     * ever set.
     */
    private String userType ="";
    /**
     * Both levels read as 0 when never set, so 0 cannot be told apart from a missing value.
     */
    private int richLevel;
    private int charmLevel;
    private boolean fresh;

    /**
     * 挂件
     */
    private String headFrame = "";

    /**
     * 进场特效
     */
    private String entryEffect = "";

    private String vehicle = "";
    private String micEffect = "";
    private String specialId = "";

    private String chatPop = "";

    public String getChatPop() {
        return chatPop;
    }

    public void setChatPop(String chatPop) {
        this.chatPop = chatPop;
    }

    private String label = "";


    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getHeadFrame() {
        return headFrame;
    }

    public void setHeadFrame(String headFrame) {
        this.headFrame = headFrame;
    }

    public String getEntryEffect() {
        return entryEffect;
    }

    public void setEntryEffect(String entryEffect) {
        this.entryEffect = entryEffect;
    }

    public String getVehicle() {
        return vehicle;
    }

    public void setVehicle(String vehicle) {
        this.vehicle = vehicle;
    }

    public String getMicEffect() {
        return micEffect;
    }

    public void setMicEffect(String micEffect) {
        this.micEffect = micEffect;
    }

    public String getSpecialId() {
        return specialId;
    }

    public void setSpecialId(String specialId) {
        this.specialId = specialId;
    }

    public int getCharmLevel() {
        return charmLevel;
    }

    public void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
    }

    public boolean isFresh() {
        return fresh;
    }

    public void setFresh(boolean fresh) {
        this.fresh = fresh;
    }

    public int getRichLevel() {
        return richLevel;
    }

    public void setRichLevel(int richLevel) {
        this.richLevel = richLevel;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
