/*
 * Keeps ancestor views from intercepting a drag over this frame. On down and move it asks the
 * parent chain not to intercept, and on up it allows interception again.
 */
package com.alritec.room.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class GameFragmentLayout extends FrameLayout {
    public GameFragmentLayout(Context context) {
        super(context);
    }

    public GameFragmentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GameFragmentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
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
        // The false return never claims the event, so handling of the touch stays with other
        // views.
        return false;
    }


}
