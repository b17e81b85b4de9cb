/*
 * Exposes the views of the room_dialog_user_info layout as typed final fields: profile texts, an
 * avatar image and an SVGA view, gender and label icons, three LevelView badges, an ID view, a
 * gift list and a row of action texts. Instances come only from the static inflate and bind
 * factories. These hand the layout id to ViewDataBinding and return the result typed as this
 * class. The fields are set once in the constructor and never change, so a caller reads them
 * directly after getting the binding.
 */
package com.alritec.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alritec.module_base.widget.BeautifulIDViewWhite;
import com.alritec.module_base.widget.LevelView;
import com.alritec.room.R;
import com.opensource.svgaplayer.SVGAImageView;

public abstract class RoomDialogUserInfoBinding extends ViewDataBinding {
  /**
   * bottomSpace and middleSpace are Space views, which take up room in the layout but draw
   * nothing.
   */
  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView checkerImage;

  @NonNull
  public final ImageView genderImage;

  @NonNull
  public final ImageView labelImage;

  @NonNull
  public final ImageView moreImage;

  /**
   * nobleView, charmLevelView and wealthLevelView all share the LevelView type, so a swapped
   * constructor argument would still compile.
   */
  @NonNull
  public final LevelView nobleView;

  @NonNull
  public final Space middleSpace;

  @NonNull
  public final LevelView charmLevelView;

  @NonNull
  public final LevelView wealthLevelView;

  @NonNull
  public final LinearLayout contentLinear;

  @NonNull
  public final LinearLayout giftWallLayout;

  @NonNull
  public final LinearLayout infoLayout;

  /**
   * The gift list gets no adapter or layout manager here, and it shows nothing until both are set.
   */
  @NonNull
  public final RecyclerView giftList;

  /**
   * Comes from the SVGA player library rather than the platform, so that library must be on the
   * classpath when the layout is inflated.
   */
  @NonNull
  public final SVGAImageView avatarSvga;

  /**
   * Seven text views follow, from chatText to signText. They differ only by name, and the subclass
   * ties each one to a distinct layout id.
   */
  @NonNull
  public final TextView chatText;

  @NonNull
  public final TextView clearMicText;

  @NonNull
  public final TextView downMicText;

  @NonNull
  public final TextView followText;

  @NonNull
  public final TextView giftText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView signText;

  @NonNull
  public final BeautifulIDViewWhite idView;

  /**
   * Twenty-four views arrive in a fixed order and are stored one to one. The order mixes areas of
   * the layout, so a caller must match it argument by argument rather than by position on screen.
   */
  protected RoomDialogUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Space bottomSpace, ConstraintLayout contentLayout, ImageView avatarImage,
      ImageView checkerImage, ImageView genderImage, ImageView labelImage, ImageView moreImage,
      LevelView nobleView, Space middleSpace, LevelView charmLevelView, LevelView wealthLevelView,
      LinearLayout contentLinear, LinearLayout giftWallLayout, LinearLayout infoLayout,
      RecyclerView giftList, SVGAImageView avatarSvga, TextView chatText, TextView clearMicText,
      TextView downMicText, TextView followText, TextView giftText, TextView nameText,
      TextView signText, BeautifulIDViewWhite idView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSpace = bottomSpace;
    this.contentLayout = contentLayout;
    this.avatarImage = avatarImage;
    this.checkerImage = checkerImage;
    this.genderImage = genderImage;
    this.labelImage = labelImage;
    this.moreImage = moreImage;
    this.nobleView = nobleView;
    this.middleSpace = middleSpace;
    this.charmLevelView = charmLevelView;
    this.wealthLevelView = wealthLevelView;
    this.contentLinear = contentLinear;
    this.giftWallLayout = giftWallLayout;
    this.infoLayout = infoLayout;
    this.giftList = giftList;
    this.avatarSvga = avatarSvga;
    this.chatText = chatText;
    this.clearMicText = clearMicText;
    this.downMicText = downMicText;
    this.followText = followText;
    this.giftText = giftText;
    this.nameText = nameText;
    this.signText = signText;
    this.idView = idView;
  }

  @NonNull
  public static RoomDialogUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates with DataBindingUtil's default component, which is null unless one was set.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RoomDialogUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<RoomDialogUserInfoBinding>inflateInternal(inflater, R.layout.room_dialog_user_info, parent, attachToParent, component);
  }

  @NonNull
  public static RoomDialogUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RoomDialogUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and no attaching, so the caller decides where the dialog's root view goes.
    return ViewDataBinding.<RoomDialogUserInfoBinding>inflateInternal(inflater, R.layout.room_dialog_user_info, null, false, component);
  }

  public static RoomDialogUserInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RoomDialogUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only when the view came from room_dialog_user_info, because
    // ViewDataBinding.bind selects the binding by that layout id.
    return (RoomDialogUserInfoBinding)bind(component, view, R.layout.room_dialog_user_info);
  }
}
