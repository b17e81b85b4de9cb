/*
 * An activity whose content comes wholly from its layout. start opens it from the given context.
 */
package com.alritec.room;

import android.content.Context;
import android.content.Intent;

import com.alritec.module_base.base_ac.BaseAc;

public class RoomBgSelectAc extends BaseAc {

    public static void start(Context context) {
        Intent intent = new Intent(context, RoomBgSelectAc.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_room_bg_select;
    }
}
