/*
 * Typed access to the views of the fg_room_list layout: the refresh container and the list inside
 * it. The static inflate methods create the view tree and its binding together, while bind
 * attaches a binding to a tree that was already inflated. Each overload without a component passes
 * the default one, and FgRoomListBindingImpl supplies the concrete views.
 */
package com.alritec.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.alritec.module_home.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Typed view holder for R.layout.fg_room_list, as the data-binding compiler makes it.
 */
public abstract class FgRoomListBinding extends ViewDataBinding {

    /**
     * Final and non-null because each view is taken from the layout by id when the binding is
     * created.
     */
    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Parameter order matches the slots FgRoomListBindingImpl passes: the refresh layout at 1 and
     * the list at 2.
     */
    protected FgRoomListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SmartRefreshLayout smartRefreshLayout,
            RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.smartRefreshLayout = smartRefreshLayout;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static FgRoomListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot works as in LayoutInflater: with false, root only supplies layout params
        // and the view is not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FgRoomListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FgRoomListBinding>inflateInternal(inflater, R.layout.fg_room_list, root, attachToRoot, component);
    }

    @NonNull
    public static FgRoomListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FgRoomListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the root gets no layout params from a
        // container.
        return ViewDataBinding.<FgRoomListBinding>inflateInternal(inflater, R.layout.fg_room_list, null, false, component);
    }

    public static FgRoomListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FgRoomListBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns a binding of this type only when the view is the root of an fg_room_list tree.
        return (FgRoomListBinding) bind(component, view, R.layout.fg_room_list);
    }
}
