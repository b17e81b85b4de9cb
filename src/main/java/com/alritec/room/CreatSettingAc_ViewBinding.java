/*
 * Connects each bound field of CreatSettingAc to its view, found by id under a root view, and sets
 * them all back to null on unbind. The one-argument constructor uses the activity window's decor
 * view as that root. Each lookup requires the view to exist with the stated type; otherwise
 * construction fails and the quoted field name identifies which field it was.
 */
package com.alritec.room;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CreatSettingAc_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. A null here marks the bindings as already cleared.
   */
  private CreatSettingAc target;

  public CreatSettingAc_ViewBinding(CreatSettingAc target) {
    // Because the root is the decor view, the activity's layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public CreatSettingAc_ViewBinding(CreatSettingAc target, View source) {
    this.target = target;

    // The quoted field name is used only in the failure message for a missing or wrongly typed
    // view.
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", EditText.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    target.etAnnouncement = Utils.findRequiredViewAsType(source, R.id.etAnnouncement, "field 'etAnnouncement'", EditText.class);
    target.avaterIv = Utils.findRequiredViewAsType(source, R.id.avaterIv, "field 'avaterIv'", ImageView.class);
    target.switchItem = Utils.findRequiredViewAsType(source, R.id.switch_item, "field 'switchItem'", Switch.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", EditText.class);
    target.flConver = Utils.findRequiredViewAsType(source, R.id.flConver, "field 'flConver'", FrameLayout.class);
    target.tvLivexy = Utils.findRequiredViewAsType(source, R.id.tvLivexy, "field 'tvLivexy'", TextView.class);
    target.tv_faNameCount = Utils.findRequiredViewAsType(source, R.id.tv_faNameCount, "field 'tv_faNameCount'", TextView.class);
    target.tv_faNoticeCount = Utils.findRequiredViewAsType(source, R.id.tv_faNoticeCount, "field 'tv_faNoticeCount'", TextView.class);
  }

  @Override
  public void unbind() {
    CreatSettingAc target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a later call sees null and throws.
    this.target = null;

    target.etTitle = null;
    target.tv_submit = null;
    target.etAnnouncement = null;
    target.avaterIv = null;
    target.switchItem = null;
    target.etPwd = null;
    target.flConver = null;
    target.tvLivexy = null;
    target.tv_faNameCount = null;
    target.tv_faNoticeCount = null;
  }
}
