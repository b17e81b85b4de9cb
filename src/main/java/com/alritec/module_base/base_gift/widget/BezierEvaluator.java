/*
 * Computes points on a quadratic Bezier curve for a property animator: evaluate casts the start
 * and end values to PointF, and interpolate blends them with one control point set relative to the
 * width and height given at construction.
 */
package com.alritec.module_base.base_gift.widget;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class BezierEvaluator implements TypeEvaluator {
    private int  width;
    private int  height;
    @Override
    public Object evaluate(float t, Object startValue, Object endValue) {
        return interpolate(t,(PointF)startValue,(PointF)endValue);
    }
      public BezierEvaluator(int width, int height){
          this.width=width;
          this.height=height;
      }

    public PointF interpolate(float t,PointF p0,PointF p2){
        float t1=1-t;
        PointF pointF=new PointF();
        //        加个固定的控制点
        pointF.set(width/2+600,height/2-300);
        // 二阶贝塞尔曲线
        PointF result=new PointF();
        // At t=0.5 each coordinate is 0.25*p0 + 0.5*control + 0.25*p2; t=0 gives p0's position and
        // t=1 gives p2's.
        result.x=t1*t1*p0.x+2*t1*t*pointF.x+t*t*p2.x;
        result.y=t1*t1*p0.y+2*t1*t*pointF.y+t*t*p2.y;
        return result;
    }

}
