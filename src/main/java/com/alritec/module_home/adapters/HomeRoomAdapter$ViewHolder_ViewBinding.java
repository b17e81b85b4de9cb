/*
 * Connects the nine view fields of HomeRoomAdapter.ViewHolder, including the cl_bg
 * ConstraintLayout, to views found by id in the row layout, and releases them on unbind.
 * micListAdapter is not touched here, because it is an ordinary field created together with the
 * holder. Each lookup throws, naming the field, when the id is absent or the view has another
 * type.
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

public class HomeRoomAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeRoomAdapter.ViewHolder target;

  public HomeRoomAdapter$ViewHolder_ViewBinding(HomeRoomAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivRoomCover = Utils.findRequiredViewAsType(source, R.id.ivRoomCover, "field 'ivRoomCover'", ImageView.class);
    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tvRoomName, "field 'tvRoomName'", TextView.class);
    target.tvRoomOwnerName = Utils.findRequiredViewAsType(source, R.id.tvRoomOwnerName, "field 'tvRoomOwnerName'", TextView.class);
    target.ivTagUrl = Utils.findRequiredViewAsType(source, R.id.ivTagUrl, "field 'ivTagUrl'", ImageView.class);
    target.rvMicList = Utils.findRequiredViewAsType(source, R.id.rvMicList, "field 'rvMicList'", RecyclerView.class);
    target.tvHotValue = Utils.findRequiredViewAsType(source, R.id.tvHotValue, "field 'tvHotValue'", TextView.class);
    target.ivGif = Utils.findRequiredViewAsType(source, R.id.ivGif, "field 'ivGif'", ImageView.class);
    target.ivLable = Utils.findRequiredViewAsType(source, R.id.ivLable, "field 'ivLable'", ImageView.class);
    // cl_bg must be a ConstraintLayout, because bindRoomItem gives it a background that depends on
    // the row position.
    target.cl_bg = Utils.findRequiredViewAsType(source, R.id.cl_bg, "field 'cl_bg'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    HomeRoomAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind throw IllegalStateException
    // instead of nulling the fields twice.
    this.target = null;

    target.ivRoomCover = null;
    target.tvRoomName = null;
    target.tvRoomOwnerName = null;
    target.ivTagUrl = null;
    target.rvMicList = null;
    target.tvHotValue = null;
    target.ivGif = null;
    target.ivLable = null;
    target.cl_bg = null;
  }
}
