/*
 * Draws one digit column of the counter: a vertical strip of twenty 16×28 dp icons (digits 0–9
 * twice), scrolled with a Scroller so the 28 dp-high view shows one icon at a time. Callers either
 * scroll directly with scrollToDigit or post a digit to MessageHandler. The handler waits while a
 * scroll runs and then rolls forward, using the second set of icons to wrap from 9 to 0.
 * computeScroll applies the Scroller position each frame. Every new scroll starts from the
 * previous scroll's final position, not the position on screen.
 */
package com.alritec.module_base.base_gift.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.alritec.module_base.R;

public class GiftNumAnimView extends LinearLayout {
    private static final String SCROLLER_TAG = "Scroller";

    Context     context;
    private Scroller scroller;

    MessageHandler handler = new MessageHandler();

    // 完整数字循环高度
    int loopHeight;
    // 单个数字高度
    int itemHeight;

    // 数字icon资源数组
    private int[]   digitIcons = {
            R.drawable.gift_icon_anim_luck_0,
            R.drawable.gift_icon_anim_luck_1,
            R.drawable.gift_icon_anim_luck_2,
            R.drawable.gift_icon_anim_luck_3,
            R.drawable.gift_icon_anim_luck_4,
            R.drawable.gift_icon_anim_luck_5,
            R.drawable.gift_icon_anim_luck_6,
            R.drawable.gift_icon_anim_luck_7,
            R.drawable.gift_icon_anim_luck_8,
            R.drawable.gift_icon_anim_luck_9,
            R.drawable.gift_icon_anim_luck_0,
            R.drawable.gift_icon_anim_luck_1,
            R.drawable.gift_icon_anim_luck_2,
            R.drawable.gift_icon_anim_luck_3,
            R.drawable.gift_icon_anim_luck_4,
            R.drawable.gift_icon_anim_luck_5,
            R.drawable.gift_icon_anim_luck_6,
            R.drawable.gift_icon_anim_luck_7,
            R.drawable.gift_icon_anim_luck_8,
            R.drawable.gift_icon_anim_luck_9,
    };

    public GiftNumAnimView(Context context) {
        super(context);
        init(context);
    }

    public GiftNumAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        scroller = new Scroller(context, new AccelerateDecelerateInterpolator());
        // At density 2, itemHeight is 56 px and loopHeight 560 px, which is the offset of the
        // second 0 icon.
        itemHeight = dpToPx(context,28);
        loopHeight = itemHeight * 10;

        setOrientation(LinearLayout.VERTICAL);

        //添加数字图标
        for (int i = 0; i < digitIcons.length; i++) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(dpToPx(context, 16), dpToPx(context, 28));
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(digitIcons[i]);
            imageView.setLayoutParams(params);

            addView(imageView);
        }

        setLayoutParams(new ViewGroup.LayoutParams(dpToPx(context, 16), dpToPx(context, 28)));
    }


    // #####################################   对外部提供方法区 Start   ###################################################
    public void reset(){
        // Stops the Scroller where it is; its final position, which the next scroll starts from,
        // is left unchanged.
        scroller.forceFinished(true);
    }

    public void scrollToStart() {
        // -1 is the reset code, and digits use 0 to 9, so the codes never clash.
        handler.sendEmptyMessage(-1);
    }

    public void cancelPending(){
        // Clears every queued message for this column, both digits and the -1 reset.
        handler.removeCallbacksAndMessages(null);
    }

    private void smoothScrollTo(int x, int y) {
        scrollByDuration(x, y,250);
    }
    public void sendDigit(int digit) {
        handler.sendEmptyMessage(digit);
    }

    public void scrollToDigit(int digit) {
        setVisibility(VISIBLE);
        // The target is digit × itemHeight, which always lies inside the first set of icons.
        smoothScrollTo(0,digit * itemHeight);
    }
    // #####################################   对外部提供方法区 End   #####################################################



    //默认滑动时长
    public static final int ANIM_DURATION = 300;
    /**
     * 以指定时长滑动到目标位置
     */
    private void scrollByDuration(int x,int y,int duration) {
        setVisibility(VISIBLE);
        // The delta is taken against the Scroller's final position, so if an earlier scroll has
        // not finished, the new one begins at that earlier target.
        startScroll(x - scroller.getFinalX(), y - scroller.getFinalY(),duration);
    }

    private void startScroll(int dx, int dy, int duration) {
        // Starting from getFinalX/getFinalY rather than the current position is what makes that
        // jump. invalidate schedules the computeScroll calls that play the scroll.
        scroller.startScroll(scroller.getFinalX(), scroller.getFinalY(), dx, dy,duration);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Each frame moves the content to the Scroller's current offset and asks for another frame
        // until the Scroller reports it is done.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
        super.computeScroll();
    }

    /**
     * 消息处理
     */
    private class MessageHandler extends Handler {

        @Override
        public void handleMessage(final Message msg) {
            if (msg.what == -1){
                smoothScrollTo(0,0);
            } else {
                // While a scroll runs and the view is shown, all queued messages are dropped and
                // this one is re-posted after 100 ms, so a burst of digits collapses to the newest
                // one.
                if (!scroller.isFinished() && isShown()){
                    removeCallbacksAndMessages(null);
                    sendEmptyMessageDelayed(msg.what,100);
                } else {
                    if (msg.what == -1) {
                        // 复位到零
                        smoothScrollTo(0,0);
                    } else {
                        // 循环数字时修正终点高度
                        if (scroller.getCurrY() > loopHeight){
                            // Past the first loop, the origin moves back by loopHeight. The icon
                            // shown is the same digit, and the next target stays within the twenty
                            // icons.
                            smoothScrollTo(0,scroller.getCurrY() - loopHeight);
                        }

                        // Wrap is forward-only. With itemHeight 56, a column ending on 7 (392)
                        // asked for 3 (168) gets 168 + 560 = 728, and rolls through 8, 9, 0, 1, 2
                        // to the second 3.
                        int y = msg.what * itemHeight;
                        // 目标在当前终点之前时滚到下一轮循环
                        if (scroller.getFinalY() > y)
                            y = y + loopHeight;

                        // Uses ANIM_DURATION of 300 ms, whereas scrollToDigit and resets use 250
                        // ms.
                        scrollByDuration(0,y,ANIM_DURATION);
                    }
                }
            }
        }
    }

    public static int dpToPx(Context context, float dpValue) {
        // Rounds to the nearest pixel: 16 dp at density 1.5 gives 24 + 0.5, cast to 24. A null
        // context or a failing lookup returns 0, which would give zero-size icons.
        int px = 0;
        try {
            if (context != null && context.getResources() != null) {
                float r = context.getResources().getDisplayMetrics().density;
                px = (int) (dpValue * r + 0.5f);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return px;
    }
}
