/*
 * Connects FamousPeoplesFg's @BindView fields to views in an inflated layout and clears them
 * again. The constructor looks up each id in source and assigns the result to the matching field.
 * Butter Knife's findRequiredViewAsType throws if a view is missing or has the wrong type, and the
 * quoted field name is used in that error. unbind sets every field back to null.
 */
package com.alritec.module_home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alritec.module_home.R;

public class FamousPeoplesFg_ViewBinding implements Unbinder {
  private FamousPeoplesFg target;

  public FamousPeoplesFg_ViewBinding(FamousPeoplesFg target, View source) {
    this.target = target;

    target.mRankListXRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_rank_list, "field 'mRankListXRecyclerView'", RecyclerView.class);
    target.ivAvatar1 = Utils.findRequiredViewAsType(source, R.id.ivAvatar1, "field 'ivAvatar1'", ImageView.class);
    target.ivAvatar2 = Utils.findRequiredViewAsType(source, R.id.ivAvatar2, "field 'ivAvatar2'", ImageView.class);
    target.ivAvatar3 = Utils.findRequiredViewAsType(source, R.id.ivAvatar3, "field 'ivAvatar3'", ImageView.class);
    target.tvNickName1 = Utils.findRequiredViewAsType(source, R.id.tvNickName1, "field 'tvNickName1'", TextView.class);
    target.tvNickName2 = Utils.findRequiredViewAsType(source, R.id.tvNickName2, "field 'tvNickName2'", TextView.class);
    target.tvNickName3 = Utils.findRequiredViewAsType(source, R.id.tvNickName3, "field 'tvNickName3'", TextView.class);
  }

  @Override
  public void unbind() {
    FamousPeoplesFg target = this.target;
    // unbind works only once. The first call clears target on the next line, so a second call
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRankListXRecyclerView = null;
    target.ivAvatar1 = null;
    target.ivAvatar2 = null;
    target.ivAvatar3 = null;
    target.tvNickName1 = null;
    target.tvNickName2 = null;
    target.tvNickName3 = null;
  }
}
