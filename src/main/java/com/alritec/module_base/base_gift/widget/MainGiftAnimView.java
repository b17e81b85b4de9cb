/*
 * Plays top-of-screen notification banners one at a time, with gift banners and red packet banners
 * running in two independent queues. Each enqueue method adds a bean and posts a message to the
 * handler only when that queue had been empty and its banner view is idle. The handler takes the
 * head of the matching queue and shows it, and each banner's finish callback posts the same
 * message again, so a queue drains one item per animation. clearAll empties both queues, drops
 * pending messages and hides and cancels both views.
 */
package com.alritec.module_base.base_gift.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alritec.module_base.R;
import com.alritec.module_base.base_api.res_data.RoomRedpacketBean;
import com.alritec.module_base.base_api.res_data.gift.TopNotifyBean;
import com.alritec.module_base.base_gift.OnTopNotifyClickListener;
import com.alritec.module_base.base_util.FeatureSwitch;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class MainGiftAnimView extends ConstraintLayout {


    private GiftTopNotifyAnim topNotifyAnim;
    private static final int GIFT_WHAT=0X3333;
    private static final int RED_PACK_WHAT=0X4444;
    private boolean busy=false;
    /**
     * Unbounded queues; a bean stays queued until the handler polls it.
     */
    BlockingQueue<TopNotifyBean> giftQueue=new LinkedBlockingQueue<>();
    BlockingQueue<TopNotifyBean> redPackQueue=new LinkedBlockingQueue<>();
    private TopNotifyHandler handler;
    private GiftTopNotiftyRedPackView redPackView;
    private Context context;
    private RoomRedpacketBean redPacket;

    /**
     * The same listener is set on both banner views.
     */
    public void setOnTopNotifyClick(OnTopNotifyClickListener listener){
        topNotifyAnim.setOnTopNotifyClick(listener);
        redPackView.setOnTopNotifyClick(listener);
    }

    public MainGiftAnimView(Context context) {
        super(context);
        this.context=context;
        initViews();
    }

    public MainGiftAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        initViews();

    }

    public MainGiftAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        initViews();
    }



    private void initViews(){
        View contentView=inflate(this.context, R.layout.layout_gift_anim_main,this);
        topNotifyAnim=contentView.findViewById(R.id.top_danmu_one);
        redPackView=contentView.findViewById(R.id.view_top_redpack);
        handler=new TopNotifyHandler();
    }

    public void clearAll(){
        redPackQueue.clear();
        giftQueue.clear();
        // Passing null removes every pending message, so no queued show message fires after the
        // queues are emptied.
        handler.removeCallbacksAndMessages(null);
        topNotifyAnim.hide();
        topNotifyAnim.cancelAll();
        redPackView.hide();
        redPackView.cancelAll();
    }

    public  void enqueueGift(TopNotifyBean topNotifyBean){
        // When effects are switched off the bean is dropped, not kept for later.
        if(!FeatureSwitch.isEffectEnabled()){
            return;
        }
        giftQueue.add(topNotifyBean);
        // Only the first item starts the chain; later items wait for the finish callback of the
        // banner that is showing, which is also why no message is sent while one is showing.
        if(giftQueue.size()==1&&!topNotifyAnim.isShowing){
            sendWhat(GIFT_WHAT);
        }
    }

    public  void enqueueRedPack(TopNotifyBean topNotifyBean){
        if(!FeatureSwitch.isEffectEnabled()){
            return;
        }
        redPackQueue.add(topNotifyBean);
        if(redPackQueue.size()==1&&!redPackView.isShowing){
            sendWhat(RED_PACK_WHAT);
        }
    }



    private void sendWhat(int what){
        handler.sendEmptyMessage(what);
    }

    private void showGiftNotify(TopNotifyBean topNotifyBean){

        if(!topNotifyAnim.isShowing){
            topNotifyAnim.setVisibility(View.VISIBLE);
            topNotifyAnim.show(topNotifyBean,new GiftTopNotifyAnim.AnimFinishListener(){
                @Override
                public void onAnimationFinished() {
                    topNotifyAnim.setVisibility(View.GONE);
                    // Posting again shows the next gift, or does nothing if the queue is empty; a
                    // later enqueue then restarts the chain.
                    sendWhat(GIFT_WHAT);
                }
            });
        }


    }



    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that
     * constructs this view.
     */
    class TopNotifyHandler extends Handler{

        @Override
        public void handleMessage( Message msg) {

            if(msg.what==GIFT_WHAT){
                // Peek before poll, so a bean that arrives while a banner is showing stays queued
                // until that banner finishes.
                TopNotifyBean bean=giftQueue.peek();
                if(bean ==null||topNotifyAnim.isShowing){
                    return;
                }
                bean = giftQueue.poll();
                showGiftNotify(bean);
            }
            // Red packet banners use their own view and queue, so one can show while a gift banner
            // is running.
            if(msg.what==RED_PACK_WHAT){
                TopNotifyBean bean=redPackQueue.peek();
                if(bean ==null){
                    return;
                }
                if(!redPackView.isShowing){
                    redPackView.setVisibility(View.VISIBLE);
                    bean=redPackQueue.poll();
                    redPackView.show(bean, new GiftTopNotiftyRedPackView.OnRedPackEndListener(){
                        @Override
                        public void onAnimationFinished() {
                            redPackView.setVisibility(View.GONE);
                            sendWhat(RED_PACK_WHAT);
                        }
                    });
                }
            }
        }
    }

}
