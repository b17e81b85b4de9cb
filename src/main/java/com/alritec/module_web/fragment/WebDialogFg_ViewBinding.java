/*
 * Routes clicks on three views of a WebDialogFg layout, the tvOpen, llCancel and parent ids, to
 * the same target.onViewClick, so that method must tell them apart by the view it receives. The
 * constructor looks up and wires the views, and unbind detaches the listeners and drops every
 * reference; unbind may run only once.
 */
package com.alritec.module_web.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alritec.module_web.R;

public class WebDialogFg_ViewBinding implements Unbinder {
  private WebDialogFg target;

  private View tvOpenView;

  private View llCancelView;

  private View parentView;

  public WebDialogFg_ViewBinding(final WebDialogFg target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from source; the quoted text names the bound method in that
    // error.
    view = Utils.findRequiredView(source, R.id.tvOpen, "method 'onViewClick'");
    tvOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llCancel, "method 'onViewClick'");
    llCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.parent, "method 'onViewClick'");
    parentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvOpenView.setOnClickListener(null);
    tvOpenView = null;
    llCancelView.setOnClickListener(null);
    llCancelView = null;
    parentView.setOnClickListener(null);
    parentView = null;
  }
}
