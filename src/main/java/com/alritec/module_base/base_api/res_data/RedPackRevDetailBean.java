/*
 * One receiver of a red packet: avatar, nickname, coins opened and whether they got the best luck.
 * All are read-only.
 */
package com.alritec.module_base.base_api.res_data;

public class RedPackRevDetailBean {

    private String avatar;
    private String nickname;
    private int openCoin;
    private boolean bestLuck;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public int getOpenCoin() {
        return openCoin;
    }

    public boolean isBestLuck() {
        return bestLuck;
    }
}
