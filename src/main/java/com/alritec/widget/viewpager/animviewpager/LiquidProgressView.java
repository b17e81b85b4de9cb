/*
 * Pages implementing this get a 0–100 progress from LiquidSwipeViewPager's transformer.
 */
package com.alritec.widget.viewpager.animviewpager;

public interface LiquidProgressView {

      PathShape getShape();
      void setProgress(Float value);
      Float getProgress();
}
