/*
 * Binds the statistics entry of FamilyAdminCenterActivity by id, under the window's decor view
 * when no root is given. unbind clears that field and the stored target, so a second call throws
 * IllegalStateException.
 */
package com.alritec.module_mine.ui.family;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alritec.module_mine.R;

public class FamilyAdminCenterActivity_ViewBinding implements Unbinder {
  private FamilyAdminCenterActivity target;

  public FamilyAdminCenterActivity_ViewBinding(FamilyAdminCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FamilyAdminCenterActivity_ViewBinding(FamilyAdminCenterActivity target, View source) {
    this.target = target;

    // Fails when the layout has no llDataStatistics view or that view is not a LinearLayout.
    target.tvDataStatistics = Utils.findRequiredViewAsType(source, R.id.llDataStatistics, "field 'tvDataStatistics'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FamilyAdminCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDataStatistics = null;
  }
}
