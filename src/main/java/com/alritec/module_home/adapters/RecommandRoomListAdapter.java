/*
 * Shows recommended rooms (RoomItemInfo) in rows inflated from home_rv_item_party_room_recommand.
 * The base adapter calls convert for each row, and convert hands off to bindRoom. bindRoom loads
 * the cover and the first online avatar through GlideUtil, fills in the title, ID label and hot
 * value, and sets a click handler that logs an analytics event and then joins the room.
 * ButterKnife binds the holder's views in its constructor.
 */
package com.alritec.module_home.adapters;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alritec.module_base.bus.RoomChatManager;
import com.alritec.module_base.bus.AnalyticsTracker;
import com.alritec.module_base.base_api.res_data.RoomItemInfo;
import com.alritec.module_base.base_util.GlideUtil;
import com.alritec.module_home.R;

public class RecommandRoomListAdapter extends BaseQuickAdapter<RoomItemInfo, RecommandRoomListAdapter.ViewHolder> {

    public RecommandRoomListAdapter() {
        // The base adapter inflates this layout id for every row.
        super(R.layout.home_rv_item_party_room_recommand);
    }

    @Override
    protected void convert(RecommandRoomListAdapter.ViewHolder holder, RoomItemInfo item) {
        bindRoom(holder, item);
    }

    protected void bindRoom(RecommandRoomListAdapter.ViewHolder holder, RoomItemInfo item){
        GlideUtil.getInstance().loadPlain(holder.ivRoomCover, item.getCover());
        // getOnlineAvatarList must not be null here. When it has entries, only the first is shown
        // and av gets the darkgrey_10 color; otherwise a fixed drawable is shown and av is made
        // transparent. Both branches set both views, so a recycled row never keeps the previous
        // room's avatar.
        if(!item.getOnlineAvatarList().isEmpty()){
            GlideUtil.getInstance().loadPlain(holder.ivRoomAvatar,item.getOnlineAvatarList().get(0));
            holder.av.setImageResource(R.color.darkgrey_10);
        }else{
            holder.ivRoomAvatar.setImageResource(R.drawable.ic_index_boss);
            holder.av.setImageResource(R.color.transparent);
        }
        holder.tvRoomName.setText(item.getTitle());
        // The special id wins when it is non-empty. For example, specialId "" with showRoomId 1234
        // gives "ID 1234", and specialId "888" gives "ID 888".
        holder.tvID.setText("ID "+(TextUtils.isEmpty(item.getSpecialId()) ? item.getShowRoomId() : item.getSpecialId()));
        holder.tvHotValue.setText(item.getHotValue());
        holder.clPartListItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsTracker.getInstance().trackEventWithParams("room_list","not",item.getRoomId());
                // The row's context is cast to AppCompatActivity, so this list has to be hosted in
                // one. The analytics event is sent before the join is attempted.
                RoomChatManager.getInstance().joinRoom((AppCompatActivity) holder.clPartListItem.getContext(), item.getRoomId());
            }
        });
    }
    /**
     * ButterKnife fills these fields through RecommandRoomListAdapter$ViewHolder_ViewBinding when
     * the constructor calls bind. The fields are package-private so that binding class can assign
     * them.
     */
    public static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.tvHotValue)
        TextView tvHotValue;
        @BindView(R.id.ivRoomCover)
        ImageView ivRoomCover;
        @BindView(R.id.tvRoomName)
        TextView tvRoomName;
        @BindView(R.id.tvID)
        TextView tvID;
        @BindView(R.id.av)
        ImageView av;
        @BindView(R.id.ivRoomAvatar)
        ImageView ivRoomAvatar;
        @BindView(R.id.clPartListItem)
        ConstraintLayout clPartListItem;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
