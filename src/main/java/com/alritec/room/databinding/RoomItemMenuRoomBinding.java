/*
 * Abstract binding for the room_item_menu_room layout that exposes its avatar, popular label and
 * room name views as final fields. Each static factory either inflates that layout or wraps an
 * already inflated view. The factories without a component argument pass the default
 * DataBindingUtil component to the deprecated overloads. Those overloads in turn call
 * ViewDataBinding, which builds the concrete subclass.
 */
package com.alritec.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alritec.room.R;

public abstract class RoomItemMenuRoomBinding extends ViewDataBinding {
    @NonNull
    public final com.makeramen.roundedimageview.RoundedImageView ivAvatar;
    @NonNull
    public final android.widget.TextView tvPopular;
    @NonNull
    public final android.widget.TextView tvRoomName;
    /**
     * The view arguments arrive already cast by the subclass, in the order avatar, popular, room
     * name.
     */
    protected RoomItemMenuRoomBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.makeramen.roundedimageview.RoundedImageView ivAvatar
        , android.widget.TextView tvPopular
        , android.widget.TextView tvRoomName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAvatar = ivAvatar;
        this.tvPopular = tvPopular;
        this.tvRoomName = tvRoomName;
    }
    @NonNull
    public static RoomItemMenuRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated layout is added to root, so root must then be
        // non-null.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RoomItemMenuRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (RoomItemMenuRoomBinding) ViewDataBinding.inflateInternal(inflater, R.layout.room_item_menu_room, root, attachToRoot, component);
    }
    @NonNull
    public static RoomItemMenuRoomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RoomItemMenuRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a container itself.
        return (RoomItemMenuRoomBinding) ViewDataBinding.inflateInternal(inflater, R.layout.room_item_menu_room, null, false, component);
    }
    public static RoomItemMenuRoomBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RoomItemMenuRoomBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from room_item_menu_room instead of inflating a new one,
        // and casts the result to this type.
        return (RoomItemMenuRoomBinding)bind(component, view, R.layout.room_item_menu_room);
    }
}
