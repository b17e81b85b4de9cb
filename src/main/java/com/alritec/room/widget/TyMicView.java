/*
 * A vertical layout of nine seat views inflated from one layout. Each seat is given a role and an
 * index: host 0, manager 1, common 2 to 7 and boss 8. A list of seat data runs in parallel with
 * the seatViews array, so entry i belongs to seat view i. setData replaces the list and binds
 * every entry to its view, and setMicSeat replaces one entry that already exists. A tap on a seat
 * sends the view, its data entry and its index to the click listener, but only if the list has an
 * entry for that seat. Speaking waves and countdowns are passed straight to the seat views by
 * index.
 */
package com.alritec.room.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.alritec.module_base.base_api.res_data.SeatListBean;
import com.alritec.room.listener.SeatClickListener;
import com.alritec.room.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 定制化麦序布局
 */


public class TyMicView extends LinearLayout {

    private CommonMicItemView seat1;    /// 房主麦
    private CommonMicItemView seat2;    //  管理麦
    private CommonMicItemView seat3;
    private CommonMicItemView seat4;
    private CommonMicItemView seat5;
    private CommonMicItemView seat6;
    private CommonMicItemView seat7;
    private CommonMicItemView seat8;
    private CommonMicItemView seat9;    //老板麦


    /**
     * Holds seat1 to seat9 in order, so index i is seat i+1. Every index-based method here reads
     * this array.
     */
    private CommonMicItemView[] seatViews;
    /**
     * Must be set before a seat with data can be tapped, because the click handlers call it
     * without a null check.
     */
    private SeatClickListener micClickListener;


    /**
     * The list this view owns. setData copies entries into it, while getData returns it directly.
     */
    private List<SeatListBean> seatList = new ArrayList<>();

    public TyMicView(Context context) {
        super(context);
        initViews(context);
    }


