/*
 * Base for shapes that build a Path from progress and a view. The path is shared with subclasses,
 * and op defaults to INTERSECT.
 */
package com.alritec.widget.viewpager.animviewpager;

import android.graphics.Path;
import android.graphics.Region;
import android.view.View;

public abstract class PathShape {

  protected Path path = new Path();
  Region.Op op = Region.Op.INTERSECT;

  abstract Path createPath(Float progress, View view);

}
