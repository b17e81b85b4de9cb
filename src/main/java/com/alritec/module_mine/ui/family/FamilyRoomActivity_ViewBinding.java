/*
 * Connects FamilyRoomActivity's smartRefreshLayout and recyclerView fields to the views with
 * matching IDs, and clears them again on unbind.
 */
package com.alritec.module_mine.ui.family;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alritec.module_mine.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FamilyRoomActivity_ViewBinding implements Unbinder {
  private FamilyRoomActivity target;

  @UiThread
  public FamilyRoomActivity_ViewBinding(FamilyRoomActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FamilyRoomActivity_ViewBinding(FamilyRoomActivity target, View source) {
    this.target = target;

    // Throws with the field name in the message if either view is missing or has the wrong type.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyRoomActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
  }
}
