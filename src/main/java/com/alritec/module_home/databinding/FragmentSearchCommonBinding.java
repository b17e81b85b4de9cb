/*
 * Gives typed access to the RecyclerView with an id in the fragment_search_common layout. Each
 * inflate and bind overload calls into ViewDataBinding, which inflates or finds the layout and
 * returns the concrete subclass, and that subclass sets recyclerView through the protected
 * constructor. Overloads without a component use DataBindingUtil's default one.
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

/**
 * Typed view holder for R.layout.fragment_search_common, as the data-binding compiler makes it.
 */
public abstract class FragmentSearchCommonBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * recyclerView is passed in already found, from slot 1 of the subclass's id table.
     */
    protected FragmentSearchCommonBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static FragmentSearchCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the new tree to root; false uses root only for layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentSearchCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentSearchCommonBinding>inflateInternal(inflater, R.layout.fragment_search_common, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentSearchCommonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentSearchCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the root view has no layout params until the caller places it.
        return ViewDataBinding.<FragmentSearchCommonBinding>inflateInternal(inflater, R.layout.fragment_search_common, null, false, component);
    }

    public static FragmentSearchCommonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSearchCommonBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is valid only for the root view of a fragment_search_common layout, since the
        // base bind picks the binding class by this layout id.
        return (FragmentSearchCommonBinding) bind(component, view, R.layout.fragment_search_common);
    }
}
