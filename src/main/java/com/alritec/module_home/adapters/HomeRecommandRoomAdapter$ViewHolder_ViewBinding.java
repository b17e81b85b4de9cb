/*
 * Connects the six view fields of HomeRecommandRoomAdapter.ViewHolder to views found by id in the
 * row layout, and releases them again on unbind. Each Utils.findRequiredViewAsType call throws
 * when the id is absent or the view has another type, and its message names the field.
 */
package com.alritec.module_home.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alritec.module_home.R;

public class HomeRecommandRoomAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeRecommandRoomAdapter.ViewHolder target;

  public HomeRecommandRoomAdapter$ViewHolder_ViewBinding(HomeRecommandRoomAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivRoomCover = Utils.findRequiredViewAsType(source, R.id.ivRoomCover, "field 'ivRoomCover'", ImageView.class);
    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tvRoomName, "field 'tvRoomName'", TextView.class);
    target.rvMicList = Utils.findRequiredViewAsType(source, R.id.rvMicList, "field 'rvMicList'", RecyclerView.class);
    target.tvHotValue = Utils.findRequiredViewAsType(source, R.id.tvHotValue, "field 'tvHotValue'", TextView.class);
    target.ivLock = Utils.findRequiredViewAsType(source, R.id.ivLock, "field 'ivLock'", ImageView.class);
    target.ivLable = Utils.findRequiredViewAsType(source, R.id.ivLable, "field 'ivLable'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeRecommandRoomAdapter.ViewHolder target = this.target;
    // Reading and clearing target before the fields are nulled makes a second unbind throw instead
    // of running again. Nulling the fields afterwards leaves the holder with no references to the
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRoomCover = null;
    target.tvRoomName = null;
    target.rvMicList = null;
    target.tvHotValue = null;
    target.ivLock = null;
    target.ivLable = null;
  }
}
