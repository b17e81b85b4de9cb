/*
 * Holds one rank row: a user id, avatar, nickname, charm, rich and noble levels, an amount and a
 * showType, and writes them to and reads them from a Parcel. writeToParcel and the Parcel
 * constructor must handle the fields in the same order and with the same types, since a Parcel
 * carries no field names.
 */
package com.alritec.module_base.base_api.res_data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One rank row. Parcelable because the rank pages receive their rows in the fragment arguments.
 * showType 0 means amount is the row's own value; otherwise it is the gap to the row above.
 */
public class RankItemBean implements Parcelable {

    private String userId;
    private String avatar;
    private String nickname;
    private int charmLevel;
    private int richLevel;
    private int nobleLevel;
    private long amount;
    private int showType;

    public RankItemBean() {
    }

    /**
     * Reads in write order: three strings, three ints, a long, then an int; reading amount with
     * readInt instead would leave showType reading the long's remaining bytes.
     */
    protected RankItemBean(Parcel in) {
        userId = in.readString();
        avatar = in.readString();
        nickname = in.readString();
        charmLevel = in.readInt();
        richLevel = in.readInt();
        nobleLevel = in.readInt();
        amount = in.readLong();
        showType = in.readInt();
    }

    /**
     * CREATOR is the static field that the Parcelable mechanism looks up to rebuild single items
     * and arrays.
     */
    public static final Creator<RankItemBean> CREATOR = new Creator<RankItemBean>() {
        @Override
        public RankItemBean createFromParcel(Parcel in) {
            return new RankItemBean(in);
        }

        @Override
        public RankItemBean[] newArray(int size) {
            return new RankItemBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(avatar);
        dest.writeString(nickname);
        dest.writeInt(charmLevel);
        dest.writeInt(richLevel);
        dest.writeInt(nobleLevel);
        dest.writeLong(amount);
        dest.writeInt(showType);
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    public String getUserId() {
        return userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public int getCharmLevel() {
        return charmLevel;
    }

    public int getRichLevel() {
        return richLevel;
    }

    public int getNobleLevel() {
        return nobleLevel;
    }

    public long getAmount() {
        return amount;
    }

    public int getShowType() {
        return showType;
    }
}
