/*
 * Gives typed access to six views in the header_room_list layout: three cover ImageViews and three
 * name TextViews, numbered 1 to 3 so each cover pairs with the name of the same number. Every
 * static inflate and bind overload calls into ViewDataBinding, which inflates or walks the layout
 * and returns the concrete subclass, and that subclass fills the fields through the protected
 * constructor. Overloads that take no component use DataBindingUtil's default one.
 */
package com.alritec.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.alritec.module_home.R;

/**
 * Typed view holder for R.layout.header_room_list, as the data-binding compiler makes it.
 */
public abstract class HeaderRoomListBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivRoomCover1;

    @NonNull
    public final ImageView ivRoomCover2;

    @NonNull
    public final ImageView ivRoomCover3;

    @NonNull
    public final TextView tvRoomName1;

    @NonNull
    public final TextView tvRoomName2;

    @NonNull
    public final TextView tvRoomName3;

    /**
     * Arguments are taken in slot order: covers in slots 1 to 3, then names in slots 4 to 6, as in
     * the subclass's id table; swapping two of them would swap those fields.
     */
    protected HeaderRoomListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivRoomCover1,
            ImageView ivRoomCover2,
            ImageView ivRoomCover3,
            TextView tvRoomName1,
            TextView tvRoomName2,
            TextView tvRoomName3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivRoomCover1 = ivRoomCover1;
        this.ivRoomCover2 = ivRoomCover2;
        this.ivRoomCover3 = ivRoomCover3;
        this.tvRoomName1 = tvRoomName1;
        this.tvRoomName2 = tvRoomName2;
        this.tvRoomName3 = tvRoomName3;
    }

    @NonNull
    public static HeaderRoomListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // If attachToRoot is true the inflated header is added to root; if false, root only
        // supplies layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HeaderRoomListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passes R.layout.header_room_list so the base class inflates the header layout and
        // returns the binding class for it.
        return ViewDataBinding.<HeaderRoomListBinding>inflateInternal(inflater, R.layout.header_room_list, root, attachToRoot, component);
    }

    @NonNull
    public static HeaderRoomListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HeaderRoomListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the root view has no layout params until it is added
        // somewhere, for example as a list header.
        return ViewDataBinding.<HeaderRoomListBinding>inflateInternal(inflater, R.layout.header_room_list, null, false, component);
    }

    public static HeaderRoomListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HeaderRoomListBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for the root view of a header_room_list layout, because the base
        // bind chooses the binding class by this layout id.
        return (HeaderRoomListBinding) bind(component, view, R.layout.header_room_list);
    }
}
