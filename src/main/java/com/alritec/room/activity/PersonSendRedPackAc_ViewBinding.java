/*
 * Binds the coin label, price field and send button of PersonSendRedPackAc and clears them on
 * unbind. Lookups fail if any of the three ids is missing, and a second unbind throws
 * IllegalStateException.
 */
package com.alritec.room.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alritec.room.R;

public class PersonSendRedPackAc_ViewBinding implements Unbinder {
  private PersonSendRedPackAc target;

  @UiThread
  public PersonSendRedPackAc_ViewBinding(PersonSendRedPackAc target) {
    // Without an explicit source view, the window's decor view is used as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonSendRedPackAc_ViewBinding(PersonSendRedPackAc target, View source) {
    this.target = target;

    target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tvCoin, "field 'tvCoin'", TextView.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.etPrice, "field 'etPrice'", EditText.class);
    target.tvSendRedPack = Utils.findRequiredViewAsType(source, R.id.tvSendRedPack, "field 'tvSendRedPack'", TextView.class);
  }

  @Override
  public void unbind() {
    PersonSendRedPackAc target = this.target;
    // The target is nulled first, so a repeated unbind is caught here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCoin = null;
    target.etPrice = null;
    target.tvSendRedPack = null;
  }
}
