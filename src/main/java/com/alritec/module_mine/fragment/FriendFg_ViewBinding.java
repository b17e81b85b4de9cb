/*
 * Binds FriendFg's list, refresh layout and frame views from the inflated view into its fields,
 * and clears them again on unbind.
 */
package com.alritec.module_mine.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alritec.module_mine.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FriendFg_ViewBinding implements Unbinder {
    private FriendFg target;

    public FriendFg_ViewBinding(FriendFg target, View source) {
        this.target = target;

        // Each lookup is required: ButterKnife raises an error naming the quoted field if the id
        // is missing or has another type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.flContent = Utils.findRequiredViewAsType(source, R.id.flContent, "field 'flContent'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        FriendFg target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.smartRefreshLayout = null;
        target.flContent = null;
    }
}
