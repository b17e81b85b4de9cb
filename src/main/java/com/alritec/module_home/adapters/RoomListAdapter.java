/*
 * Shows party rooms (RoomItemInfo) in rows inflated from home_rv_item_party_room_new. convert
 * hands each item to bindRoom. bindRoom loads the cover with a transform plus three overlay images
 * through GlideUtil, sets the title, host name and hot value, and shows a lock for secret rooms.
 * It also wires a row tap to log an analytics event and join the room. ViewHolder gets its views
 * from ButterKnife through RoomListAdapter$ViewHolder_ViewBinding.
 */
package com.alritec.module_home.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alritec.module_base.bus.RoomChatManager;
import com.alritec.module_base.bus.AnalyticsTracker;
import com.alritec.module_base.base_api.res_data.RoomItemInfo;
import com.alritec.module_base.base_util.BaseViewHolderEx;
import com.alritec.module_base.base_util.DensityUtil;
import com.alritec.module_base.base_util.GlideUtil;
import com.alritec.module_base.widget.LiangView;
import com.alritec.module_home.R;

public class RoomListAdapter extends BaseQuickAdapter<RoomItemInfo, RoomListAdapter.ViewHolder> {

    public RoomListAdapter() {
        super(R.layout.home_rv_item_party_room_new);
    }

    @Override
    protected void convert(RoomListAdapter.ViewHolder holder, RoomItemInfo item) {
        bindRoom(holder, item);
    }

    protected void bindRoom(RoomListAdapter.ViewHolder holder, RoomItemInfo item){
        // The cover URL is passed together with 15dp converted to pixels by DensityUtil.dp2px.
        GlideUtil.getInstance().loadTransformedList(holder.ivRoomCover, item.getCover(), DensityUtil.dp2px(15.0F));
        holder.tvRoomName.setText(item.getTitle());
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsTracker.getInstance().trackEventWithParams("room_list","not",item.getRoomId());
                // The row's context is cast to AppCompatActivity, so the hosting screen has to be
                // one. The event is logged before the join starts.
                RoomChatManager.getInstance().joinRoom((AppCompatActivity) holder.getItemView().getContext(), item.getRoomId());
            }
        });
        // Visibility is set in both branches so that a recycled row from a secret room doesn't
        // keep its lock. GONE also frees the icon's space.
        if(item.isSecret()){
            holder.ivLock.setVisibility(View.VISIBLE);
        }else {
            holder.ivLock.setVisibility(View.GONE);
        }
        // Concatenating with "" turns the hot value into a String, so setText shows it as text and
        // never treats a number as a resource id.
        holder.tvHotValue.setText(""+item.getHotValue());
        holder.tvRoomHostName.setText(item.getOwnerNickname());
        // The tag, frame and second-tag images are loaded from the item's URLs on every bind.
        GlideUtil.getInstance().loadPlain(holder.ivLable, item.getTagUrl());
        GlideUtil.getInstance().loadPlain(holder.ivLableHFragme, item.getRoomFrame());
        GlideUtil.getInstance().loadPlain(holder.ivLableRight, item.getTag2Url());

    }
    /**
     * Extends BaseViewHolderEx but still fills its fields with ButterKnife in the constructor.
     */
    public static class ViewHolder extends BaseViewHolderEx {

        @BindView(R.id.ivRoomCover)
        ImageView ivRoomCover;
        @BindView(R.id.ivLableHFragme)
        ImageView ivLableHFragme;
        @BindView(R.id.tvRoomName)
        TextView tvRoomName;
        @BindView(R.id.tvHotValue)
        TextView tvHotValue;
        @BindView(R.id.ivLock)
        ImageView ivLock;
        @BindView(R.id.ivLable)
        ImageView ivLable;
        @BindView(R.id.tvID)
        LiangView tvID;
        @BindView(R.id.ivLableRight)
        ImageView ivLableRight;
        @BindView(R.id.tvRoomHostName)
        TextView tvRoomHostName;
        @BindView(R.id.ivGifInRoom)
        ImageView ivGifInRoom;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
