/*
 * Looks up the ten view fields of RoomListAdapter.ViewHolder under the row view and clears them in
 * unbind. Each lookup checks both that the view is present and its class, so the holder's field
 * types and the layout's views have to agree. unbind works once per instance and then throws.
 */
package com.alritec.module_home.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alritec.module_base.widget.LiangView;
import com.alritec.module_home.R;
import com.alritec.module_home.adapters.RoomListAdapter.ViewHolder;

public class RoomListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. It becomes null after unbind, which marks the bindings as cleared.
   */
  private ViewHolder target;

  @UiThread
  public RoomListAdapter$ViewHolder_ViewBinding(ViewHolder target, View source) {
    this.target = target;

    target.ivRoomCover = Utils.findRequiredViewAsType(source, R.id.ivRoomCover, "field 'ivRoomCover'", ImageView.class);
    target.ivLableHFragme = Utils.findRequiredViewAsType(source, R.id.ivLableHFragme, "field 'ivLableHFragme'", ImageView.class);
    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tvRoomName, "field 'tvRoomName'", TextView.class);
    target.tvHotValue = Utils.findRequiredViewAsType(source, R.id.tvHotValue, "field 'tvHotValue'", TextView.class);
    target.ivLock = Utils.findRequiredViewAsType(source, R.id.ivLock, "field 'ivLock'", ImageView.class);
    target.ivLable = Utils.findRequiredViewAsType(source, R.id.ivLable, "field 'ivLable'", ImageView.class);
    // tvID is required to be a LiangView, matching the holder field's type.
    target.tvID = Utils.findRequiredViewAsType(source, R.id.tvID, "field 'tvID'", LiangView.class);
    target.ivLableRight = Utils.findRequiredViewAsType(source, R.id.ivLableRight, "field 'ivLableRight'", ImageView.class);
    target.tvRoomHostName = Utils.findRequiredViewAsType(source, R.id.tvRoomHostName, "field 'tvRoomHostName'", TextView.class);
    target.ivGifInRoom = Utils.findRequiredViewAsType(source, R.id.ivGifInRoom, "field 'ivGifInRoom'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is nulled first, so a repeated unbind fails at the check above and doesn't
    // touch the fields again.
    this.target = null;

    target.ivRoomCover = null;
    target.ivLableHFragme = null;
    target.tvRoomName = null;
    target.tvHotValue = null;
    target.ivLock = null;
    target.ivLable = null;
    target.tvID = null;
    target.ivLableRight = null;
    target.tvRoomHostName = null;
    target.ivGifInRoom = null;
  }
}
