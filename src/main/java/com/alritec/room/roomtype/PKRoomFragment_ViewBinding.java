/*
 * Binds and unbinds the PK fragment's four views on top of the base room bindings: the seat grid,
 * the start and end buttons and their container.
 */
package com.alritec.room.roomtype;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.alritec.room.R;
import com.alritec.room.widget.PkMicView;

public class PKRoomFragment_ViewBinding extends BaseRoomFragment_ViewBinding {
  private PKRoomFragment target;

  public PKRoomFragment_ViewBinding(PKRoomFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails at once if the layout lacks the ID or the view has another type, instead
    // of leaving the field null.
    target.tyMicView = Utils.findRequiredViewAsType(source, R.id.micRv, "field 'tyMicView'", PkMicView.class);
    target.tvStartPk = Utils.findRequiredViewAsType(source, R.id.tvStartPk, "field 'tvStartPk'", TextView.class);
    target.tvEndPk = Utils.findRequiredViewAsType(source, R.id.tvEndPk, "field 'tvEndPk'", TextView.class);
    target.llPKOp = Utils.findRequiredViewAsType(source, R.id.llPKOp, "field 'llPKOp'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PKRoomFragment target = this.target;
    // A second unbind throws; target is cleared first so the check holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tyMicView = null;
    target.tvStartPk = null;
    target.tvEndPk = null;
    target.llPKOp = null;

    // The base fields are released after the subclass fields.
    super.unbind();
  }
}
