/*
 * Looks up the nickname EditText under a root view, by default the activity's decor view, and
 * assigns it to the activity's field; unbind clears it and throws if the binding was already
 * cleared.
 */
package com.alritec.module_mine.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alritec.module_mine.R;

public class EditNickNameAc_ViewBinding implements Unbinder {
  private EditNickNameAc target;

  public EditNickNameAc_ViewBinding(EditNickNameAc target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditNickNameAc_ViewBinding(EditNickNameAc target, View source) {
    this.target = target;

    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
  }

  @Override
  public void unbind() {
    EditNickNameAc target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
  }
}
