/*
 * ButterKnife binder that sets SearchRoomFg's four bound views from the inflated view and nulls
 * them again on unbind. The four views are the search text, the clearable input, the result list
 * and the empty-state layout. Each lookup goes through findRequiredViewAsType, which throws when
 * the id is missing or the view has another type.
 */
package com.alritec.module_home.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alritec.module_home.R;
import com.alritec.widget.ClearEditText;

public class SearchRoomFg_ViewBinding implements Unbinder {
  private SearchRoomFg target;

  public SearchRoomFg_ViewBinding(SearchRoomFg target, View source) {
    this.target = target;

    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", ClearEditText.class);
    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rvSearch, "field 'rvSearch'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SearchRoomFg target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSearch = null;
    target.etContent = null;
    target.rvSearch = null;
    target.llEmpty = null;
  }
}
