/*
 * Abstract data-binding class for the user sound layout. It exposes the status ImageView and the
 * time TextView as final fields and offers static inflate and bind factories. Every factory ends
 * in ViewDataBinding.inflateInternal or bind with this layout's resource id, which returns the
 * concrete binding generated for that layout. The overloads without a component argument pass
 * DataBindingUtil's default component.
 */
package com.alritec.module_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alritec.module_base.R;

/**
 * Typed view holder for R.layout.layout_user_sound_view (UserSoudView).
 */
public abstract class LayoutUserSoundViewBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivSounStatus;

    @NonNull
    public final TextView tvTime;

    /**
     * The fields are set once here from views the subclass has already looked up, and they are
     * never reassigned.
     */
    protected LayoutUserSoundViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         ImageView ivSounStatus, TextView tvTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivSounStatus = ivSounStatus;
        this.tvTime = tvTime;
    }

    @NonNull
    public static LayoutUserSoundViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutUserSoundViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout resource id lets data binding pick the implementation class that matches this
        // layout.
        return ViewDataBinding.<LayoutUserSoundViewBinding>inflateInternal(inflater, R.layout.layout_user_sound_view, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutUserSoundViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutUserSoundViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // view to a parent itself.
        return ViewDataBinding.<LayoutUserSoundViewBinding>inflateInternal(inflater, R.layout.layout_user_sound_view, null, false, component);
    }

    public static LayoutUserSoundViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutUserSoundViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast requires view to be the root of layout_user_sound_view.
        return (LayoutUserSoundViewBinding) bind(component, view, R.layout.layout_user_sound_view);
    }
}
