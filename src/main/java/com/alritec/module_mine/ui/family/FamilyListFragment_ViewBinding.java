/*
 * Links FamilyListFragment's smartRefreshLayout and recyclerView fields to views found in an
 * inflated layout, and clears them again on unbind.
 */
package com.alritec.module_mine.ui.family;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alritec.module_base.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FamilyListFragment_ViewBinding implements Unbinder {
  private FamilyListFragment target;

  /**
   * Both views are required: findRequiredViewAsType throws if a view with the id is missing or has
   * another type, so the layout must contain both ids.
   */
  public FamilyListFragment_ViewBinding(FamilyListFragment target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FamilyListFragment target = this.target;
    // unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
  }
}
