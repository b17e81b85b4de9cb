/*
 * Binds the user-profile activity's layout. The constructor looks up 39 views by id and writes
 * each into a field of the activity, and unbind writes null back into the same fields. No click
 * listeners are set, so the binder keeps no views of its own, only the activity reference, which
 * unbind clears to mark the binding spent. Every lookup is required, so the source must contain
 * every listed id; otherwise construction stops partway with an IllegalStateException naming the
 * field.
 */
package com.alritec.module_mine.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.alritec.module_base.widget.BeautifulIDView;
import com.alritec.module_base.widget.LevelView;
import com.alritec.module_base.widget.UserSoudView;
import com.alritec.module_mine.R;
import com.alritec.module_mine.widget.TyUserInfoToolBar;
import com.opensource.svgaplayer.SVGAImageView;

import io.alterac.blurkit.BlurLayout;

public class UserInfoAc_ViewBinding implements Unbinder {
  private UserInfoAc target;

  /**
   * Uses the window's decor view as the search root, which only finds the views after the activity
   * has set its content view.
   */
  public UserInfoAc_ViewBinding(UserInfoAc target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any view that contains these ids can serve as source, so binding does not depend on the window
   * itself.
   */
  public UserInfoAc_ViewBinding(UserInfoAc target, View source) {
    this.target = target;

    // findRequiredViewAsType looks the view up and casts it, throwing with the quoted description
    // if the id is absent or the view has another type. Fields assigned before a failing lookup
    // stay set.
    target.llBottomLayout = Utils.findRequiredViewAsType(source, R.id.llBottomLayout, "field 'llBottomLayout'", LinearLayout.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    target.view_id = Utils.findRequiredViewAsType(source, R.id.view_id, "field 'view_id'", BeautifulIDView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'tvCity'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tvSign, "field 'tvSign'", TextView.class);
    // Several fields do not share their id's name: levelMl comes from lvCharm and levelCf from
    // lvWeath. The same holds below for mIvSex, mTvIp, mSoundView, mTvFocus and mTvVisitor.
    // Renaming either side means changing the matching pair here.
    target.levelMl = Utils.findRequiredViewAsType(source, R.id.lvCharm, "field 'levelMl'", LevelView.class);
    target.levelCf = Utils.findRequiredViewAsType(source, R.id.lvWeath, "field 'levelCf'", LevelView.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tvFollow, "field 'tvFollow'", TextView.class);
    target.tvToolBar = Utils.findRequiredViewAsType(source, R.id.tvToolBar, "field 'tvToolBar'", TyUserInfoToolBar.class);
    target.tvTalk = Utils.findRequiredViewAsType(source, R.id.tvTalk, "field 'tvTalk'", TextView.class);
    target.llInRoom = Utils.findRequiredViewAsType(source, R.id.llInRoom, "field 'llInRoom'", ConstraintLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.flContent, "field 'flContent'", FrameLayout.class);
    // Bound as a plain View with no cast, so any view type under this id is accepted.
    target.clUContent = Utils.findRequiredView(source, R.id.clUContent, "field 'clUContent'");
    target.blurView = Utils.findRequiredViewAsType(source, R.id.blurView, "field 'blurView'", BlurLayout.class);
    target.ivRoomCover = Utils.findRequiredViewAsType(source, R.id.ivRoomCover, "field 'ivRoomCover'", ImageView.class);
    target.rvGiftWall = Utils.findRequiredViewAsType(source, R.id.rvGiftWall, "field 'rvGiftWall'", RecyclerView.class);
    target.rvFeed = Utils.findRequiredViewAsType(source, R.id.rvFeed, "field 'rvFeed'", RecyclerView.class);
    target.tvFeedCount = Utils.findRequiredViewAsType(source, R.id.tvFeedCount, "field 'tvFeedCount'", TextView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tvAll, "field 'tvAll'", TextView.class);
    target.tv_fans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tv_fans'", TextView.class);
    target.mIvSex = Utils.findRequiredViewAsType(source, R.id.ivSex, "field 'mIvSex'", ImageView.class);
    target.tvFamilyName = Utils.findRequiredViewAsType(source, R.id.tvFamilyName, "field 'tvFamilyName'", TextView.class);
    target.tvFamilyId = Utils.findRequiredViewAsType(source, R.id.tvFamilyId, "field 'tvFamilyId'", TextView.class);
    target.mTvIp = Utils.findRequiredViewAsType(source, R.id.tvIp, "field 'mTvIp'", TextView.class);
    target.tvFamilyHotValue = Utils.findRequiredViewAsType(source, R.id.tvFamilyHotValue, "field 'tvFamilyHotValue'", TextView.class);
    target.ivFamilyCover = Utils.findRequiredViewAsType(source, R.id.ivFamilyCover, "field 'ivFamilyCover'", ImageView.class);
    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tvRoomName, "field 'tvRoomName'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.llFeed = Utils.findRequiredViewAsType(source, R.id.llFeed, "field 'llFeed'", LinearLayout.class);
    // ivNoble is typed as LevelView, so the element under this id must be a LevelView or the cast
    // check throws.
    target.ivNoble = Utils.findRequiredViewAsType(source, R.id.ivNoble, "field 'ivNoble'", LevelView.class);
    target.ivAvatarSvga = Utils.findRequiredViewAsType(source, R.id.ivAvatarSvga, "field 'ivAvatarSvga'", SVGAImageView.class);
    target.ivLable = Utils.findRequiredViewAsType(source, R.id.ivLable, "field 'ivLable'", ImageView.class);
    target.ivChecker = Utils.findRequiredViewAsType(source, R.id.ivChecker, "field 'ivChecker'", ImageView.class);
    target.llInFamily = Utils.findRequiredViewAsType(source, R.id.llInFamily, "field 'llInFamily'", ConstraintLayout.class);
    target.mSoundView = Utils.findRequiredViewAsType(source, R.id.clSoundView, "field 'mSoundView'", UserSoudView.class);
    target.mTvFocus = Utils.findRequiredViewAsType(source, R.id.tvFocus, "field 'mTvFocus'", TextView.class);
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.ivTop, "field 'ivTop'", ImageView.class);
    target.mTvVisitor = Utils.findRequiredViewAsType(source, R.id.tvVisitor, "field 'mTvVisitor'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the target to a local before clearing the field, so a second call finds null and
    // throws instead of clearing the activity's fields again.
    UserInfoAc target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the activity from holding the view tree after unbinding. This list
    // must stay in step with the assignments in the constructor, or a view stays referenced.
    target.llBottomLayout = null;
    target.tvNickName = null;
    target.view_id = null;
    target.tvCity = null;
    target.tvSign = null;
    target.levelMl = null;
    target.levelCf = null;
    target.tvFollow = null;
    target.tvToolBar = null;
    target.tvTalk = null;
    target.llInRoom = null;
    target.appBarLayout = null;
    target.flContent = null;
    target.clUContent = null;
    target.blurView = null;
    target.ivRoomCover = null;
    target.rvGiftWall = null;
    target.rvFeed = null;
    target.tvFeedCount = null;
    target.tvAll = null;
    target.tv_fans = null;
    target.mIvSex = null;
    target.tvFamilyName = null;
    target.tvFamilyId = null;
    target.mTvIp = null;
    target.tvFamilyHotValue = null;
    target.ivFamilyCover = null;
    target.tvRoomName = null;
    target.ivAvatar = null;
    target.llFeed = null;
    target.ivNoble = null;
    target.ivAvatarSvga = null;
    target.ivLable = null;
    target.ivChecker = null;
    target.llInFamily = null;
    target.mSoundView = null;
    target.mTvFocus = null;
    target.ivTop = null;
    target.mTvVisitor = null;
  }
}
