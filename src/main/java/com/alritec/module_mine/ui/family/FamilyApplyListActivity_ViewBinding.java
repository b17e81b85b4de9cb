/*
 * Binds the refresh layout and recycler view of FamilyApplyListActivity by id, under a given root
 * or under the window's decor view. unbind sets both fields and the stored target to null, so a
 * second call throws IllegalStateException.
 */
package com.alritec.module_mine.ui.family;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alritec.module_mine.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FamilyApplyListActivity_ViewBinding implements Unbinder {
  private FamilyApplyListActivity target;

  public FamilyApplyListActivity_ViewBinding(FamilyApplyListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FamilyApplyListActivity_ViewBinding(FamilyApplyListActivity target, View source) {
    this.target = target;

    // Each lookup fails if its id is missing or belongs to a view of another type, and the quoted
    // field name appears in the error.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FamilyApplyListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
  }
}
