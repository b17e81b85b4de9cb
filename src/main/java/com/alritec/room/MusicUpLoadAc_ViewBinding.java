/*
 * Binds and clears the activity's URL text view. The one-argument constructor searches the
 * window's decor view, and calling unbind a second time throws IllegalStateException.
 */
package com.alritec.room;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MusicUpLoadAc_ViewBinding implements Unbinder {
  private MusicUpLoadAc target;

  public MusicUpLoadAc_ViewBinding(MusicUpLoadAc target) {
    this(target, target.getWindow().getDecorView());
  }

  public MusicUpLoadAc_ViewBinding(MusicUpLoadAc target, View source) {
    this.target = target;

    target.tvUrl = Utils.findRequiredViewAsType(source, R.id.tvUrl, "field 'tvUrl'", TextView.class);
  }

  @Override
  public void unbind() {
    MusicUpLoadAc target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUrl = null;
  }
}
