/*
 * Bottom tab bar of four TextView tabs and an unread badge, inflated from layout_main_tab and
 * bound through ButterKnife in the constructor. A tab click goes through that tab's handler. The
 * handler restyles all four tabs, plays a short scale bounce on the tapped view, and then reports
 * the tab index to the listener given to setOnClickListener. setUnread only touches the badge.
 */
package com.alritec.widget.tab;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ColorUtils;
import com.alritec.widget.R;
import com.alritec.widget.R2;

public class MainTabView extends ConstraintLayout {
    @BindView(R2.id.tvIndex)
    TextView tvIndex;
    @BindView(R2.id.tvDynamic)
    TextView tvDynamic;
    @BindView(R2.id.tvMsg)
    TextView tvMsg;
    @BindView(R2.id.tvMe)
    TextView tvMe;
    @BindView(R2.id.tvUnread)
    TextView tvUnread;

    /**
     * Receives 0 for tvIndex, 1 for tvDynamic, 2 for tvMsg and 3 for tvMe, after the tabs are
     * restyled.
     */
    public interface OnTabClickListener {
        void onTabClick(int index);
    }

    public MainTabView(@NonNull Context context) {
        this(context, null);
    }

    public MainTabView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainTabView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public MainTabView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Inflating must come first, because the binding looks each required view up among this
        // view's children.
        inflate(context, R.layout.layout_main_tab, this);
        ButterKnife.bind(this);
    }

    /**
     * 设置未读消息数（0 时隐藏）
     */
    public void setUnread(int count) {
        if (count > 0) {
            // Counts above 99 are capped in the text: 5 shows "5", 150 shows "99+".
            tvUnread.setText(count > 99 ? "99+" : String.valueOf(count));
        } else {
            // Zero or negative counts clear the text, and the next line hides the badge with GONE
            // so it takes no space.
            tvUnread.setText("");
        }

        tvUnread.setVisibility(count > 0 ? VISIBLE : GONE);
    }

    /**
     * 设置 Tab 点击监听
     */
    public void setOnClickListener(OnTabClickListener listener) {
        // Overloads View.setOnClickListener with another parameter type, so the bar itself gets no
        // listener. Each tab gets one that calls the given listener, which must not be null or a
        // click throws NullPointerException.
        tvIndex.setOnClickListener(view -> onIndexClicked(listener, view));
        tvDynamic.setOnClickListener(view -> onDynamicClicked(listener, view));
        tvMsg.setOnClickListener(view -> onMsgClicked(listener, view));
        tvMe.setOnClickListener(view -> onMeClicked(listener, view));
    }

    // Internal

    private void onIndexClicked(OnTabClickListener listener, View view) {
        onTabSelected(0);
        playBounceAnimation(view);
        listener.onTabClick(0);
    }

    private void onDynamicClicked(OnTabClickListener listener, View view) {
        onTabSelected(1);
        playBounceAnimation(view);
        listener.onTabClick(1);
    }

    private void onMsgClicked(OnTabClickListener listener, View view) {
        onTabSelected(2);
        playBounceAnimation(view);
        listener.onTabClick(2);
    }

    private void onMeClicked(OnTabClickListener listener, View view) {
        onTabSelected(3);
        playBounceAnimation(view);
        listener.onTabClick(3);
    }

    /**
     * Gives the tab at index its plain drawable and darkcyan_6 text, and the other three their _h
     * drawables and darkgrey_7. An index outside 0–3 styles all four the second way.
     */
    private void onTabSelected(int index) {
        tvIndex.setCompoundDrawablesRelativeWithIntrinsicBounds(0, index == 0 ? R.drawable.main_tab_index : R.drawable.main_tab_index_h, 0, 0);
        tvDynamic.setCompoundDrawablesRelativeWithIntrinsicBounds(0, index == 1 ? R.drawable.main_tab_dynamic : R.drawable.main_tab_dynamic_h, 0, 0);
        tvMsg.setCompoundDrawablesRelativeWithIntrinsicBounds(0, index == 2 ? R.drawable.main_tab_msg : R.drawable.main_tab_msg_h, 0, 0);
        tvMe.setCompoundDrawablesRelativeWithIntrinsicBounds(0, index == 3 ? R.drawable.main_tab_me : R.drawable.main_tab_me_h, 0, 0);

        tvIndex.setTextColor(ColorUtils.getColor(index == 0 ? R.color.darkcyan_6 : R.color.darkgrey_7));
        tvDynamic.setTextColor(ColorUtils.getColor(index == 1 ? R.color.darkcyan_6 : R.color.darkgrey_7));
        tvMsg.setTextColor(ColorUtils.getColor(index == 2 ? R.color.darkcyan_6 : R.color.darkgrey_7));
        tvMe.setTextColor(ColorUtils.getColor(index == 3 ? R.color.darkcyan_6 : R.color.darkgrey_7));
    }

    private void playBounceAnimation(View view) {
        // Scales the tapped view on both axes from 1.0 to 1.3 and back over 200 ms, ending at its
        // original size.
        PropertyValuesHolder X = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.3f, 1.0f);
        PropertyValuesHolder Y = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 1.3f, 1.0f);
        ObjectAnimator
                .ofPropertyValuesHolder(view, X, Y)
                .setDuration(200)
                .start();
    }

}
