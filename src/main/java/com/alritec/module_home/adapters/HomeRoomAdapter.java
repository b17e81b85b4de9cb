/*
 * Lists rooms in the common-room layout: BaseQuickAdapter inflates item_home_common_room, builds
 * the ViewHolder and calls convert for each RoomItemInfo, which forwards to bindRoomItem. Each
 * ViewHolder owns one RoomItemMicListAdapter. That adapter is attached to the horizontal avatar
 * list in the holder's constructor and refilled with setAvatars on every bind, so recycled rows
 * reuse it. bindRoomItem loads the cover, corner mark, a fixed label drawable and the tag image,
 * and sets the texts. It also installs a click listener that joins the room and picks one of three
 * backgrounds from the item position.
 */
package com.alritec.module_home.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alritec.module_base.bus.RoomChatManager;
import com.alritec.module_base.base_api.res_data.RoomItemInfo;
import com.alritec.module_base.base_util.BaseViewHolderEx;
import com.alritec.module_base.base_util.GlideUtil;
import com.alritec.module_home.R;
import com.alritec.module_home.R2;

public class HomeRoomAdapter extends BaseQuickAdapter<RoomItemInfo, HomeRoomAdapter.ViewHolder> {

    @Override
    protected void convert(ViewHolder helper, RoomItemInfo item) {
        bindRoomItem(helper,item);
    }

    public static class ViewHolder extends BaseViewHolderEx {

        @BindView(R2.id.ivRoomCover)
        ImageView ivRoomCover;

        @BindView(R2.id.tvRoomName)
        TextView tvRoomName;

        @BindView(R2.id.tvRoomOwnerName)
        TextView tvRoomOwnerName;

        @BindView(R2.id.ivTagUrl)
        ImageView ivTagUrl;

        @BindView(R2.id.rvMicList)
        RecyclerView rvMicList;

        @BindView(R2.id.tvHotValue)
        TextView tvHotValue;

        /**
         * One adapter exists per holder; bindRoomItem only replaces its avatars and never swaps
         * the adapter itself.
         */
        public RoomItemMicListAdapter micListAdapter = new RoomItemMicListAdapter();

        @BindView(R2.id.ivGif)
        ImageView ivGif;

        @BindView(R2.id.ivLable)
        ImageView ivLable;

        @BindView(R2.id.cl_bg)
        ConstraintLayout cl_bg;
        public ViewHolder(View itemView) {
            super(itemView);
            // This must precede the rvMicList setup, because ButterKnife assigns that field here.
            ButterKnife.bind(this,itemView);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
            linearLayoutManager.setStackFromEnd(false);
            rvMicList.setLayoutManager(linearLayoutManager);
            rvMicList.setAdapter(micListAdapter);
        }
    }

    public HomeRoomAdapter() {
        super(R.layout.item_home_common_room);
    }

    protected void bindRoomItem(ViewHolder holder, RoomItemInfo item) {
        GlideUtil.getInstance().loadCircleIfNotEmpty(holder.ivRoomCover, item.getCover());
        GlideUtil.getInstance().loadPlain(holder.ivTagUrl, item.getCornerMark());
        GlideUtil.getInstance().loadResourcePlain(holder.ivGif, R.drawable.loading_room_lable_b);
        holder.tvRoomName.setText(item.getTitle());
        holder.tvRoomOwnerName.setText(item.getOwnerNickname());
        holder.micListAdapter.setAvatars(item.getOnlineAvatarList());
        // The empty-string concatenation produces text; an int given to setText would be taken as
        // a resource id.
        holder.tvHotValue.setText(""+item.getHotValue());
        GlideUtil.getInstance().loadPlain(holder.ivLable,item.getTagUrl());
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's context must be an AppCompatActivity, or this cast throws when the row
                // is tapped.
                RoomChatManager.getInstance().joinRoom((AppCompatActivity) holder.getItemView().getContext(), item.getRoomId());
            }
        });
        // background colour cycles with the item position
        if (holder.getItemPosition()%3==0){
            holder.cl_bg.setBackgroundResource(R.drawable.bg_new_home_room);
        }else if (holder.getItemPosition()%3==1){
            holder.cl_bg.setBackgroundResource(R.drawable.bg_new_home_room_green);
        }else if (holder.getItemPosition()%3==2){
            holder.cl_bg.setBackgroundResource(R.drawable.bg_new_home_room_red);
        }
    }

}
