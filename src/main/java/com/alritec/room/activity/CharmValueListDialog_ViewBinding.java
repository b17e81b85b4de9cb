/*
 * Binds the dialog's recyclerView from a source view and clears it on unbind. The binder holds its
 * target until unbind, and a second unbind throws IllegalStateException.
 */
package com.alritec.room.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alritec.room.R;

public class CharmValueListDialog_ViewBinding implements Unbinder {

    private CharmValueListDialog target;

    public CharmValueListDialog_ViewBinding(CharmValueListDialog target, View source) {
        this.target = target;

        // A required lookup: it fails if the layout has no recyclerView view.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CharmValueListDialog target = this.target;
        // The target is nulled before the field is cleared, so only the first unbind succeeds.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
