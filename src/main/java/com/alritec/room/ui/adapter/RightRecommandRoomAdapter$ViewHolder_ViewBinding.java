/*
 * Butter Knife binding for the recommended room row holder. The constructor looks up each of eight
 * views in the row by id and assigns it to the matching holder field. Unbind nulls the same fields
 * so the holder stops referencing the views.
 */
package com.alritec.room.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alritec.module_home.R;

public class RightRecommandRoomAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RightRecommandRoomAdapter.ViewHolder target;

  /**
   * Runs when ButterKnife.bind is called from the holder's constructor, so every field is set
   * before that constructor goes on to use rvMicList.
   */
  public RightRecommandRoomAdapter$ViewHolder_ViewBinding(RightRecommandRoomAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has another type, so the row
    // layout must contain all eight views with these types.
    target.ivTagUrl = Utils.findRequiredViewAsType(source, R.id.ivTagUrl, "field 'ivTagUrl'", ImageView.class);
    target.ivRoomCover = Utils.findRequiredViewAsType(source, R.id.ivRoomCover, "field 'ivRoomCover'", ImageView.class);
    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tvRoomName, "field 'tvRoomName'", TextView.class);
    target.tvRoomOwnerName = Utils.findRequiredViewAsType(source, R.id.tvRoomOwnerName, "field 'tvRoomOwnerName'", TextView.class);
    target.rvMicList = Utils.findRequiredViewAsType(source, R.id.rvMicList, "field 'rvMicList'", RecyclerView.class);
    target.tvHotValue = Utils.findRequiredViewAsType(source, R.id.tvHotValue, "field 'tvHotValue'", TextView.class);
    target.ivGif = Utils.findRequiredViewAsType(source, R.id.ivGif, "field 'ivGif'", ImageView.class);
    target.ivLable = Utils.findRequiredViewAsType(source, R.id.ivLable, "field 'ivLable'", ImageView.class);
  }

  @Override
  public void unbind() {
    RightRecommandRoomAdapter.ViewHolder target = this.target;
    // Calling unbind twice fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is cleared, so the binding and the holder no longer
    // point at the row's views after unbind.
    target.ivTagUrl = null;
    target.ivRoomCover = null;
    target.tvRoomName = null;
    target.tvRoomOwnerName = null;
    target.rvMicList = null;
    target.tvHotValue = null;
    target.ivGif = null;
    target.ivLable = null;
  }
}
