/*
 * A room title bar that inflates its layout into itself, binds six child views with ButterKnife
 * and fills them through chainable setters: room number, title, hot text, cover image (loaded with
 * Glide) and a collected icon. The layout must be inflated before binding, because binding looks
 * the children up inside this view. Binding must also come before the click listeners are
 * attached, because attaching them needs the bound icon views. Taps on the collect and menu icons
 * go to the one registered listener. The collect tap reports the flag stored by the last
 * setCollected call.
 */
package com.alritec.room.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.alritec.room.R;

public class RoomTitleView extends ConstraintLayout {
    /**
     * ButterKnife assigns these fields from its generated binding class, so they cannot be
     * private.
     */
    @BindView(6333) ImageView ivRoomCover;
    @BindView(7291) TextView tvRoomTitle;
    @BindView(7287) TextView tvRoomNo;
    @BindView(7281) TextView tvRoomHot;
    @BindView(6332) ImageView ivRoomCollect;
    @BindView(6339) ImageView ivRoomMenu;


    private RoomTitleListener listener;
    /**
     * Holds the value from the last setCollected call, false until then. A collect tap reports it
     * unchanged, so the listener sees the state before the tap and decides what to toggle.
     */
    private boolean collected;

    public RoomTitleView(Context context) {
        this(context, null);
    }

    public RoomTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public RoomTitleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        inflate(context, R.layout.room_title, this);
        ButterKnife.bind(this);

        bindClickListeners();

    }

    public RoomTitleView setRoomNo(String roomNo) {
        // Prefixes the number with "ID ", so "1024" is shown as "ID 1024".
        tvRoomNo.setText("ID " + roomNo);
        return this;
    }

    public RoomTitleView setRoomTitle(String roomTitle) {
        tvRoomTitle.setText(roomTitle);
        return this;
    }

    public RoomTitleView setRoomCover(String roomCover) {
        // Glide takes the view's context, which ties the load to that context's lifecycle.
        Glide.with(ivRoomCover.getContext()).load(roomCover).into(ivRoomCover);
        return this;
    }

    public RoomTitleView setRoomHot(String roomHot) {
        tvRoomHot.setText(roomHot);
        return this;
    }

    public RoomTitleView setCollected(boolean collected) {
        this.collected = collected;
        ivRoomCollect.setImageResource(collected ? R.drawable.room_collected : R.drawable.room_collect);
        return this;
    }

    private void bindClickListeners() {
        ivRoomCollect.setOnClickListener(view -> onCollectClick(view));
        ivRoomMenu.setOnClickListener(view -> onMenuClick(view));
    }

    private void onCollectClick(View view) {
        if (listener != null) {
            // Passes the stored flag as it was before the tap, without flipping it.
            listener.onCollectClick(this.collected);
        }
    }

    private void onMenuClick(View view) {
        if (listener != null) {
            listener.onMenuClick();
        }
    }

    public void setRoomTitleListener(RoomTitleListener listener) {
        this.listener = listener;
    }

    public interface RoomTitleListener {
        void onCollectClick(boolean collected);

        void onMenuClick();
    }
}
