/*
 * Uses Butter Knife to bind the six views of RNIdentificationStatusAc into its fields by id, and
 * clears them again on unbind. The fields are null before binding and after unbind, so initViews
 * depends on binding having run first.
 */
package com.alritec.module_mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alritec.module_mine.R;

public class RNIdentificationStatusAc_ViewBinding implements Unbinder {
    private RNIdentificationStatusAc target;

    /**
     * Searches from the activity window's decor view, so the content layout must already be set or
     * the required lookups fail.
     */
    public RNIdentificationStatusAc_ViewBinding(RNIdentificationStatusAc target) {
        this(target, target.getWindow().getDecorView());
    }

    public RNIdentificationStatusAc_ViewBinding(RNIdentificationStatusAc target, View source) {
        this.target = target;

        // Each lookup throws with the quoted field name if the id is missing from the root or the
        // view has another class.
        target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
        target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tvRealName, "field 'tvRealName'", TextView.class);
        target.tvRealCard = Utils.findRequiredViewAsType(source, R.id.tvRealCard, "field 'tvRealCard'", TextView.class);
        target.ivStatus = Utils.findRequiredViewAsType(source, R.id.ivStatus, "field 'ivStatus'", ImageView.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    }

    @Override
    public void unbind() {
        RNIdentificationStatusAc target = this.target;
        // Guards against a second unbind. Nulling target first means the binder no longer holds
        // the activity afterwards.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvSubmit = null;
        target.tvRealName = null;
        target.tvRealCard = null;
        target.ivStatus = null;
        target.llContent = null;
        target.tvStatus = null;
    }
}
