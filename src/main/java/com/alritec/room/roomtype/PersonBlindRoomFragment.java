/*
 * Hosts the blind-date voice room for a person layout: it binds a matching seat grid and passes
 * room callbacks from the base fragment to it. Seat lists, countdowns, speaking state, and avatar
 * and name changes looked up by member ID each go to the grid, and a room refresh resets all mics.
 * Each callback returns early when the grid is null after unbinding.
 */
package com.alritec.room.roomtype;

import android.os.Bundle;

import butterknife.BindView;

import com.alritec.module_base.base_api.res_data.SeatListBean;
import com.alritec.module_base.bus.RoomChatManager;
import com.alritec.room.R;
import com.alritec.room.R2;
import com.alritec.room.listener.SeatClickListener;
import com.alritec.room.widget.PersonBlindMicView;

import java.util.HashMap;
import java.util.List;

public class PersonBlindRoomFragment extends BaseRoomFragment implements SeatClickListener {

    @BindView(R2.id.micRv)
    PersonBlindMicView tyMicView;


    /**
     * Builds the fragment with the room ID stored under the "roomId" argument key.
     */
    public static PersonBlindRoomFragment showOperateDialog(String roomId) {
        PersonBlindRoomFragment fragment = new PersonBlindRoomFragment();
        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDataLoaded(HashMap<String, Integer> usersMap) {
        if (tyMicView == null) {
            return;
        }
        // A seat is marked speaking when its user ID is a key of usersMap; with keys {u1}, seat 0
        // holding u1 speaks and a seat holding u2 does not.
        for (int i = 0; i < tyMicView.getData().size(); i++) {
            final SeatListBean bean = tyMicView.getData().get(i);
            if (bean != null) {
                bean.setMicSpeaking(usersMap.containsKey(bean.getUserId()));
                tyMicView.updateMic(i, bean);
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // The grid is bound by now, so it needs no null check; the fragment handles seat clicks.
        tyMicView.setMicClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_room_blind_person;
    }

    @Override
    public void onSeatListUpdated(List<SeatListBean> list) {
        super.onSeatListUpdated(list);
        if (tyMicView != null) {
            // The grid gets the same list the base class has just processed.
            tyMicView.setData(list);
        }
    }

    @Override
    public void onMicUsersUpdated(List<Integer> countDowns) {
        if (tyMicView != null) {
            // The countdown list is handed to the grid unchanged.
            tyMicView.setCoutDown(countDowns);
        }
    }

    @Override
    public void onRoomRefresh() {
        super.onRoomRefresh();
        if (tyMicView != null) {
            // Only the mics are reset; countdowns are not cleared separately.
            tyMicView.resetMics();
        }
    }

    @Override
    public void onSystemMessage(String memberId, String imgUrl) {
        // The seat is null when the member holds no seat, and then the avatar change is dropped.
        final SeatListBean bean = RoomChatManager.getInstance().getSeatByUserId(memberId);
        if (bean != null) {
            if (tyMicView != null) {
                tyMicView.setMicAvatar(bean.getSeatIndex(), imgUrl);
            }
        }
    }

    @Override
    public void onSystemMessageUpdated(String memberId, String name) {
        // A member without a seat gets no name update.
        final SeatListBean bean = RoomChatManager.getInstance().getSeatByUserId(memberId);
        if (bean != null) {
            if (tyMicView != null) {
                tyMicView.setMicName(bean.getSeatIndex(), name);
            }
        }
    }

}
