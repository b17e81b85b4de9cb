/*
 * Binds the party fragment's seat grid on top of the base room bindings and sets it back to null
 * on unbind.
 */
package com.alritec.room.roomtype;

import android.view.View;

import butterknife.internal.Utils;

import com.alritec.room.R;
import com.alritec.room.widget.TyMicView;

public class PartyRoomFragment_ViewBinding extends BaseRoomFragment_ViewBinding {
  private PartyRoomFragment target;

  public PartyRoomFragment_ViewBinding(PartyRoomFragment target, View source) {
    super(target, source);

    this.target = target;

    // Fails at once if the layout has no view with this ID or the view is not a TyMicView.
    target.tyMicView = Utils.findRequiredViewAsType(source, R.id.micRv, "field 'tyMicView'", TyMicView.class);
  }

  @Override
  public void unbind() {
    PartyRoomFragment target = this.target;
    // A second unbind throws, because target is set to null before the field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tyMicView = null;

    super.unbind();
  }
}
