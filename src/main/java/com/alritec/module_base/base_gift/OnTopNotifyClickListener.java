/*
 * A single-method callback, so it can be given as a lambda.
 */
package com.alritec.module_base.base_gift;

/**
 * 点击顶部飘屏，roomId 为飘屏所属的房间。
 */
public interface OnTopNotifyClickListener {

    void onTopNotifyClick(String roomId);
}
