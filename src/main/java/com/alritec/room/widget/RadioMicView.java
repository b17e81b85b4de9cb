package com.alritec.room.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.alritec.module_base.base_api.res_data.SeatListBean;

/**
 * 电台房麦序：九个麦位（房主、主持、七个普通麦）的布局和点击、倒计时都沿用 TyMicView，
 * updateMic 在刷新麦位的同时按 isMicSpeaking 开关声波。
 */
public class RadioMicView extends TyMicView {

    public RadioMicView(Context context) {
        super(context);
    }

    public RadioMicView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public RadioMicView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    /**
     * Only positions already in getData() are redrawn, the same rule as setMicSeat.
     */
    public void updateMic(int index, SeatListBean seatRes) {
        if (seatRes == null || index < 0 || index >= getData().size()) {
            return;
        }
        setMicSeat(index, seatRes);
        setMicSpeaking(index, seatRes);
    }
}
