package com.alritec.module_base.bus.callback;

/**
 * 进房结果回调（RoomChatManager.joinRoomWithCallback）。
 */
public interface RoomJoinCallback {
    /** 开始进房（请求已发出） */
    void onStart();

    /** 已进入房间 */
    void onSuccess();

    /** 进房失败 */
    void onError(String msg);

    /** 没有进房：要进的就是当前所在的房间 */
    void onCancel();
}
