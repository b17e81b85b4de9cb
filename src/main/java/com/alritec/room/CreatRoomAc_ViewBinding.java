/*
 * Binds the ten views CreatRoomAc declares with BindView, looking each one up by id and assigning
 * it straight into the activity's fields, and sets those fields back to null on unbind. It must be
 * built after the activity's layout is set, because every lookup is required.
 */
package com.alritec.room;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CreatRoomAc_ViewBinding implements Unbinder {
  private CreatRoomAc target;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's content can be
   * found.
   */
  public CreatRoomAc_ViewBinding(CreatRoomAc target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreatRoomAc_ViewBinding(CreatRoomAc target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // text names the field in that error.
    target.rvBg = Utils.findRequiredViewAsType(source, R.id.rvBg, "field 'rvBg'", RecyclerView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", EditText.class);
    target.etAnnouncement = Utils.findRequiredViewAsType(source, R.id.etAnnouncement, "field 'etAnnouncement'", EditText.class);
    target.avaterIv = Utils.findRequiredViewAsType(source, R.id.avaterIv, "field 'avaterIv'", ImageView.class);
    target.switchItem = Utils.findRequiredViewAsType(source, R.id.switch_item, "field 'switchItem'", Switch.class);
    // The tvRoomBg field is bound to the tvRoomBgTitle id, not to an id of the same name.
    target.tvRoomBg = Utils.findRequiredViewAsType(source, R.id.tvRoomBgTitle, "field 'tvRoomBg'", TextView.class);
    target.tvLivexy = Utils.findRequiredViewAsType(source, R.id.tvLivexy, "field 'tvLivexy'", TextView.class);
    target.tv_faNameCount = Utils.findRequiredViewAsType(source, R.id.tv_faNameCount, "field 'tv_faNameCount'", TextView.class);
    target.tv_faNoticeCount = Utils.findRequiredViewAsType(source, R.id.tv_faNoticeCount, "field 'tv_faNoticeCount'", TextView.class);
  }

  @Override
  public void unbind() {
    CreatRoomAc target = this.target;
    // Blocks a second unbind, which would otherwise null the fields of a target that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBg = null;
    target.etTitle = null;
    target.etPwd = null;
    target.etAnnouncement = null;
    target.avaterIv = null;
    target.switchItem = null;
    target.tvRoomBg = null;
    target.tvLivexy = null;
    target.tv_faNameCount = null;
    target.tv_faNoticeCount = null;
  }
}
