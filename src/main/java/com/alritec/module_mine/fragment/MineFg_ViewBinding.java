/*
 * Attaches MineFg's refresh layout and list fields to the views with matching ids in the given
 * root view, and clears both fields on unbind.
 */
package com.alritec.module_mine.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alritec.module_mine.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MineFg_ViewBinding implements Unbinder {
    private MineFg target;

    public MineFg_ViewBinding(MineFg target, View source) {
        this.target = target;

        // Utils.findRequiredViewAsType throws if either view is missing or has a different type,
        // so the layout must contain both ids.
        target.srMain = Utils.findRequiredViewAsType(source, R.id.srMain, "field 'srMain'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MineFg target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.srMain = null;
        target.recyclerView = null;
    }
}
