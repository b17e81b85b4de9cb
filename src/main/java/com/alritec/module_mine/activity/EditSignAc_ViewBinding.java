/*
 * Looks up the signature EditText and the character-count TextView under a root view and assigns
 * them to the activity's fields. The one-argument constructor searches the window's decor view;
 * unbind nulls both fields and throws IllegalStateException if called again.
 */
package com.alritec.module_mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alritec.module_mine.R;

public class EditSignAc_ViewBinding implements Unbinder {
  private EditSignAc target;

  public EditSignAc_ViewBinding(EditSignAc target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditSignAc_ViewBinding(EditSignAc target, View source) {
    this.target = target;

    target.etSign = Utils.findRequiredViewAsType(source, R.id.etSign, "field 'etSign'", EditText.class);
    target.tvTextNumber = Utils.findRequiredViewAsType(source, R.id.tvTextNumber, "field 'tvTextNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    EditSignAc target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSign = null;
    target.tvTextNumber = null;
  }
}
