/*
 * ViewPager that installs LiquidTransformer and swaps in a DurationScroller when constructed. The
 * transformer holds LiquidProgressView pages in place and feeds them a progress from their swipe
 * position.
 */
package com.alritec.widget.viewpager.animviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class LiquidSwipeViewPager extends ViewPager {

   private int duration = 1000;

   public LiquidSwipeViewPager(final Context context) {
       this(context, null);
   }

   public LiquidSwipeViewPager(final Context context, final AttributeSet attrs) {
       super(context, attrs);
       initialize(context, attrs);
   }

   private void initialize(final Context context, final AttributeSet attrs) {
       // true asks ViewPager to draw pages from last to first.
       setPageTransformer(true, new LiquidTransformer());
       setDuration(duration);
   }

   private void setDuration(long duration) {

       try {
           // mScroller is a private ViewPager field, so it is replaced by reflection with a
           // scroller built from the duration field. On failure the trace is printed and the stock
           // scroller stays.
           Field mScroller = ViewPager.class.getDeclaredField("mScroller");
           mScroller.setAccessible(true);
           mScroller.set(this, new DurationScroller(getContext(), this.duration));
       } catch (Exception e) {
           e.printStackTrace();
       }


   }

   class LiquidTransformer implements PageTransformer {
       @Override
       public void transformPage(View page, float position) {
           if (page instanceof LiquidProgressView) {
               if (position < -1) { // [-Infinity,-1)
                   ((LiquidProgressView) page).setProgress(0f);
               } else if (position < 0) { // [-1, 0)
                   // Translating by minus width times position cancels the pager's slide, so the
                   // page stays put. For example, at -0.25 it shifts a quarter width and gets
                   // progress 75.
                   page.setTranslationX(-(page.getWidth() * position));
                  ((LiquidProgressView) page).setProgress(100f - Math.abs(position * 100f));
               } else if (position <= 1) { // [0, 1]
                  ((LiquidProgressView) page).setProgress(100F);
                   page.setTranslationX(-(page.getWidth() * position));
               }
           }
       }
   }

}
