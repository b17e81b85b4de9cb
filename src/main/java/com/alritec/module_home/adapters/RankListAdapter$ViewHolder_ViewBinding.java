/*
 * Connects the four view fields of RankListAdapter.ViewHolder to views found by id in
 * item_rank_list, and releases them on unbind. Each lookup throws, naming the field, when the id
 * is absent or the view has another type.
 */
package com.alritec.module_home.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alritec.module_home.R;

public class RankListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RankListAdapter.ViewHolder target;

  public RankListAdapter$ViewHolder_ViewBinding(RankListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tvValue, "field 'tvValue'", TextView.class);
  }

  @Override
  public void unbind() {
    RankListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind throws instead of repeating the
    // clearing.
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.tvNumber = null;
    target.tvValue = null;
  }
}
