/*
 * Carries two relation flags, friend and liked, through plain accessors; both read as false when
 * never set.
 */
package com.alritec.module_base.base_api.res_data;

public class UserRealationBean {
    private boolean friend;
    private boolean liked;

    public boolean isFriend() {
        return friend;
    }

    public void setFriend(boolean friend) {
        this.friend = friend;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }
}
