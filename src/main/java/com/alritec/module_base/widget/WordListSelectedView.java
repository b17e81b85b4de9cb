/*
 * A three-tab filter bar. Clicking a tab that is not already current calls selectTab, which
 * records the choice, paints the chosen label opaque white and the others translucent white, and
 * reports the tab to the listener. The constructor selects TAB_ALL before any listener can be
 * attached, so that first choice is never reported.
 */
package com.alritec.module_base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alritec.module_base.R;

public class WordListSelectedView extends LinearLayout {
    public static final int TAB_ALL = 1;
    public static final int TAB_MSG = 2;
    public static final int TAB_GIFT = 3;
    /**
     * No view is tied to this value.
     */
    public static final int TAB_EXTRA = 4;

    private TextView allTab,msgTab, giftTab;

    private int selectedTab = TAB_ALL;

    public WordListSelectedView(Context context) {
        super(context);

        initView(context);
    }

    public WordListSelectedView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public WordListSelectedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    private void initView(Context context) {
        this.setOrientation(HORIZONTAL);
        View tabView = LayoutInflater.from(context).inflate(R.layout.base_layout_word_list_select, this, true);

        allTab = tabView.findViewById(R.id.tv_all);
        allTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guard stops a click on the current tab from notifying the listener again.
                if(selectedTab != TAB_ALL) {
                    selectTab(TAB_ALL);
                }
            }
        });


        msgTab = tabView.findViewById(R.id.tv_msg);
        msgTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(selectedTab != TAB_MSG) {
                    selectTab(TAB_MSG);
                }
            }
        });

        giftTab = tabView.findViewById(R.id.tv_gift);
        giftTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(selectedTab != TAB_GIFT) {
                    selectTab(TAB_GIFT);
                }
            }
        });

        selectTab(TAB_ALL);
    }

    /**
     * Calls made from outside are not guarded, so selecting the current tab again still notifies.
     * Any value other than the three tab constants, TAB_EXTRA included, leaves every label dimmed.
     */
    public void selectTab(int tab) {

        selectedTab = tab;

        // 0xFFFFFFFF is opaque white; 0x8FFFFFFF is white at alpha 0x8F, which is 143 of 255,
        // about 56% opacity.
        allTab.setTextColor((tab == TAB_ALL) ? 0xFFFFFFFF : 0x8FFFFFFF);
        msgTab.setTextColor((tab == TAB_MSG) ? 0xFFFFFFFF : 0x8FFFFFFF);
        giftTab.setTextColor((tab == TAB_GIFT) ? 0xFFFFFFFF : 0x8FFFFFFF);

        if(onSelectedListener != null) {
            onSelectedListener.onTabSelected(tab);
        }
    }

    public void onShow() {

    }

    public void onHide() {

    }

    OnSelectedListener onSelectedListener;
    public OnSelectedListener getOnSeletedListener() {
        return onSelectedListener;
    }

    /**
     * Only one listener is held. A later call replaces it, and passing null stops notifications.
     */
    public void setOnSeletedListener(OnSelectedListener onSeletedListener) {
        this.onSelectedListener = onSeletedListener;
    }

    public interface OnSelectedListener {
        public void onTabSelected(int tab);
    }
}
