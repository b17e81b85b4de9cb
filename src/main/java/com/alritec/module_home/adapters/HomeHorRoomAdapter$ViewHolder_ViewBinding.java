/*
 * Connects the four view fields of HomeHorRoomAdapter.ViewHolder to the views in a row and clears
 * them again. Each lookup is required, so a layout without one of these ids throws. unbind may run
 * only once; the nulled target makes a second call throw.
 */
package com.alritec.module_home.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alritec.module_home.R;

/**
 * Provides unbinding from instances of {@link HomeHorRoomAdapter.ViewHolder}.
 */
public class HomeHorRoomAdapter$ViewHolder_ViewBinding implements Unbinder {

    private HomeHorRoomAdapter.ViewHolder target;

    /**
     * @param target View binding holder.
     * @param source View in which the bound views are looked up.
     */
    public HomeHorRoomAdapter$ViewHolder_ViewBinding(HomeHorRoomAdapter.ViewHolder target, View source) {
        this.target = target;

        target.ivRoomCover = Utils.findRequiredViewAsType(source, R.id.ivRoomCover, "field 'ivRoomCover'", ImageView.class);
        target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tvRoomName, "field 'tvRoomName'", TextView.class);
        // The ViewHolder configures rvMicList right after binding, so this lookup must succeed
        // before that code runs.
        target.rvMicList = Utils.findRequiredViewAsType(source, R.id.rvMicList, "field 'rvMicList'", RecyclerView.class);
        target.tvHotValue = Utils.findRequiredViewAsType(source, R.id.tvHotValue, "field 'tvHotValue'", TextView.class);
    }

    @Override
    public void unbind() {
        HomeHorRoomAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the stored target first is what marks these bindings as released.
        this.target = null;

        target.ivRoomCover = null;
        target.tvRoomName = null;
        target.rvMicList = null;
        target.tvHotValue = null;
    }
}