    public TyMicView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews(context);
    }

    public TyMicView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        initViews(context);
    }

    private void initViews(Context context) {

        setOrientation(VERTICAL);
        // With attachToRoot true, inflate returns the root passed in, so mRoot is this view
        // itself.
        View mRoot = LayoutInflater.from(context).inflate(R.layout.room_layout_chatting_mic_view, this, true);
        seat1 = mRoot.findViewById(R.id.mic_1_layout);
        seat2 = mRoot.findViewById(R.id.mic_2_layout);
        seat3 = mRoot.findViewById(R.id.mic_3_layout);
        seat4 = mRoot.findViewById(R.id.mic_4_layout);
        seat5 = mRoot.findViewById(R.id.mic_5_layout);
        seat6 = mRoot.findViewById(R.id.mic_6_layout);
        seat7 = mRoot.findViewById(R.id.mic_7_layout);
        seat8 = mRoot.findViewById(R.id.mic_8_layout);
        seat9 = mRoot.findViewById(R.id.mic_9_layout);


        seatViews = new CommonMicItemView[]{seat1, seat2, seat3, seat4, seat5, seat6, seat7, seat8, seat9};
        /* 房主麦 */
        seat1.setMicRoleHost(0);
        // Each role index matches the seat's position in seatViews.
        seat2.setMicRoleManager(1);

        seat3.setMicRoleCommon(2);

        seat4.setMicRoleCommon(3);
        seat5.setMicRoleCommon(4);
        seat6.setMicRoleCommon(5);
        seat7.setMicRoleCommon(6);
        seat8.setMicRoleCommon(7);
        seat9.setMicRoleBoss(8);

        seat1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A seat tap does nothing until seatList has an entry for that seat; with five
                // entries, taps on seat6 to seat9 are ignored.
                if (seatList.size() >= 1) {
                    micClickListener.onSeatClick(v, seatList.get(0), 0);
                }
            }
        });

        seat2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (seatList.size() >= 2) {
                    micClickListener.onSeatClick(v, seatList.get(1), 1);
                }
            }

        });
        seat3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (seatList.size() >= 3) {


                    micClickListener.onSeatClick(v, seatList.get(2), 2);
                }
            }

        });
        seat4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (seatList.size() >= 4) {

                    micClickListener.onSeatClick(v, seatList.get(3), 3);

                }
            }

        });
        seat5.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (seatList.size() >= 5) {
                    micClickListener.onSeatClick(v, seatList.get(4), 4);


                }
            }

        });
        seat6.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (seatList.size() >= 6) {

                    micClickListener.onSeatClick(v, seatList.get(5), 5);

                }
            }

        });
        seat7.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (seatList.size() >= 7) {

                    micClickListener.onSeatClick(v, seatList.get(6), 6);

                }
            }

        });
        seat8.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (seatList.size() >= 8) {
                    micClickListener.onSeatClick(v, seatList.get(7), 7);


                }
            }

        });
        seat9.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (seatList.size() >= 9) {

                    micClickListener.onSeatClick(v, seatList.get(8), 8);

                }
            }

        });
    }

    public void setMicClickListener(SeatClickListener listener) {
        this.micClickListener = listener;
    }

    public void setMicName(int index, String name) {
        if (index >= 0 && index <= seatList.size()) {
            seatViews[index].loadAnimIcon(name);

        }
    }

    public void setMicAvatar(int index, String iconUrl) {
        if (index >= 0 && index <= seatList.size()) {
            seatViews[index].showEmoji(iconUrl);

        }
    }

    public void validateMicIndex(int index, String name) {
        if (index >= 0 && index > seatList.size()) {

        }
    }

    /**
     * @param index   麦位
     * @param seatRes 麦数据
     */
    public void setMicSpeaking(int index, SeatListBean seatRes) {
        /* 显示麦序说话的声波 */
        if (seatRes.isMicSpeaking()) {

            // index must be 0 to 8, because seatViews is read without a bounds check. seatRes only
            // supplies the speaking flag and is not stored in seatList.
            this.seatViews[index].showSoundWave();
        } else {
            this.seatViews[index].stopSoundWave();
        }
    }

    /**
     * 麦序更新
     */
    public void updateMic(int index, SeatListBean seatRes, Boolean isAnimate) {

        //这里刷新单个Item
        setMicSeat(index, seatRes);
    }

    /**
     * 设置麦位
     */
    public void setMicSeat(int index, SeatListBean seatRes) {

        // Only indexes already in seatList are updated and the list never grows here, so setData
        // decides which seats can be bound. After setData with nine entries, setMicSeat(3, x)
        // rebinds seat4 and replaces entry 3.
        if (index >= 0 && index < seatList.size()) {
            seatViews[index].bindSeat(seatRes);
            seatList.set(index, seatRes);
        }
    }

    public void resetMics() {
        for (int i = 0; i < seatViews.length; i++) {
            // Calls tickCountDown on all nine seat views.
            seatViews[i].tickCountDown();
        }
    }

    public void setCoutDown(List<Integer> datas) {
        // Needs at least nine values; a shorter list changes nothing, and values after the ninth
        // are ignored.
        if (datas.size() >= seatViews.length) {
            for (int i = 0; i < seatViews.length; i++) {
                seatViews[i].setCountDowntime(datas.get(i));
            }
        }

    }



    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }

    /**
     * Returns the internal list, not a copy, so changes made by the caller change what the click
     * guards and index checks see.
     */
    public List<SeatListBean> getData() {
        return seatList;
    }

    public void setData(List<SeatListBean> seatResList) {
        this.seatList.clear();
        this.seatList.addAll(seatResList);
        // Each entry is bound to the seat view at the same index, so seatResList should hold at
        // most nine entries.
        for (int i = 0; i < seatResList.size(); i++) {

            // updateMic passes through to setMicSeat. Since seatList was just filled, the index
            // check there passes for each entry.
            updateMic(i, seatResList.get(i), true);
        }
    }

    public void resetSeat(int index) {
    }

}
