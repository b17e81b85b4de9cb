/*
 * Looks up the four red-packet record views in the given row and stores them in the holder. Each
 * lookup throws if the id is missing or the view has a different type. unbind sets every field
 * back to null and throws if called a second time.
 */
package com.alritec.room;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RedPackRevRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RedPackRevRecordAdapter.ViewHolder target;

  public RedPackRevRecordAdapter$ViewHolder_ViewBinding(RedPackRevRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tvCoin, "field 'tvCoin'", TextView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    target.ivLuckMost = Utils.findRequiredViewAsType(source, R.id.ivLuckMost, "field 'ivLuckMost'", ImageView.class);
  }

  @Override
  public void unbind() {
    RedPackRevRecordAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvCoin = null;
    target.tvNickName = null;
    target.ivLuckMost = null;
  }
}
