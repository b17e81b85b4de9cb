/*
 * Callback interface for room events: messages, gift animations, notifications, red packets,
 * invites, seat and mic updates, room entry, PK results and values, and connection state.
 * Implementers receive parsed beans or strings, one event per call.
 */
package com.alritec.module_base.bus;

import com.alritec.module_base.base_api.res_data.EnterRoomBean;
import com.alritec.module_base.base_api.res_data.GiftAnimBean;
import com.alritec.module_base.base_api.res_data.InviteBean;
import com.alritec.module_base.base_api.res_data.MsgFullTxtBean;
import com.alritec.module_base.base_api.res_data.MsgPkReslutBean;
import com.alritec.module_base.base_api.res_data.MsgPkValueListBean;
import com.alritec.module_base.base_api.res_data.RoomRedpacketBean;
import com.alritec.module_base.base_api.res_data.SeatListBean;
import com.alritec.module_base.base_api.res_data.TyMsgBean;
import com.alritec.module_base.base_api.res_data.gift.TopNotifyBean;

import java.util.List;

/**
 * 房间内消息回调监听
 */
public interface RoomMessageListener {
    /**
     * Receives two plain strings rather than a parsed bean.
     */
    void onSystemMessage(String bid, String message);
    void onGiftAnimation(GiftAnimBean giftAnimBean);
    void onTopNotify(TopNotifyBean topNotifyBean);
    void onTyMessage(TyMsgBean message);
    void onRedPacket(RoomRedpacketBean message);
    void onInvite(InviteBean inviteBean);
    void onSeatListUpdated(List<SeatListBean> beans);
    void onFullTextMessage(MsgFullTxtBean message);
    void onEnterRoom(EnterRoomBean bean);
    void onPkResult(MsgPkReslutBean result);

    void onPkValueList(MsgPkValueListBean pk_value_list);

    /**
     * Connection changes carry no data, so implementers track the state themselves.
     */
    void onRoomConnected();
    void onRoomDisconnected();

    /**
     * Carries an audio URL alongside the message text.
     */
    void onSystemMessageUpdated(String message, String audioUrl);

    /**
     * countDowns holds one countdown per seat; an empty list is possible.
     */
    void onMicUsersUpdated(List<Integer> countDowns);
}
