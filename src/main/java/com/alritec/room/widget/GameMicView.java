/*
 * Lays out nine GameMicItemView seats, gives each its fixed role once at inflation (host, manager,
 * six numbered seats, boss), and keeps seatList with indexes matching the item array. setData
 * replaces the whole list and binds every entry through setMicSeatAndRefresh and setMicSeat. Later
 * single-seat updates go through setMicSeat, which binds the view and stores the bean at the same
 * index. Taps forward the stored bean and its index to the SeatClickListener, and the emoji,
 * animation and speaking calls address seats by the same 0-based index.
 */
package com.alritec.room.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alritec.module_base.base_api.res_data.SeatListBean;
import com.alritec.room.listener.SeatClickListener;
import com.alritec.room.R;

import java.util.ArrayList;
import java.util.List;

public class GameMicView extends ConstraintLayout {

    private GameMicItemView micItem1;
    private GameMicItemView micItem2;
    private GameMicItemView micItem3;
    private GameMicItemView micItem4;
    private GameMicItemView micItem5;
    private GameMicItemView micItem6;
    private GameMicItemView micItem7;
    private GameMicItemView micItem8;
    private GameMicItemView micItem9;
    /**
     * The nine items in seat order, so index 0 is the host seat and index 8 the boss seat; every
     * index-based method looks items up here.
     */
    private GameMicItemView[] micItems;

    private SeatClickListener clickListener;
    /**
     * Seat data by 0-based position, kept in step with micItems; empty until setData runs.
     */
    private List<SeatListBean> seatList = new ArrayList<>();

    public GameMicView(Context context) {
        super(context);
        initView(context);
    }

    public GameMicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GameMicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.room_layout_game_mic_view, this, true);

        micItem1 = view.findViewById(R.id.mic_1_layout);
        micItem2 = view.findViewById(R.id.mic_2_layout);
        micItem3 = view.findViewById(R.id.mic_3_layout);
        micItem4 = view.findViewById(R.id.mic_4_layout);
        micItem5 = view.findViewById(R.id.mic_5_layout);
        micItem6 = view.findViewById(R.id.mic_6_layout);
        micItem7 = view.findViewById(R.id.mic_7_layout);
        micItem8 = view.findViewById(R.id.mic_8_layout);
        micItem9 = view.findViewById(R.id.mic_9_layout);
        micItems = new GameMicItemView[]{micItem1, micItem2, micItem3,
                micItem4, micItem5, micItem6, micItem7, micItem8, micItem9};

        // Roles are set before any data arrives because bindSeat reads micRole to pick the
        // empty-seat icon.
        micItem1.setMicRoleHost(0);
        micItem2.setMicRoleManager(1);
        micItem3.setMicRoleCommon(2);
        micItem4.setMicRoleCommon(3);
        micItem5.setMicRoleCommon(4);
        micItem6.setMicRoleCommon(5);
        micItem7.setMicRoleCommon(6);
        micItem8.setMicRoleCommon(7);
        micItem9.setMicRoleBoss(8);

        // Each tap fires only when seatList has an entry at that index, e.g. the fifth item needs
        // size >= 5 for get(4); clickListener is dereferenced without a check, so setClickListener
        // must be called before a seat with data is tapped.
        micItem1.setOnClickListener(v -> {
            if (seatList.size() >= 1)
            clickListener.onSeatClick(v, seatList.get(0), 0);
        });
        micItem2.setOnClickListener(v -> {
            if (seatList.size() >= 2)
            clickListener.onSeatClick(v, seatList.get(1), 1);
        });
        micItem3.setOnClickListener(v -> {
            if (seatList.size() >= 3)
            clickListener.onSeatClick(v, seatList.get(2), 2);
        });
        micItem4.setOnClickListener(v -> {
            if (seatList.size() >= 4)
            clickListener.onSeatClick(v, seatList.get(3), 3);
        });
        micItem5.setOnClickListener(v -> {
            if (seatList.size() >= 5)
            clickListener.onSeatClick(v, seatList.get(4), 4);
        });
        micItem6.setOnClickListener(v -> {
            if (seatList.size() >= 6)
            clickListener.onSeatClick(v, seatList.get(5), 5);
        });
        micItem7.setOnClickListener(v -> {
            if (seatList.size() >= 7)
            clickListener.onSeatClick(v, seatList.get(6), 6);
        });
        micItem8.setOnClickListener(v -> {
            if (seatList.size() >= 8)
            clickListener.onSeatClick(v, seatList.get(7), 7);
        });
        micItem9.setOnClickListener(v -> {
            if (seatList.size() >= 9)
            clickListener.onSeatClick(v, seatList.get(8), 8);
        });
    }

    public void setClickListener(SeatClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * 播放emoji
     *
     * @param seatPos - 座位pos(0开始)
     * @param url     - emoji url
     */
    public void setMicEmoji(int seatPos, String url) {
        if (seatPos < 0 || seatPos > seatList.size()) return;
        micItems[seatPos].loadEmoji(url);
    }

    /**
     * 播放效果
     *
     * @param seatPos - 座位pos(0开始)
     * @param url     - 效果 url
     */
    public void setMicAnimation(int seatPos, String url) {
        if (seatPos < 0 || seatPos > seatList.size()) return;
        micItems[seatPos].loadAnimation(url);
    }

    /**
     * 更新麦位波纹
     *
     * @param seatPos - seatPos(0开始)
     * @param bean    - seat res data
     */
    public void updateMicSpeaking(int seatPos, SeatListBean bean) {
        // No bounds check here: seatPos must be 0 to 8 and bean must be non-null.
        if (bean.isMicSpeaking()) {
            micItems[seatPos].showSoundWave();
        } else {
            micItems[seatPos].hideSoundWave();
        }
    }

    /**
     * 更新单个麦位并刷新
     *
     * @param seatPos - seatPos(0开始)
     * @param bean    - seat res data
     */
    public void setMicSeatAndRefresh(int seatPos, SeatListBean bean, Boolean updated) {
        // Delegates to setMicSeat, which applies the bounds check.
        setMicSeat(seatPos, bean);
    }

    /**
     * 更新某麦位状态
     *
     * @param seatPos - seatPos (0开始)
     * @param bean    - seat res data
     */
    public void setMicSeat(int seatPos, SeatListBean bean) {
        // Positions outside the current list are ignored, so a seat can only be updated once
        // setData has filled the list that far.
        if (seatPos < 0 || seatPos >= seatList.size()) return;
        micItems[seatPos].bindSeat(bean);
        seatList.set(seatPos, bean);
    }

    /**
     * 获取麦位列表
     */
    public List<SeatListBean> getData() {
        // Returns the internal list itself, so a caller's changes to it alter click handling and
        // the bounds checks.
        return seatList;
    }

    /**
     * 设置麦位列表
     */
    public void setData(List<SeatListBean> seatList) {
        // The internal list is filled before the loop because setMicSeat rejects any index at or
        // above its size; the loop then binds each bean and stores it again at its index.
        this.seatList.clear();
        this.seatList.addAll(seatList);
        for (int i = 0; i < seatList.size(); i++) {
            setMicSeatAndRefresh(i, seatList.get(i), true);
        }
    }

    public void onRoomEvent(String eventType, String payloadJson) {

    }

    public void onRoomEventFlagged(String eventType, String payloadJson, boolean processed) {

    }

    public void onStateChanged(String stateType, boolean state) {

    }

    /**
     * Returns false for every event type.
     */
    public boolean canHandle(String eventType) {
        return false;
    }

    public void onPermissionChanged(String permissionType, boolean permission) {

    }
}
