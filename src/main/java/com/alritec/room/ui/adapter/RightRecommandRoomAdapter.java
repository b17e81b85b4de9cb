/*
 * Fills recommended room cards. Each row gets a ViewHolder that binds its views with Butter Knife
 * and sets up a horizontal nested list for online avatars. convertRoom then loads the tag, cover,
 * animated loading and label images, sets the title, owner name and hot value, and hands the
 * avatar list to that row's nested adapter. Tapping a card sends only the room id to an optional
 * listener.
 */
package com.alritec.room.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alritec.module_base.base_api.res_data.RoomItemInfo;
import com.alritec.module_base.base_util.BaseViewHolderEx;
import com.alritec.module_base.base_util.GlideUtil;
import com.alritec.module_home.R2;
import com.alritec.module_home.adapters.RoomItemMicListAdapter;
import com.alritec.module_network.util.Logger;
import com.alritec.room.R;

public class RightRecommandRoomAdapter extends BaseQuickAdapter {

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        // Without this override the library would create plain holders, and the ViewHolder cast in
        // convert would fail.
        return new ViewHolder(view);
    }
    private OnRoomClickListener roomListener;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Both casts depend on the data being RoomItemInfo objects and the holder coming from
        // createBaseViewHolder above.
        convertRoom((ViewHolder) helper, (RoomItemInfo) item);
    }

    public void setRoomListener(OnRoomClickListener roomListener) {
        this.roomListener = roomListener;
    }

    public RightRecommandRoomAdapter() {
        super(R.layout.item_home_right_room);
    }

    protected void convertRoom(ViewHolder helper, RoomItemInfo item) {
        // This logs on every bind, including each time a recycled row is rebound during scrolling.
        Logger.log("itemData : " + item.getTitle());
        GlideUtil.getInstance().loadPlain(helper.ivTagUrl, item.getTag2Url());
        GlideUtil.getInstance().loadRoundedCornersAfter(helper.ivRoomCover, item.getCover());
        GlideUtil.getInstance().loadResourcePlain(helper.ivGif, R.drawable.loading_room_lable);
        helper.tvRoomName.setText(item.getTitle());
        helper.tvRoomOwnerName.setText(item.getOwnerNickname());
        // The nested adapter lives in the holder, so a recycled row swaps in the new room's
        // avatars here instead of building another adapter.
        helper.micListAdapter.setAvatars(item.getOnlineAvatarList());
        // Prefixing with a string makes sure setText receives text built from the hot value.
        helper.tvHotValue.setText("" + item.getHotValue());
        GlideUtil.getInstance().loadPlain(helper.ivLable, item.getTagUrl());
        helper.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (roomListener != null) {
                    // Only the room id leaves the adapter; the listener gets nothing else from the
                    // item.
                    roomListener.onRoomClick(item.getRoomId());
                }
            }
        });
    }

    /**
     * The holder binds its views once at creation and keeps its own avatar adapter, so binding a
     * row only has to push data into existing views.
     */
    static public class ViewHolder extends BaseViewHolderEx {
        @BindView(R2.id.ivTagUrl)
        ImageView ivTagUrl;
        @BindView(R2.id.ivRoomCover)
        ImageView ivRoomCover;
        @BindView(R2.id.tvRoomName)
        TextView tvRoomName;
        @BindView(R2.id.tvRoomOwnerName)
        TextView tvRoomOwnerName;
        @BindView(R2.id.rvMicList)
        RecyclerView rvMicList;
        @BindView(R2.id.tvHotValue)
        TextView tvHotValue;
        @BindView(R2.id.ivGif)
        ImageView ivGif;
        @BindView(R2.id.ivLable)
        ImageView ivLable;
        /**
         * One nested adapter is created per holder and reused for every room the holder shows.
         */
        public RoomItemMicListAdapter micListAdapter;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding must come before the layout manager setup below, because rvMicList is only
            // assigned by this call.
            ButterKnife.bind(this, itemView);
            micListAdapter = new RoomItemMicListAdapter();
            // The horizontal, non-reversed manager lays the avatars out in a row starting at the
            // leading edge.
            LinearLayoutManager manager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
            manager.setStackFromEnd(false);
            rvMicList.setLayoutManager(manager);
            rvMicList.setAdapter(micListAdapter);
        }
    }

    public interface OnRoomClickListener {
        void onRoomClick(String roomId);
    }
}
