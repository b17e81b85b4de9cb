/*
 * ButterKnife binding for MainTabView: the constructor looks up the five TextViews by id in the
 * source view and assigns them to the target's fields, and unbind sets them back to null.
 */
package com.alritec.widget.tab;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alritec.widget.R;

public class MainTabView_ViewBinding implements Unbinder {
    private MainTabView target;

    @UiThread
    public MainTabView_ViewBinding(MainTabView target) {
        this(target, target);
    }

    @UiThread
    public MainTabView_ViewBinding(MainTabView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not a TextView, and
        // puts the description string in that error.
        target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tvIndex, "field 'tvIndex'", TextView.class);
        target.tvDynamic = Utils.findRequiredViewAsType(source, R.id.tvDynamic, "field 'tvDynamic'", TextView.class);
        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tvMsg, "field 'tvMsg'", TextView.class);
        target.tvMe = Utils.findRequiredViewAsType(source, R.id.tvMe, "field 'tvMe'", TextView.class);
        target.tvUnread = Utils.findRequiredViewAsType(source, R.id.tvUnread, "field 'tvUnread'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainTabView target = this.target;
        // A non-null target marks the binding as live, so a second unbind throws instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvIndex = null;
        target.tvDynamic = null;
        target.tvMsg = null;
        target.tvMe = null;
        target.tvUnread = null;
    }
}
