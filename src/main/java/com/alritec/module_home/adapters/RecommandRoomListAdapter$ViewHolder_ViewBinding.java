/*
 * Fills the seven view fields of RecommandRoomListAdapter.ViewHolder from an inflated row and
 * clears them again. The constructor looks up each id under source and assigns the typed view to
 * the matching holder field. unbind nulls the same fields and can run only once per instance.
 */
package com.alritec.module_home.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alritec.module_home.R;
import com.alritec.module_home.adapters.RecommandRoomListAdapter.ViewHolder;

public class RecommandRoomListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private ViewHolder target;

  @UiThread
  public RecommandRoomListAdapter$ViewHolder_ViewBinding(ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing under source or the
    // view has another class. A layout that doesn't match the holder therefore fails when the row
    // is created, not later as a null view.
    target.tvHotValue = Utils.findRequiredViewAsType(source, R.id.tvHotValue, "field 'tvHotValue'", TextView.class);
    target.ivRoomCover = Utils.findRequiredViewAsType(source, R.id.ivRoomCover, "field 'ivRoomCover'", ImageView.class);
    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tvRoomName, "field 'tvRoomName'", TextView.class);
    target.tvID = Utils.findRequiredViewAsType(source, R.id.tvID, "field 'tvID'", TextView.class);
    target.av = Utils.findRequiredViewAsType(source, R.id.av, "field 'av'", ImageView.class);
    target.ivRoomAvatar = Utils.findRequiredViewAsType(source, R.id.ivRoomAvatar, "field 'ivRoomAvatar'", ImageView.class);
    target.clPartListItem = Utils.findRequiredViewAsType(source, R.id.clPartListItem, "field 'clPartListItem'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so any later unbind reaches the
    // exception above instead of running again.
    this.target = null;

    target.tvHotValue = null;
    target.ivRoomCover = null;
    target.tvRoomName = null;
    target.tvID = null;
    target.av = null;
    target.ivRoomAvatar = null;
    target.clPartListItem = null;
  }
}
