/*
 * Binds and releases the four view fields of FamilyDataStatisticsFg. The constructor looks each
 * one up by id in the given root view and stores it on the fragment, and unbind sets them back to
 * null.
 */
package com.alritec.module_mine.ui.family;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alritec.module_mine.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FamilyDataStatisticsFg_ViewBinding implements Unbinder {
  private FamilyDataStatisticsFg target;

  public FamilyDataStatisticsFg_ViewBinding(FamilyDataStatisticsFg target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view is of another type, so the layout must
    // contain all four views.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.llDelete = Utils.findRequiredViewAsType(source, R.id.llDelete, "field 'llDelete'", LinearLayout.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
  }

  @Override
  public void unbind() {
    FamilyDataStatisticsFg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind throw the exception above instead of
    // running twice.
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.llDelete = null;
    target.etContent = null;
  }
}
