/*
 * Keeps ancestor views from intercepting a drag over this layout. On down and move it asks the
 * parent chain not to intercept, and on up it allows interception again.
 */
package com.alritec.room.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

public class GameConstraintLayout extends ConstraintLayout {
    public GameConstraintLayout(Context context) {
        super(context);
    }

    public GameConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GameConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() ==MotionEvent.ACTION_DOWN){
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (event.getAction()==MotionEvent.ACTION_MOVE){
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (event.getAction()==MotionEvent.ACTION_UP){
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        // Returning false leaves every event unconsumed, so the layout only sends the requests and
        // does not handle the touch itself.
        return false;
    }

}
