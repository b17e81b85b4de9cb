/*
 * Shows room cards in a horizontal list. Each card has a cover sized to 84dp, the title, the
 * avatars of online users in a nested horizontal list, and the hot value. Tapping a card joins the
 * room through RoomChatManager. Each ViewHolder builds its nested avatar adapter once, and binding
 * only swaps that adapter's avatar list.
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

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alritec.module_base.bus.RoomChatManager;
import com.alritec.module_base.base_api.res_data.RoomItemInfo;
import com.alritec.module_base.base_util.BaseViewHolderEx;
import com.alritec.module_base.base_util.GlideUtil;
import com.alritec.module_home.R;
import com.alritec.module_network.util.Logger;

public class HomeHorRoomAdapter extends BaseQuickAdapter<RoomItemInfo, HomeHorRoomAdapter.ViewHolder> {

    public HomeHorRoomAdapter() {
        super(R.layout.item_home_common_room_hor);
    }

    @Override
    protected void convert(HomeHorRoomAdapter.ViewHolder viewHolder, RoomItemInfo item) {
        bindItem(viewHolder, item);
    }

    protected void bindItem(HomeHorRoomAdapter.ViewHolder holder, final RoomItemInfo itemData) {
        // Logs the title on every bind, including each time a row is rebound after scrolling.
        Logger.log("itemData : " + itemData.getTitle());
        GlideUtil.getInstance().loadSized(holder.ivRoomCover, itemData.getCover(), SizeUtils.dp2px(84.0F));
        holder.tvRoomName.setText(itemData.getTitle());
        holder.micAdapter.setAvatars(itemData.getOnlineAvatarList());
        holder.tvHotValue.setText(itemData.getHotValue() + "");
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires the row's context to be an AppCompatActivity; any other
                // context throws ClassCastException on tap.
                RoomChatManager.getInstance().joinRoom(
                        (AppCompatActivity) holder.getItemView().getContext(),
                        itemData.getRoomId());
            }
        });

    }

    /**
     * Static, so it holds no reference to the outer adapter.
     */
    public static class ViewHolder extends BaseViewHolderEx<RoomItemInfo> {
        @BindView(R.id.ivRoomCover)
        ImageView ivRoomCover;
        @BindView(R.id.tvRoomName)
        TextView tvRoomName;
        @BindView(R.id.rvMicList)
        RecyclerView rvMicList;
        public RoomItemMicListAdapter micAdapter;
        @BindView(R.id.tvHotValue)
        TextView tvHotValue;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Created after ButterKnife.bind, because rvMicList is null until binding fills it.
            micAdapter = new RoomItemMicListAdapter();
            LinearLayoutManager manager = new LinearLayoutManager(itemView.getContext(),
                    LinearLayoutManager.HORIZONTAL, false);
            // With stackFromEnd false, the avatars line up from the start edge.
            manager.setStackFromEnd(false);
            rvMicList.setLayoutManager(manager);
            rvMicList.setAdapter(micAdapter);
        }
    }

}
