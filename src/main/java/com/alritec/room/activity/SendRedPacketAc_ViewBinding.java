/*
 * Fills the ten @BindView fields of SendRedPacketAc by looking up each id in a view tree, and sets
 * them back to null on unbind. The one-argument constructor searches the activity's window decor
 * view; the two-argument constructor accepts any root view. Each lookup throws an exception naming
 * the field if the id is missing or the view has a different type.
 */
package com.alritec.room.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alritec.room.R;

public class SendRedPacketAc_ViewBinding implements Unbinder {
  private SendRedPacketAc target;

  public SendRedPacketAc_ViewBinding(SendRedPacketAc target) {
    this(target, target.getWindow().getDecorView());
  }

  public SendRedPacketAc_ViewBinding(SendRedPacketAc target, View source) {
    this.target = target;

    target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tvCoin, "field 'tvCoin'", TextView.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.etPrice, "field 'etPrice'", EditText.class);
    target.etCount = Utils.findRequiredViewAsType(source, R.id.etCount, "field 'etCount'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", EditText.class);
    target.switchRpType = Utils.findRequiredViewAsType(source, R.id.switchRpType, "field 'switchRpType'", Switch.class);
    target.switchNotifyAll = Utils.findRequiredViewAsType(source, R.id.switchNotifyAll, "field 'switchNotifyAll'", Switch.class);
    target.tvRpCoinName = Utils.findRequiredViewAsType(source, R.id.tvRpCoinName, "field 'tvRpCoinName'", TextView.class);
    target.ivSendRedPack = Utils.findRequiredViewAsType(source, R.id.ivSendRedPack, "field 'ivSendRedPack'", ImageView.class);
    target.tvSendCount = Utils.findRequiredViewAsType(source, R.id.tvSendCount, "field 'tvSendCount'", TextView.class);
    target.llPwd = Utils.findRequiredViewAsType(source, R.id.llPwd, "field 'llPwd'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SendRedPacketAc target = this.target;
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first drops this binder's reference to the activity before the activity's
    // own fields are nulled.
    this.target = null;

    target.tvCoin = null;
    target.etPrice = null;
    target.etCount = null;
    target.etPwd = null;
    target.switchRpType = null;
    target.switchNotifyAll = null;
    target.tvRpCoinName = null;
    target.ivSendRedPack = null;
    target.tvSendCount = null;
    target.llPwd = null;
  }
}
