/*
 * Shows a rolling multi-digit counter for a lucky gift. Nine GiftNumAnimView columns are created
 * up front, and each showNumber call wraps the value in a LuckGiftNumbBean whose type picks how
 * the columns move. applyBean first shows one column per digit and hides the rest. It then either
 * queues each digit on the column's message handler, or scrolls each column straight to its digit
 * and plays a short scale pulse on the whole row. lastNumber keeps the previous value between
 * calls; reset and stopAll set it back to 0, so the next value is measured against zero.
 */
package com.alritec.module_base.base_gift.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.alritec.module_base.base_api.res_data.gift.LuckGiftNumbBean;

/**
 * 幸运礼物的数字动画
 */
public class GiftNumAnimLinearLayout extends LinearLayout implements Animator.AnimatorListener {

    Context             context;

    private volatile int    lastNumber;
    Handler handler = new Handler();

    /**
     * Template pulse, cloned for each animated update so the template itself is never started and
     * never collects listeners.
     */
    private AnimatorSet scaleSet;
    private AnimatorSet runningSet;

    public GiftNumAnimLinearLayout(Context context) {
        super(context);
        init(context);
    }

    public GiftNumAnimLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GiftNumAnimLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        this.context = context;
        scaleSet = new AnimatorSet();
        ObjectAnimator scaleX = new ObjectAnimator();
        scaleX.setPropertyName("scaleX");
        // Both axes go 1.8 → 0.8 → 1 over 200 ms, so the row starts enlarged, shrinks below
        // normal, then settles at normal size.
        scaleX.setFloatValues(1.8f,0.8f,1);
        ObjectAnimator scaleY = new ObjectAnimator();
        scaleY.setPropertyName("scaleY");
        scaleY.setFloatValues(1.8f,0.8f,1);
        scaleSet.playTogether(scaleX,scaleY);
        scaleSet.setDuration(200);
        scaleSet.setTarget(this);

        //预加载视图
        for (int i = 0; i <= 8; i++) {
            // The loop runs for i = 0 to 8, giving nine hidden columns, so at most nine digits
            // have a column to draw them.
            GiftNumAnimView linearLayout = new GiftNumAnimView(context);
            addView(linearLayout);
            linearLayout.setVisibility(GONE);
        }
    }

    /**
     * 展示数字，比上次增加9以上时直接跳到目标数字
     */
    public void showNumber(int lastNumber){
        // Type 1 is chosen when the value rose by 9 or more. From 3 to 12 the step is 9, so
        // setDigitsDirect runs; from 3 to 11, or for any decrease, type stays 0 and animateDigits
        // runs.
        int type = 0;
        if (lastNumber - this.lastNumber >= 9)
            type = 1;

        applyBean(new LuckGiftNumbBean(lastNumber,type));
        // Stored after applyBean so the comparison above always uses the value shown before this
        // call.
        this.lastNumber = lastNumber;
    }

    /**
     * 重置
     */
    public void reset(){
        // Posts a scroll-back-to-zero message to every column, so the columns move when their
        // handlers run, not during this call.
        for (int i = 0; i < getChildCount(); i++) {
            GiftNumAnimView child = (GiftNumAnimView)getChildAt(i);
            child.scrollToStart();
        }

        lastNumber = 0;
    }

    public void stopAll(){
        for (int i = 0; i < getChildCount(); i++) {
            GiftNumAnimView child = (GiftNumAnimView)getChildAt(i);
            child.scrollToStart();
            // Drops whatever is still queued on the column's handler, including digit updates
            // waiting for a running scroll to finish.
            child.cancelPending();
        }

        lastNumber = 0;
    }

    /**
     * 控制view的显示与隐藏
     */
    private void updateVisibleViews(int count) {
        String[] numArr = String.valueOf(count).split("");
        // The digit count comes from the decimal string: realCount is the split length less one.
        // The first realCount columns are made visible and every later one is hidden.
        int realCount = numArr.length - 1;
        for (int i = 0; i < realCount; i++) {
            if (i < getChildCount()){
                GiftNumAnimView child = (GiftNumAnimView)getChildAt(i);
                child.setVisibility(VISIBLE);
            }
        }
        for (int i = realCount; i < getChildCount(); i++)
            getChildAt(i).setVisibility(GONE);
    }

    /**
     * 控制数字滚动
     */
    private void applyBean(LuckGiftNumbBean bean) {
        updateVisibleViews(bean.getCount());
        if (bean.getType() == 1) setDigitsDirect(bean);
        else animateDigits(bean);
    }


    /**
     * Sends each digit as a handler message. The column waits for any running scroll and then
     * rolls forward, so several quick values end on the last one.
     */
    private void setDigitsDirect(LuckGiftNumbBean bean){
        String[] actual = String.valueOf(bean.getCount()).split("");
        // Split element i is drawn by column i - 1; empty pieces are skipped.
        for (int i = 1; i < actual.length; i++) {
            String s = actual[i];
            if (!s.isEmpty()){
                GiftNumAnimView child = (GiftNumAnimView)getChildAt(i - 1);
                child.sendDigit(Integer.valueOf(s));
            }
        }
    }

    private void animateDigits(LuckGiftNumbBean bean) {
        String[] actual = String.valueOf(bean.getCount()).split("");
        for (int i = 1; i < actual.length; i++) {
            String s = actual[i];
            if (!s.isEmpty()){
                GiftNumAnimView child = (GiftNumAnimView)getChildAt(i - 1);
                // Scrolls the column straight to the digit's offset in its first set of icons over
                // 250 ms, which can move it backward.
                child.scrollToDigit(Integer.valueOf(s));
            }
        }

        // A pulse still running is cancelled so a new value restarts the pulse from 1.8 instead of
        // overlapping it.
        if (runningSet != null){
            runningSet.cancel();
        }

        runningSet = scaleSet.clone();
        runningSet.addListener(this);
        runningSet.start();
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {

    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
