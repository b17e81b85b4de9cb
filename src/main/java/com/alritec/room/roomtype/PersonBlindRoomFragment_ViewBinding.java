/*
 * Binds the blind-room fragment's seat grid on top of the base room bindings and clears it again
 * on unbind.
 */
package com.alritec.room.roomtype;

import android.view.View;

import butterknife.internal.Utils;

import com.alritec.room.R;
import com.alritec.room.widget.PersonBlindMicView;

public class PersonBlindRoomFragment_ViewBinding extends BaseRoomFragment_ViewBinding {
  private PersonBlindRoomFragment target;

  public PersonBlindRoomFragment_ViewBinding(PersonBlindRoomFragment target, View source) {
    super(target, source);

    this.target = target;

    // Fails at once if the layout has no view with this ID or the view is not a
    // PersonBlindMicView.
    target.tyMicView = Utils.findRequiredViewAsType(source, R.id.micRv, "field 'tyMicView'", PersonBlindMicView.class);
  }

  @Override
  public void unbind() {
    PersonBlindRoomFragment target = this.target;
    // A second unbind throws, because target is set to null before the field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tyMicView = null;

    super.unbind();
  }
}
