/*
 * Gives typed access to the three views with ids in the fr_index_room layout: a Banner, a
 * TyRoomRankIndicator and a ViewPager. Every static inflate and bind overload ends in a
 * ViewDataBinding call, which inflates or walks the layout and returns the concrete subclass, and
 * that subclass fills these final fields through the protected constructor. Overloads that take no
 * component pass DataBindingUtil's default component.
 */
package com.alritec.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.alritec.module_base.widget.TyRoomRankIndicator;
import com.alritec.module_home.R;
import com.youth.banner.Banner;

/**
 * Typed view holder for R.layout.fr_index_room, as the data-binding compiler makes it.
 */
public abstract class FrIndexRoomBinding extends ViewDataBinding {

    @NonNull
    public final Banner banner;

    @NonNull
    public final TyRoomRankIndicator tabIndicator;

    @NonNull
    public final ViewPager viewPager;

    /**
     * The views arrive already found in the inflated tree, so the argument order must match the
     * slot order in the subclass's id table (banner 1, tabIndicator 2, viewPager 3).
     */
    protected FrIndexRoomBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Banner banner,
            TyRoomRankIndicator tabIndicator,
            ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.banner = banner;
        this.tabIndicator = tabIndicator;
        this.viewPager = viewPager;
    }

    @NonNull
    public static FrIndexRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the inflated tree is added to root; when it is false, root
        // only supplies layout params for the new root view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FrIndexRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FrIndexRoomBinding>inflateInternal(inflater, R.layout.fr_index_room, root, attachToRoot, component);
    }

    @NonNull
    public static FrIndexRoomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FrIndexRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root view gets no layout params until the caller adds it
        // to a container.
        return ViewDataBinding.<FrIndexRoomBinding>inflateInternal(inflater, R.layout.fr_index_room, null, false, component);
    }

    public static FrIndexRoomBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FrIndexRoomBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when view is the root of an fr_index_room layout, because the base
        // bind chooses the binding class by this layout id.
        return (FrIndexRoomBinding) bind(component, view, R.layout.fr_index_room);
    }
}
