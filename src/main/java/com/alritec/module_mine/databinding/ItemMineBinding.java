/*
 * Gives typed access to the four views of the item_mine layout: a root ConstraintLayout, two
 * ImageViews and a TextView. The static inflate and bindView methods hand the work to
 * ViewDataBinding. ViewDataBinding builds or looks up the concrete subclass for
 * R.layout.item_mine, and the result is cast to this type. Each field is final and set once by the
 * constructor, so a subclass must resolve every view before calling it.
 */
package com.alritec.module_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alritec.module_mine.R;

public abstract class ItemMineBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ImageView tImage;

    @NonNull
    public final TextView contentText;

    /**
     * The subclass must pass the views in exactly this parameter order, because they are assigned
     * by position.
     */
    protected ItemMineBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout,
                              ImageView iconImage, ImageView tImage, TextView contentText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.tImage = tImage;
        this.contentText = contentText;
    }

    @NonNull
    public static ItemMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Takes the default component from DataBindingUtil, which may be null if none was set, and
        // passes it to the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemMineBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_mine, root, attachToRoot, component);
    }

    @NonNull
    public static ItemMineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and attachToRoot set to false return the inflated tree without attaching
        // it anywhere.
        return (ItemMineBinding)ViewDataBinding.<ItemMineBinding>inflateInternal(inflater, R.layout.item_mine, null, false, component);
    }

    public static ItemMineBinding bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMineBinding bindView(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from item_mine instead of inflating a new one.
        return (ItemMineBinding)bind(component, view, R.layout.item_mine);
    }
}
