/*
 * Animates trailing dots after a base text, stepping from zero to three dots once per second until
 * stopped. startLoading stores the text, clears the stopped flag and posts the tick on the main
 * looper. Each tick sets the text and posts itself again after 1000 ms. stopLoading sets the flag,
 * and any tick still queued then exits without posting again. Hiding or detaching the view calls
 * stopLoading.
 */
package com.alritec.module_base.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.alritec.module_network.util.Logger;

public class LoadingTextView extends androidx.appcompat.widget.AppCompatTextView {
    private String baseText = "";
    /**
     * Stays in the range 0 to 3. startLoading does not reset it, so a restart continues from the
     * last count.
     */
    private int dotCount = 0;

    private boolean stopped = false;

    private Runnable dotsRunnable = new Runnable() {
        @Override
        public void run() {
            // stopped is set by stopLoading and cleared by startLoading. While set, every pending or
            // newly posted tick returns without rescheduling.
            if (stopped){
                // 已停止则不再刷新
                return;
            }
            // The count cycles 0 → 1 → 2 → 3 → 0. Starting from 0, the first tick shows one dot.
            if (dotCount < 3) {
                dotCount++;
            } else {
                dotCount = 0;
            }
            Logger.log("changeRunnable  :" + dotCount);

            if (dotCount == 0) {
                setText(baseText);
            }

            if (dotCount == 1) {
                // Trailing spaces pad every variant to three characters after baseText.
                setText(baseText+".  ");
            }
            if (dotCount == 2) {
                setText(baseText+".. ");
            }
            if (dotCount == 3) {
                setText(baseText+"...");
            }
            // new Handler() binds to the current thread's looper. Ticks run on the main looper, so
            // every repost also lands there.
            Handler handler1 = new Handler();
            handler1.postDelayed(dotsRunnable, 1000);
        }
    };

    public LoadingTextView(Context context) {
        super(context);
        initView(context);
    }

    public LoadingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LoadingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {

    }

    public void startLoading(Context context, String baseText) {
        this.baseText = baseText;
        stopped = false;
        // Posting on the context's main looper keeps every tick, and so every setText call, on the
        // UI thread.
        Handler handler = new Handler(context.getMainLooper());
        handler.post(dotsRunnable);
    }

    public void stopLoading() {
        stopped = true;
        // Setting stopped first ensures that a tick already queued on another Handler exits at
        // once without posting again.
        removeCallbacks(dotsRunnable);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Any value other than VISIBLE, meaning INVISIBLE or GONE, stops the animation. Showing
        // the view again does not restart it, so startLoading must be called again.
        if (visibility != View.VISIBLE) {
            stopLoading();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping on detach keeps ticks from calling setText on a view that is no longer
        // attached.
        super.onDetachedFromWindow();
        stopLoading();
    }
}
