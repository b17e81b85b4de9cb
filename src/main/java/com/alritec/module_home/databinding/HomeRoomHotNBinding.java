/*
 * Gives typed access to the three views with ids in home_room_hot_n: a SmartRefreshLayout and two
 * RecyclerViews. The static inflate and bind overloads call into ViewDataBinding, which inflates
 * or walks the layout and returns the concrete subclass, and that subclass fills these fields
 * through the protected constructor. Overloads without a component pass DataBindingUtil's default
 * one.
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
 * Typed view holder for R.layout.home_room_hot_n, as the data-binding compiler makes it.
 */
public abstract class HomeRoomHotNBinding extends ViewDataBinding {

    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;

    @NonNull
    public final RecyclerView rvRecommandRoom;

    @NonNull
    public final RecyclerView rvRoom;

    /**
     * Argument order follows the subclass's slot table: smartRefreshLayout 1, rvRecommandRoom 2,
     * rvRoom 3.
     */
    protected HomeRoomHotNBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SmartRefreshLayout smartRefreshLayout,
            RecyclerView rvRecommandRoom,
            RecyclerView rvRoom) {
        super(_bindingComponent, _root, _localFieldCount);
        this.smartRefreshLayout = smartRefreshLayout;
        this.rvRecommandRoom = rvRecommandRoom;
        this.rvRoom = rvRoom;
    }

    @NonNull
    public static HomeRoomHotNBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the inflated tree to root; false uses root only for layout
        // params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HomeRoomHotNBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passes R.layout.home_room_hot_n so the base class inflates this layout and returns the
        // binding made for it.
        return ViewDataBinding.<HomeRoomHotNBinding>inflateInternal(inflater, R.layout.home_room_hot_n, root, attachToRoot, component);
    }

    @NonNull
    public static HomeRoomHotNBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HomeRoomHotNBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root view has no layout params until it is placed in a
        // container.
        return ViewDataBinding.<HomeRoomHotNBinding>inflateInternal(inflater, R.layout.home_room_hot_n, null, false, component);
    }

    public static HomeRoomHotNBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HomeRoomHotNBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is valid only for the root of a home_room_hot_n layout, since the base bind
        // picks the binding class by this layout id.
        return (HomeRoomHotNBinding) bind(component, view, R.layout.home_room_hot_n);
    }
}
