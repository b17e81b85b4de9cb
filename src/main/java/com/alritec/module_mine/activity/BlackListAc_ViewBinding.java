/*
 * Looks up BlackListAc's recycler view, refresh layout and content frame under a root view and
 * assigns them to the activity's fields; unbind nulls them and throws if called a second time.
 */
package com.alritec.module_mine.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alritec.module_mine.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BlackListAc_ViewBinding implements Unbinder {
  private BlackListAc target;

  public BlackListAc_ViewBinding(BlackListAc target) {
    // Without an explicit root, the window's decor view is searched, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BlackListAc_ViewBinding(BlackListAc target, View source) {
    this.target = target;

    // A missing or wrongly typed view makes the lookup throw, naming the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.flContent, "field 'flContent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    BlackListAc target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.flContent = null;
  }
}
