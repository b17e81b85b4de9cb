/*
 * Uses Butter Knife to bind the four views of PwdSettingAc into its fields by id, and clears them
 * on unbind. The one-argument constructor searches the activity window's decor view, and the
 * two-argument one searches any given root.
 */
package com.alritec.module_mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alritec.module_mine.R;
import com.alritec.module_mine.widget.PwdEditText;

public class PwdSettingAc_ViewBinding implements Unbinder {
    private PwdSettingAc target;

    public PwdSettingAc_ViewBinding(PwdSettingAc target) {
        this(target, target.getWindow().getDecorView());
    }

    public PwdSettingAc_ViewBinding(PwdSettingAc target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field when the id is missing or
        // the view has another type.
        target.etOldPwd = Utils.findRequiredViewAsType(source, R.id.etOldPwd, "field 'etOldPwd'", PwdEditText.class);
        target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.etNewPwd, "field 'etNewPwd'", PwdEditText.class);
        target.etReNewPwd = Utils.findRequiredViewAsType(source, R.id.etReNewPwd, "field 'etReNewPwd'", PwdEditText.class);
        target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    }

    @Override
    public void unbind() {
        PwdSettingAc target = this.target;
        // A second unbind throws, because target was already set to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is nulled before the fields are cleared, so this binder no longer holds the
        // activity.
        this.target = null;

        target.etOldPwd = null;
        target.etNewPwd = null;
        target.etReNewPwd = null;
        target.tvSubmit = null;
    }
}
