/*
 * Fills eight view fields of a PwdLoginAc by looking each one up by id under a root view, and sets
 * them back to null in unbind. The constructor has to run before the activity reads those fields,
 * and unbind may run only once.
 */
package com.alritec.module_login.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alritec.module_login.R;

public class PwdLoginAc_ViewBinding implements Unbinder {
    private PwdLoginAc target;

    public PwdLoginAc_ViewBinding(PwdLoginAc target) {
        // The window's decor view is the root, so each id is searched across the whole activity
        // window.
        this(target, target.getWindow().getDecorView());
    }

    public PwdLoginAc_ViewBinding(PwdLoginAc target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent under the root or the view is not of the given
        // class. The quoted text names the field in that error.
        target.etAccount = Utils.findRequiredViewAsType(source, R.id.etAccount, "field 'etAccount'", EditText.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", EditText.class);
        target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
        target.tvYhxy = Utils.findRequiredViewAsType(source, R.id.tvYhxy, "field 'tvYhxy'", TextView.class);
        target.tvYsxy = Utils.findRequiredViewAsType(source, R.id.tvYsxy, "field 'tvYsxy'", TextView.class);
        target.selectLoginAgreement = Utils.findRequiredViewAsType(source, R.id.selectLoginAgreement, "field 'selectLoginAgreement'", CheckBox.class);
        target.ivDelete = Utils.findRequiredViewAsType(source, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
        target.ivPwdShow = Utils.findRequiredViewAsType(source, R.id.ivPwdShow, "field 'ivPwdShow'", ImageView.class);
    }

    @Override
    public void unbind() {
        PwdLoginAc target = this.target;
        // Because target is cleared first, a second unbind fails here rather than nulling fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etAccount = null;
        target.etPwd = null;
        target.tvSubmit = null;
        target.tvYhxy = null;
        target.tvYsxy = null;
        target.selectLoginAgreement = null;
        target.ivDelete = null;
        target.ivPwdShow = null;
    }
}
