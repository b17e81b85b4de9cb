/*
 * Shows recommended rooms as list rows: BaseQuickAdapter inflates item_home_recommand_room for
 * each row, builds a ViewHolder and calls convert for each RoomItemInfo, which forwards to
 * bindRoomItem. The ViewHolder binds its views through ButterKnife and gives the avatar list a
 * horizontal layout manager once, at creation. bindRoomItem then fills in the cover, title, lock,
 * heat value, tag image and a fresh avatar adapter. It also sets a click listener that logs an
 * analytics event and joins the room.
 */
package com.alritec.module_home.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alritec.module_base.bus.RoomChatManager;
import com.alritec.module_base.bus.AnalyticsTracker;
import com.alritec.module_base.base_api.res_data.RoomItemInfo;
import com.alritec.module_base.base_util.BaseViewHolderEx;
import com.alritec.module_base.base_util.GlideUtil;
import com.alritec.module_home.R;
import com.alritec.module_home.R2;

public class HomeRecommandRoomAdapter extends BaseQuickAdapter<RoomItemInfo, HomeRecommandRoomAdapter.ViewHolder> {

    @Override
    protected void convert(ViewHolder helper, RoomItemInfo item) {
        bindRoomItem(helper,item);
    }

    public static class ViewHolder extends BaseViewHolderEx {

        @BindView(R2.id.ivRoomCover)
        ImageView ivRoomCover;

        @BindView(R2.id.tvRoomName)
        TextView tvRoomName;

        @BindView(R2.id.rvMicList)
        RecyclerView rvMicList;

        @BindView(R2.id.tvHotValue)
        TextView tvHotValue;

        @BindView(R2.id.ivLock)
        ImageView ivLock;

        @BindView(R2.id.ivLable)
        ImageView ivLable;

        public ViewHolder(View itemView) {
            super(itemView);
            // This must come before the rvMicList lines below, because the binding assigns that
            // field here.
            ButterKnife.bind(this,itemView);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
            linearLayoutManager.setStackFromEnd(false);
            rvMicList.setLayoutManager(linearLayoutManager);
        }
    }

    public HomeRecommandRoomAdapter() {
        super(R.layout.item_home_recommand_room);
    }

    protected void bindRoomItem(ViewHolder holder, RoomItemInfo item) {
        GlideUtil.getInstance().loadRoundedCornersDefault(holder.ivRoomCover, item.getCover());
        holder.tvRoomName.setText(item.getTitle());
        // The listener is set again on every bind, so a recycled row joins the room of the item it
        // now shows. The cast needs the row's context to be an AppCompatActivity.
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsTracker.getInstance().trackEventWithParams("room_list","not",item.getRoomId());
                RoomChatManager.getInstance().joinRoom((AppCompatActivity) holder.getItemView().getContext(), item.getRoomId());
            }
        });
        // Both branches set the visibility, so a recycled row that showed a secret room does not
        // keep its lock icon.
        if (item.isSecret()) {
            holder.ivLock.setVisibility(View.VISIBLE);
        }else {
            holder.ivLock.setVisibility(View.GONE);
        }
        RoomItemMicListAdapter roomItemMicListAdapter = new RoomItemMicListAdapter();
        roomItemMicListAdapter.setAvatars(item.getOnlineAvatarList());
        holder.rvMicList.setAdapter(roomItemMicListAdapter);
        // Concatenating with an empty string turns the heat value into text; an int passed to
        // setText would be read as a resource id.
        holder.tvHotValue.setText(""+item.getHotValue());
        GlideUtil.getInstance().loadPlain(holder.ivLable,item.getTagUrl());
    }

}
