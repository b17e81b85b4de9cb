/*
 * Binds the single avatar ImageView of RoomItemMicListAdapter.ViewHolder by id and releases it in
 * unbind, which can run only once. If R.id.ivAvater is missing or is not an ImageView, the
 * constructor throws.
 */
package com.alritec.module_home.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alritec.module_home.R;
import com.alritec.module_home.adapters.RoomItemMicListAdapter.ViewHolder;

public class RoomItemMicListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. It becomes null after unbind, and that is what makes a second unbind
   * throw.
   */
  private ViewHolder target;

  @UiThread
  public RoomItemMicListAdapter$ViewHolder_ViewBinding(ViewHolder target, View source) {
    this.target = target;

    target.ivAvater = Utils.findRequiredViewAsType(source, R.id.ivAvater, "field 'ivAvater'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvater = null;
  }
}
