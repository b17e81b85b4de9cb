/*
 * Wraps one row of the room_item_menu layout, an icon and a title, as typed final fields. Static
 * inflate and bind factories reach ViewDataBinding with that layout id.
 */
package com.alritec.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alritec.room.R;

public abstract class RoomItemMenuBinding extends ViewDataBinding {
  /**
   * No image or text is set here; both views show what the layout declares until a caller changes
   * them.
   */
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  protected RoomItemMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.titleText = titleText;
  }

  @NonNull
  public static RoomItemMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent and attachToParent false, the row gets layout params from that parent but is
    // not added to it, and the caller adds it later.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RoomItemMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<RoomItemMenuBinding>inflateInternal(inflater, R.layout.room_item_menu, parent, attachToParent, component);
  }

  @NonNull
  public static RoomItemMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RoomItemMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the row's own layout attributes are not turned into layout params at
    // inflation.
    return ViewDataBinding.<RoomItemMenuBinding>inflateInternal(inflater, R.layout.room_item_menu, null, false, component);
  }

  public static RoomItemMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RoomItemMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from room_item_menu, because ViewDataBinding.bind
    // picks the binding by the layout id given.
    return (RoomItemMenuBinding)bind(component, view, R.layout.room_item_menu);
  }
}
