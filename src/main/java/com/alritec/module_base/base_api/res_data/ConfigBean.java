/*
 * Holds app-wide configuration strings and flags, each with a default, and passes them between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor form a pair that
 * writes and reads the same ten values in the same order: six strings, an int, a string list, then
 * two booleans as 0/1 ints. Any field added to one must go at the same position in the other.
 * CREATOR is the entry point the platform uses to rebuild instances.
 */
package com.alritec.module_base.base_api.res_data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ConfigBean implements Parcelable {

    /**
     * Android reads this static field to rebuild a ConfigBean from a Parcel and to size arrays of
     * it; newArray returns an array of nulls.
     */
    public static final Creator<ConfigBean> CREATOR = new Creator<ConfigBean>() {
        @Override
        public ConfigBean createFromParcel(Parcel in) {
            return new ConfigBean(in);
        }

        @Override
        public ConfigBean[] newArray(int size) {
            return new ConfigBean[size];
        }
    };
    /**
     * 消息通道
     */
    private String notifyChannel = "";
    /**
     * 进房欢迎语
     */
    private String welcomeMsg = "官方倡导绿色互动，请勿发布违法、低俗、暴力、广告等内容，禁止违规交易，违规者将被封禁账号。";
    /**
     * 骑乘资源前缀
     */
    private String dressUrlPrefix = "";

    /**
     * 服务管家qq
     */
    private String serviceQq = "";
    /**
     * 房间公告
     */
    private String roomNoticeMsg = "";
    /**
     * 服务管家userId
     */
    private String serviceUserId = "";
    /**
     * 是否开启灰色模式
     */
    private int isGrey = 0;
    /**
     * 是否发送口令红包
     */
    private boolean canSendRedPackage;
    /**
     * Starts as an empty list, so the Parcel constructor has a list to fill in place.
     */
    private List<String> greetWordList = new ArrayList<>();
    private boolean showLotteryFloatingScreen;//显示幸运转盘入口.

    /**
     * Reads in exactly the order writeToParcel writes. Field initializers run before this body, so
     * greetWordList is already an empty ArrayList when readStringList fills it. Each boolean comes
     * back true only for the value 1.
     */
    protected ConfigBean(Parcel in) {
        notifyChannel = in.readString();
        welcomeMsg = in.readString();
        dressUrlPrefix = in.readString();
        serviceQq = in.readString();
        roomNoticeMsg = in.readString();
        serviceUserId = in.readString();
        isGrey = in.readInt();
        in.readStringList(greetWordList);
        canSendRedPackage = in.readInt() == 1;
        showLotteryFloatingScreen = in.readInt() == 1;
    }

    /**
     * Sets only five strings, so roomNoticeMsg stays empty, isGrey stays 0, greetWordList stays
     * empty and both booleans stay false, while welcomeMsg takes the argument instead of its
     * default text.
     */
    public ConfigBean(String notifyChannel, String welcomeMsg, String dressUrlPrefix, String serviceQq, String serviceUserId) {
        this.notifyChannel = notifyChannel;
        this.welcomeMsg = welcomeMsg;
        this.dressUrlPrefix = dressUrlPrefix;
        this.serviceQq = serviceQq;
        this.serviceUserId = serviceUserId;
    }

    public boolean isShowLotteryFloatingScreen() {
        return showLotteryFloatingScreen;
    }

    public void setShowLotteryFloatingScreen(boolean showLotteryFloatingScreen) {
        this.showLotteryFloatingScreen = showLotteryFloatingScreen;
    }

    public List<String> getGreetWordList() {
        return greetWordList;
    }

    public void setGreetWordList(List<String> greetWordList) {
        this.greetWordList = greetWordList;
    }

    public boolean isCanSendRedPackage() {
        return canSendRedPackage;
    }

    public void setCanSendRedPackage(boolean canSendRedPackage) {
        this.canSendRedPackage = canSendRedPackage;
    }

    public int getIsGrey() {
        return isGrey;
    }

    public void setIsGrey(int grey) {
        isGrey = grey;
    }

    public String getServiceUserId() {
        return serviceUserId;
    }

    public void setServiceUserId(String serviceUserId) {
        this.serviceUserId = serviceUserId;
    }

    public String getRoomNoticeMsg() {
        return roomNoticeMsg;
    }

    public void setRoomNoticeMsg(String roomNoticeMsg) {
        this.roomNoticeMsg = roomNoticeMsg;
    }

    public String getDressUrlPrefix() {
        return dressUrlPrefix;
    }

    public void setDressUrlPrefix(String dressUrlPrefix) {
        this.dressUrlPrefix = dressUrlPrefix;
    }

    public String getNotifyChannel() {
        return notifyChannel;
    }

    public void setNotifyChannel(String notifyChannel) {
        this.notifyChannel = notifyChannel;
    }

    /**
     * This pair reads and writes welcomeMsg, and the getServiceQQ pair below reads and writes
     * serviceQq; callers must use the MSg and QQ spellings.
     */
    public String getWelcomeMSg() {
        return welcomeMsg;
    }

    public void setWelcomeMSg(String welcomeMSg) {
        this.welcomeMsg = welcomeMSg;
    }

    public String getServiceQQ() {
        return serviceQq;
    }

    public void setServiceQQ(String serviceQq) {
        this.serviceQq = serviceQq;
    }

    /**
     * Returns 0 because only strings, ints and a string list are written, with no file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order is the wire format the Parcel constructor reads back, and the two booleans are
     * written as 1 or 0 ints.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(notifyChannel);
        dest.writeString(welcomeMsg);
        dest.writeString(dressUrlPrefix);
        dest.writeString(serviceQq);
        dest.writeString(roomNoticeMsg);
        dest.writeString(serviceUserId);
        dest.writeInt(isGrey);
        dest.writeStringList(greetWordList);
        if (canSendRedPackage) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
        }
        if (isShowLotteryFloatingScreen()) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
        }
    }
}
