/*
 * PathShape holding wave parameters, all zero at construction except waveHeight at 82. createPath
 * returns the inherited path object as is, without reading progress or the view.
 */
package com.alritec.widget.viewpager.animviewpager;

import android.graphics.Path;
import android.view.View;

public class LiquidShape extends PathShape {

  Float offsetX, offsetY, waveHeight, phase, amplitude, progress, speed;

  public LiquidShape() {
    this.offsetX = 0F;
    this.offsetY = 0F;
    this.waveHeight =82F;
    this.phase = 0F;
    this.amplitude = 0F;
    this.progress = 0F;
    this.speed = 0F;

  }

  @Override
  Path createPath(Float progress, View view) {

    return this.path;
  }


}
