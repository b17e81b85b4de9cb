/*
 * Fills FeedNotifyListAc's recyclerView and smartRefreshLayout fields with views found by id, and
 * clears them on unbind. The one-argument constructor searches the activity's decor view.
 * findRequiredViewAsType receives each field's name for its error message when a view is missing
 * or has the wrong type.
 */
package com.alritec.module_home.pyq;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alritec.module_home.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FeedNotifyListAc_ViewBinding implements Unbinder {
  private FeedNotifyListAc target;

  @UiThread
  public FeedNotifyListAc_ViewBinding(FeedNotifyListAc target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedNotifyListAc_ViewBinding(FeedNotifyListAc target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedNotifyListAc target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of clearing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
  }
}
