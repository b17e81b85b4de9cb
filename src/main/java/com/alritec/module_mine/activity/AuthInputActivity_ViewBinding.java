/*
 * Binds AuthInputActivity's views from a root view: it looks up the auth text view, the name field
 * and the ID-card field, stores them in the activity's fields, and routes clicks on the auth view
 * to onClickListener. unbind reverses this and may run only once.
 */
package com.alritec.module_mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alritec.module_mine.R;

public class AuthInputActivity_ViewBinding implements Unbinder {
  private AuthInputActivity target;

  /**
   * Kept so unbind can still detach the click listener after the activity's own field has been
   * nulled.
   */
  private View tvAuthView;

  public AuthInputActivity_ViewBinding(AuthInputActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AuthInputActivity_ViewBinding(final AuthInputActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvAuth, "field 'mTvAuth' and method 'onClickListener'");
    target.mTvAuth = Utils.castView(view, R.id.tvAuth, "field 'mTvAuth'", TextView.class);
    tvAuthView = view;
    // The debouncing listener drops rapid repeat clicks before they reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickListener(v);
      }
    });
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'mEtName'", AppCompatEditText.class);
    target.mEtCardNo = Utils.findRequiredViewAsType(source, R.id.etIdCardNo, "field 'mEtCardNo'", AppCompatEditText.class);
  }

  @Override
  public void unbind() {
    AuthInputActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAuth = null;
    target.mEtName = null;
    target.mEtCardNo = null;

    tvAuthView.setOnClickListener(null);
    tvAuthView = null;
  }
}
