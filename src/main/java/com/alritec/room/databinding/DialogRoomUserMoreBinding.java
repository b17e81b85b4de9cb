/*
 * Exposes the three text rows of the dialog_room_user_more layout as typed, final view references
 * and offers static ways to get an instance. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and each bind overload ends in
 * ViewDataBinding.bind on a view that already exists. Both paths return an object typed as this
 * class, so callers only read the fields afterwards.
 */
package com.alritec.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alritec.room.R;

public abstract class DialogRoomUserMoreBinding extends ViewDataBinding {
  @NonNull
  public final TextView blackText;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView reportText;

  /**
   * Views arrive already located and cast by a subclass, and this constructor only stores them. A
   * subclass passing them in another order would bind the wrong row, and the compiler cannot catch
   * it because all three share the TextView type.
   */
  protected DialogRoomUserMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView blackText, TextView cancelText, TextView reportText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blackText = blackText;
    this.cancelText = cancelText;
    this.reportText = reportText;
  }

  @NonNull
  public static DialogRoomUserMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Fills in DataBindingUtil's default component, which stays null unless setDefaultComponent
    // was called.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRoomUserMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<DialogRoomUserMoreBinding>inflateInternal(inflater, R.layout.dialog_room_user_more, parent, attachToParent, component);
  }

  @NonNull
  public static DialogRoomUserMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRoomUserMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing no parent and false means the root gets no layout params from a container and is not
    // attached, so the caller must add it to a window or view.
    return ViewDataBinding.<DialogRoomUserMoreBinding>inflateInternal(inflater, R.layout.dialog_room_user_more, null, false, component);
  }

  public static DialogRoomUserMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRoomUserMoreBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from dialog_room_user_more, because
    // ViewDataBinding.bind picks the binding by the layout id given here.
    return (DialogRoomUserMoreBinding)bind(component, view, R.layout.dialog_room_user_more);
  }
}
