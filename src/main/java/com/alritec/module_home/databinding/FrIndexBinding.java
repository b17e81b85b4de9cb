/*
 * Typed access to the views of the fr_index layout: a plain View, four ImageViews and a ViewPager,
 * each held in a non-null final field that FrIndexBindingImpl fills from the inflated tree. The
 * static inflate methods create the tree and its binding together, and bind wraps a tree that was
 * already inflated. Every overload without a component falls back to the default one.
 */
package com.alritec.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.alritec.module_home.R;

/**
 * Typed view holder for R.layout.fr_index, as the data-binding compiler makes it.
 */
public abstract class FrIndexBinding extends ViewDataBinding {

    /**
     * Each field is set once, when the binding is created, and is never reassigned.
     */
    @NonNull
    public final View statusBarView;

    @NonNull
    public final ImageView tab1ImageView;

    @NonNull
    public final ImageView tab2ImageView;

    @NonNull
    public final ImageView rankImageView;

    @NonNull
    public final ImageView searchImageView;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Parameter order matches the slots 1 to 6 that FrIndexBindingImpl passes; swapping two
     * ImageView arguments would still compile but would point the fields at the wrong views.
     */
    protected FrIndexBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View statusBarView,
            ImageView tab1ImageView,
            ImageView tab2ImageView,
            ImageView rankImageView,
            ImageView searchImageView,
            ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.statusBarView = statusBarView;
        this.tab1ImageView = tab1ImageView;
        this.tab2ImageView = tab2ImageView;
        this.rankImageView = rankImageView;
        this.searchImageView = searchImageView;
        this.viewPager = viewPager;
    }

    @NonNull
    public static FrIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot works as in LayoutInflater: with false, root only supplies layout params
        // and the view is not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FrIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FrIndexBinding>inflateInternal(inflater, R.layout.fr_index, root, attachToRoot, component);
    }

    @NonNull
    public static FrIndexBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FrIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching.
        return ViewDataBinding.<FrIndexBinding>inflateInternal(inflater, R.layout.fr_index, null, false, component);
    }

    public static FrIndexBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FrIndexBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns a binding of this type only when the view is the root of an fr_index tree.
        return (FrIndexBinding) bind(component, view, R.layout.fr_index);
    }
}
