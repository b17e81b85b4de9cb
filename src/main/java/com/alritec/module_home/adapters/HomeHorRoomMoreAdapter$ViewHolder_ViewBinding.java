/*
 * Connects the eight view fields of HomeHorRoomMoreAdapter.ViewHolder to the views in a row and
 * clears them again. Each field is looked up by id and cast to its declared type. A required
 * lookup throws when the layout lacks the id or the view has another type. unbind works once: it
 * nulls the stored target, so a second call throws IllegalStateException.
 */
package com.alritec.module_home.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alritec.module_home.R;

/**
 * Provides unbinding from instances of {@link HomeHorRoomMoreAdapter.ViewHolder}.
 */
public class HomeHorRoomMoreAdapter$ViewHolder_ViewBinding implements Unbinder {

    private HomeHorRoomMoreAdapter.ViewHolder target;

    /**
     * @param target View binding holder.
     * @param source View in which the bound views are looked up.
     */
    public HomeHorRoomMoreAdapter$ViewHolder_ViewBinding(HomeHorRoomMoreAdapter.ViewHolder target, View source) {
        this.target = target;

        target.ivTagUrl = Utils.findRequiredViewAsType(source, R.id.ivTagUrl, "field 'ivTagUrl'", ImageView.class);
        target.ivRoomCover = Utils.findRequiredViewAsType(source, R.id.ivRoomCover, "field 'ivRoomCover'", ImageView.class);
        target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tvRoomName, "field 'tvRoomName'", TextView.class);
        target.tvRoomOwnerName = Utils.findRequiredViewAsType(source, R.id.tvRoomOwnerName, "field 'tvRoomOwnerName'", TextView.class);
        target.rvMicList = Utils.findRequiredViewAsType(source, R.id.rvMicList, "field 'rvMicList'", RecyclerView.class);
        target.tvHotValue = Utils.findRequiredViewAsType(source, R.id.tvHotValue, "field 'tvHotValue'", TextView.class);
        target.ivGif = Utils.findRequiredViewAsType(source, R.id.ivGif, "field 'ivGif'", ImageView.class);
        // The field keeps the name cl_bg, matching both its view id and the field in the holder.
        target.cl_bg = Utils.findRequiredViewAsType(source, R.id.cl_bg, "field 'cl_bg'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        HomeHorRoomMoreAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is nulled before the fields are cleared, so a repeated unbind stops at the
        // check above.
        this.target = null;

        target.ivTagUrl = null;
        target.ivRoomCover = null;
        target.tvRoomName = null;
        target.tvRoomOwnerName = null;
        target.rvMicList = null;
        target.tvHotValue = null;
        target.ivGif = null;
        target.cl_bg = null;
    }
}
