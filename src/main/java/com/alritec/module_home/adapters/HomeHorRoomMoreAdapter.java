/*
 * Binds room data into the same row layout as HomeHorRoomAdapter, restyled for a second room list.
 * Each card gets a tag image, a cover loaded with a transform value of 30, an animated drawable,
 * white title and hot-value text, the owner's name, the online-user avatars and a fixed
 * background. The layout must contain ivTagUrl, ivGif, cl_bg and tvRoomOwnerName, since the
 * binding's required lookups throw otherwise. Each ViewHolder builds its nested avatar adapter
 * once, and binding only replaces that adapter's avatar list.
 */
package com.alritec.module_home.adapters;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alritec.module_base.base_api.res_data.RoomItemInfo;
import com.alritec.module_base.base_util.BaseViewHolderEx;
import com.alritec.module_base.base_util.GlideUtil;
import com.alritec.module_home.R;
import com.alritec.module_network.util.Logger;

public class HomeHorRoomMoreAdapter extends BaseQuickAdapter<RoomItemInfo, HomeHorRoomMoreAdapter.ViewHolder> {

    public HomeHorRoomMoreAdapter() {
        super(R.layout.item_home_common_room_hor);
    }

    @Override
    protected void convert(HomeHorRoomMoreAdapter.ViewHolder viewHolder, RoomItemInfo item) {
        bindItem(viewHolder, item);
    }

    protected void bindItem(HomeHorRoomMoreAdapter.ViewHolder holder, final RoomItemInfo itemData) {
        // Logs the title on every bind.
        Logger.log("itemData : " + itemData.getTitle());
        GlideUtil.getInstance().loadPlain(holder.ivTagUrl, itemData.getTag2Url());
        GlideUtil.getInstance().loadTransformedList(holder.ivRoomCover, itemData.getCover(),
                30);
        GlideUtil.getInstance().loadResourcePlain(holder.ivGif,R.drawable.loading_room_lable_b);
        holder.tvRoomName.setText(itemData.getTitle());
        // The colours and the background are set again on each bind, so a recycled row always
        // carries this list's styling.
        holder.tvRoomName.setTextColor(Color.WHITE);
        holder.tvHotValue.setTextColor(Color.WHITE);
        holder.tvRoomOwnerName.setText(itemData.getOwnerNickname());
        holder.micAdapter.setAvatars(itemData.getOnlineAvatarList());
        // Appending "" sends text to setText rather than an int, which would be read as a resource
        // id.
        holder.tvHotValue.setText(itemData.getHotValue() + "");
        holder.cl_bg.setBackgroundResource(R.drawable.bg_new_home_room_more);

    }

    public static class ViewHolder extends BaseViewHolderEx<RoomItemInfo> {
        @BindView(R.id.ivRoomCover)
        ImageView ivRoomCover;
        @BindView(R.id.tvRoomName)
        TextView tvRoomName;
        @BindView(R.id.rvMicList)
        RecyclerView rvMicList;

        @BindView(R.id.tvRoomOwnerName)
        TextView tvRoomOwnerName;

        public RoomItemMicListAdapter micAdapter;
        @BindView(R.id.tvHotValue)
        TextView tvHotValue;
        @BindView(R.id.ivGif)
        ImageView ivGif;
        @BindView(R.id.ivTagUrl)
        ImageView ivTagUrl;
        @BindView(R.id.cl_bg)
        ConstraintLayout cl_bg;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Built after ButterKnife.bind, because rvMicList is null until binding fills it.
            micAdapter = new RoomItemMicListAdapter();
            LinearLayoutManager manager = new LinearLayoutManager(itemView.getContext(),
                    LinearLayoutManager.HORIZONTAL, false);
            // With stackFromEnd false, the avatars start at the leading edge.
            manager.setStackFromEnd(false);
            rvMicList.setLayoutManager(manager);
            rvMicList.setAdapter(micAdapter);
        }
    }

}
