/*
 * Watches vertical drags over a list laid out by a LinearLayoutManager. Each move is checked by
 * updateEdgeState against the previous Y, and a move that pushes past the first or last item is
 * swallowed before RecyclerView sees it. When the finger lifts or the gesture is cancelled, the
 * release Y is compared with the press Y, and the listener hears onSwipeUp or onSwipeDown.
 */
package com.alritec.room.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ChatLineRecyclerView extends RecyclerView {
	/**
	 * Called once per gesture, at release or cancel, whether or not the list scrolled.
	 */
	public interface OnTransListener {
		void onSwipeUp();
		void onSwipeDown();
	}
	private OnTransListener transListener;
	private float lastMoveY = 0;// 上一次触摸的Y
	private float downY = 0;// 手指按下时的Y
	private float upY = 0;// 手指抬起时的Y
	//RecyclerView 最顶部可见的position 或者 已经到底部
	private int firstVisiblePos, lastVisiblePos;
	private boolean reachedTop = false, reachedBottom = false;

	public void setOnTransListener(OnTransListener transListener) {
		this.transListener = transListener;
	}

	public ChatLineRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public ChatLineRecyclerView(Context context) {
		this(context, null);
	}

	public ChatLineRecyclerView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()){
			case MotionEvent.ACTION_DOWN:
				lastMoveY = ev.getY();
				downY = ev.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				float moveY = ev.getY();
				updateEdgeState(moveY);
				// Returning true without calling super marks the move as handled, so RecyclerView
				// never scrolls on it. lastMoveY is left unchanged, so the next move is still
				// measured from the last move that was passed through.
				if (reachedBottom || reachedTop){
					//到顶或者到底部，事件让我自己处理
					return true;
				}else {
					lastMoveY = moveY;
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				upY = ev.getY();
				if (transListener != null) {
					// A zero difference, as in a tap, falls into the else branch and is reported
					// as an up swipe. For example, a press at 300 and a release at 420 give 120 >
					// 0, which is a down swipe.
					if (upY - downY > 0) {
						//下滑动
						transListener.onSwipeDown();
					} else {
						//上滑动
						transListener.onSwipeUp();
					}
				}
				break;

		}
		return super.dispatchTouchEvent(ev);
	}

	private void updateEdgeState(float moveY) {
		reachedTop = false;
		reachedBottom = false;

		// The cast needs a LinearLayoutManager. Only completely visible positions count, so a
		// partly shown first or last item does not count as reached.
		final LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
		firstVisiblePos = layoutManager.findFirstCompletelyVisibleItemPosition();
		lastVisiblePos = layoutManager.findLastCompletelyVisibleItemPosition();
		int childCount = layoutManager.getChildCount();
		if (childCount>0){
			int itemCount = layoutManager.getItemCount();
			// Example with 10 items: item 9 is fully visible and the finger goes from Y 500 to
			// 480, so reachedBottom is set; an unmoved finger also counts. If the finger instead
			// moves down and item 0 is fully visible too, reachedTop is set.
			if (lastVisiblePos == itemCount-1){
				if (moveY <= lastMoveY){
					//上滑到底部
					reachedBottom = true;
				}else {
					if (firstVisiblePos == 0){
						//下拉到顶部
						reachedTop = true;
					}
				}
			}else {
				if (firstVisiblePos == 0 && moveY >= lastMoveY){
					//下拉到顶部
					reachedTop = true;
				}
			}
		}

	}

}
