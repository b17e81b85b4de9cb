/*
 * Binds the radio room fragment's mic view from the inflated layout on top of the base fragment's
 * bindings. On unbind it clears that field before handing off to the base unbind.
 */
package com.alritec.room.roomtype;

import android.view.View;

import butterknife.internal.Utils;

import com.alritec.room.R;
import com.alritec.room.widget.RadioMicView;

public class RadioRoomFragment_ViewBinding extends BaseRoomFragment_ViewBinding {
    private RadioRoomFragment boundFragment;

    public RadioRoomFragment_ViewBinding(RadioRoomFragment fragment, View view) {
        super(fragment, view);
        this.boundFragment = fragment;
        // Butter Knife's required lookup throws if the layout has no micRv view or the view is not
        // a RadioMicView, so the layout must provide it.
        fragment.tyMicView = Utils.findRequiredViewAsType(view, R.id.micRv, "field 'tyMicView'", RadioMicView.class);
    }

    @Override
    public void unbind() {
        RadioRoomFragment fragment = this.boundFragment;
        if (fragment == null) {
            // A second unbind fails here instead of silently clearing fields twice.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.boundFragment = null;
        fragment.tyMicView = null;
        super.unbind();
    }
}
