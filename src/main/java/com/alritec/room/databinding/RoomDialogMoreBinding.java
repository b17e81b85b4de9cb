/*
 * Gives typed access to the room_dialog_more layout: three action text rows, a hot-room title with
 * its RecyclerView, a divider, a bar view and the content container. Static inflate overloads
 * create the view tree from the layout resource, and bind overloads attach to a tree that is
 * already inflated. The deprecated overloads let a caller choose the binding component; the others
 * fill in DataBindingUtil's default.
 */
package com.alritec.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alritec.room.R;

public abstract class RoomDialogMoreBinding extends ViewDataBinding {
  @NonNull
  public final View bar;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FrameLayout dividerLine;

  @NonNull
  public final RecyclerView hotRoomList;

  @NonNull
  public final TextView hotRoomTitle;

  /**
   * outText, packText and reportText share one type, so only the constructor's argument order
   * decides which row each field points at.
   */
  @NonNull
  public final TextView outText;

  @NonNull
  public final TextView packText;

  @NonNull
  public final TextView reportText;

  protected RoomDialogMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bar, ConstraintLayout contentLayout, FrameLayout dividerLine, RecyclerView hotRoomList,
      TextView hotRoomTitle, TextView outText, TextView packText, TextView reportText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bar = bar;
    this.contentLayout = contentLayout;
    this.dividerLine = dividerLine;
    this.hotRoomList = hotRoomList;
    this.hotRoomTitle = hotRoomTitle;
    this.outText = outText;
    this.packText = packText;
    this.reportText = reportText;
  }

  @NonNull
  public static RoomDialogMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Fills in the default component, which stays null unless DataBindingUtil.setDefaultComponent
    // was called.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RoomDialogMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<RoomDialogMoreBinding>inflateInternal(inflater, R.layout.room_dialog_more, parent, attachToParent, component);
  }

  @NonNull
  public static RoomDialogMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RoomDialogMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root's own layout attributes are not turned into layout
    // params until it is added somewhere.
    return ViewDataBinding.<RoomDialogMoreBinding>inflateInternal(inflater, R.layout.room_dialog_more, null, false, component);
  }

  public static RoomDialogMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RoomDialogMoreBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns a binding chosen by the given layout id. The cast narrows it
    // and would throw if that id led to a binding of another type.
    return (RoomDialogMoreBinding)bind(component, view, R.layout.room_dialog_more);
  }
}
