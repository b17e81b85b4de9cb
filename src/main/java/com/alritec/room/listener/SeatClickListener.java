/*
 * Single callback with a tapped seat's view, data bean and list position.
 */
package com.alritec.room.listener;

import android.view.View;

import com.alritec.module_base.base_api.res_data.SeatListBean;

public interface SeatClickListener {

    void onSeatClick(View view, SeatListBean seatListBean, int position);

}
