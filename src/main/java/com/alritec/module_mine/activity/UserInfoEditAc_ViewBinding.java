/*
 * Binds the profile-editing activity's layout. The constructor stores 18 views in the activity's
 * fields and gives eight views a debouncing click listener, each forwarding the clicked view to
 * the activity's onViewClicked. Four of those clickable views (llSign, llCity, llBirth,
 * llNickName) are not stored on the activity at all. The binder keeps all eight clickable views in
 * its own fields so that unbind, after nulling the activity's fields, can detach their listeners.
 * A second unbind throws.
 */
package com.alritec.module_mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alritec.module_base.widget.TySoundView;
import com.alritec.module_mine.R;

public class UserInfoEditAc_ViewBinding implements Unbinder {
  private UserInfoEditAc target;

  /**
   * Each of these eight fields exists only so unbind can remove that view's listener. For llSign,
   * llCity, llBirth and llNickName it is the only reference kept.
   */
  private View avaterIvView;

  private View llJobView;

  private View llHeightView;

  private View llSoundView;

  private View llSignView;

  private View llCityView;

  private View llBirthView;

  private View llNickNameView;

  /**
   * Searches from the window's decor view, so the activity's content view must be set before this
   * runs.
   */
  public UserInfoEditAc_ViewBinding(UserInfoEditAc target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoEditAc_ViewBinding(final UserInfoEditAc target, View source) {
    this.target = target;

    // view is reused for each clickable element. The element is looked up untyped, cast into the
    // activity's field where one exists, remembered in the binder and then given its listener.
    View view;
    target.nickNameEt = Utils.findRequiredViewAsType(source, R.id.nickNameEt, "field 'nickNameEt'", TextView.class);
    target.sexTv = Utils.findRequiredViewAsType(source, R.id.sexTv, "field 'sexTv'", TextView.class);
    target.birthTv = Utils.findRequiredViewAsType(source, R.id.birthTv, "field 'birthTv'", TextView.class);
    // The description names both the field and the method, so the exception for a missing id or
    // wrong type says which binding failed.
    view = Utils.findRequiredView(source, R.id.avaterIv, "field 'avaterIv' and method 'onViewClicked'");
    target.avaterIv = Utils.castView(view, R.id.avaterIv, "field 'avaterIv'", ImageView.class);
    avaterIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ereaTv is filled from the id etArea, so only the id, not the field name, has to match the
    // layout.
    target.ereaTv = Utils.findRequiredViewAsType(source, R.id.etArea, "field 'ereaTv'", TextView.class);
    target.etSign = Utils.findRequiredViewAsType(source, R.id.etSign, "field 'etSign'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tvDes, "field 'tvDes'", TextView.class);
    target.heightTv = Utils.findRequiredViewAsType(source, R.id.heightTv, "field 'heightTv'", TextView.class);
    target.jobTv = Utils.findRequiredViewAsType(source, R.id.jobTv, "field 'jobTv'", TextView.class);
    target.tv_nameExamine = Utils.findRequiredViewAsType(source, R.id.tv_nameExamine, "field 'tv_nameExamine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llJob, "field 'llJob' and method 'onViewClicked'");
    target.llJob = Utils.castView(view, R.id.llJob, "field 'llJob'", LinearLayout.class);
    llJobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llHeight, "field 'llHeight' and method 'onViewClicked'");
    target.llHeight = Utils.castView(view, R.id.llHeight, "field 'llHeight'", LinearLayout.class);
    llHeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSound, "field 'llSound' and method 'onViewClicked'");
    // llSound is cast to ConstraintLayout while llJob and llHeight are LinearLayout. Changing the
    // type of one of these elements in the layout needs the matching class here, or the cast check
    // throws.
    target.llSound = Utils.castView(view, R.id.llSound, "field 'llSound'", ConstraintLayout.class);
    llSoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvPhotos = Utils.findRequiredViewAsType(source, R.id.rvPhotos, "field 'rvPhotos'", RecyclerView.class);
    target.tvPhotoNumber = Utils.findRequiredViewAsType(source, R.id.tvPhotoNumber, "field 'tvPhotoNumber'", TextView.class);
    target.tvRecord = Utils.findRequiredViewAsType(source, R.id.tvRecord, "field 'tvRecord'", TextView.class);
    target.soundView = Utils.findRequiredViewAsType(source, R.id.soundView, "field 'soundView'", TySoundView.class);
    target.tv_shen = Utils.findRequiredViewAsType(source, R.id.tv_shen, "field 'tv_shen'", TextView.class);
    // No activity field receives this view; the description names only the method, and the
    // binder's llSignView is its only reference.
    view = Utils.findRequiredView(source, R.id.llSign, "method 'onViewClicked'");
    llSignView = view;
    // All eight listeners call the same handler, and the view passed in is the only thing that
    // shows which element was clicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llCity, "method 'onViewClicked'");
    llCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llBirth, "method 'onViewClicked'");
    llBirthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llNickName, "method 'onViewClicked'");
    llNickNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoEditAc target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target first makes a repeated unbind throw. The listeners captured the final
    // parameter, so they still reach the activity until they are removed below.
    this.target = null;

    target.nickNameEt = null;
    target.sexTv = null;
    target.birthTv = null;
    target.avaterIv = null;
    target.ereaTv = null;
    target.etSign = null;
    target.tvDes = null;
    target.heightTv = null;
    target.jobTv = null;
    target.tv_nameExamine = null;
    target.llJob = null;
    target.llHeight = null;
    target.llSound = null;
    target.rvPhotos = null;
    target.tvPhotoNumber = null;
    target.tvRecord = null;
    target.soundView = null;
    target.tv_shen = null;

    // Setting a null listener drops the anonymous class and the activity it captured; the binder
    // then lets go of the view too.
    avaterIvView.setOnClickListener(null);
    avaterIvView = null;
    llJobView.setOnClickListener(null);
    llJobView = null;
    llHeightView.setOnClickListener(null);
    llHeightView = null;
    llSoundView.setOnClickListener(null);
    llSoundView = null;
    llSignView.setOnClickListener(null);
    llSignView = null;
    llCityView.setOnClickListener(null);
    llCityView = null;
    llBirthView.setOnClickListener(null);
    llBirthView = null;
    llNickNameView.setOnClickListener(null);
    llNickNameView = null;
  }
}
