/*
 * Seat callbacks: a seat view, a chosen seat bean, and argument-free clear, lock and unlock
 * events.
 */
package com.alritec.room.listener;

import android.view.View;

import com.alritec.module_base.base_api.res_data.SeatListBean;

public interface  SeatActionListener {

    void onSeatView(View view);

    void onSeatSelected(SeatListBean seatListBean);

    void onSeatCleared();

    void onSeatLocked();

    void onSeatUnlocked();

}
