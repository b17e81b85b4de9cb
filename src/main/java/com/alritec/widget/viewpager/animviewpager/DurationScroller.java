/*
 * Scroller whose timed scrolls use a fixed duration chosen at construction. The shorter
 * constructors default the interpolator to null and flywheel to false before storing that value.
 */
package com.alritec.widget.viewpager.animviewpager;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class DurationScroller extends Scroller {

   private int duration=1000;

   public DurationScroller(Context context,Interpolator interpolator,boolean flywheel,int duration) {
       super(context, interpolator, flywheel);
       this.duration=duration;
   }

   public DurationScroller(Context context,int duration) {
       this(context,null,duration);
   }

   public DurationScroller(Context context,Interpolator interpolator,int duration) {
       this(context,interpolator,false,duration);
   }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration1) {
        // The requested duration1 is not read; the scroll lasts the stored duration instead.
        super.startScroll(startX, startY, dx, dy, duration);
    }
}
