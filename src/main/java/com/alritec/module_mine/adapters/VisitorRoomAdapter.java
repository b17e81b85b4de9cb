/*
 * Lists visited rooms with the room cover, room title, visitor nickname and a formatted last-visit
 * time. Tapping a row joins that room through RoomChatManager. It binds the same fields as
 * SamllVisitorRoomAdapter, plus the time view in the larger item_visite_room layout.
 */
package com.alritec.module_mine.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.alritec.module_base.bus.RoomChatManager;
import com.alritec.module_base.base_api.res_data.VisitorItemBean;
import com.alritec.module_base.base_util.TimeUtils;
import com.alritec.module_base.base_util.BaseViewHolderEx;
import com.alritec.module_base.base_util.DensityUtil;
import com.alritec.module_base.base_util.GlideUtil;
import com.alritec.module_mine.R;

public class VisitorRoomAdapter extends BaseQuickAdapter<VisitorItemBean, VisitorRoomAdapter.RoomViewHolder> implements LoadMoreModule {
    public VisitorRoomAdapter() {
        super(R.layout.item_visite_room);
    }

    @Override
    protected void convert(final RoomViewHolder helper, final VisitorItemBean item) {
        // The 57 dp size is converted to pixels before loadRoundedCorners, so it stays consistent
        // across densities.
        GlideUtil.getInstance().loadRoundedCorners(helper.avatarView, item.getRoomCover()
                , DensityUtil.dp2px(57f));
        // The room title is written into nicknameView and the visitor's nickname into contentView.
        helper.nicknameView.setText(item.getRoomTitle());
        helper.contentView.setText(item. getNickname()
                );
        // The raw last-visit value goes straight to TimeUtils.formatTime, so its unit must match what
        // formatTime expects.
        helper.timeView.setText(TimeUtils.formatTime(item.getLastVisitTime()));

        helper.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // The row's context is cast to AppCompatActivity, so the list must be hosted
              // directly in one, or the tap throws ClassCastException. The room id is passed as a
              // string.
              RoomChatManager.getInstance().joinRoom(
                      (AppCompatActivity) helper.getItemView().getContext(),
                      String.valueOf(item.getRoomId()));
            }
        });
    }

    /**
     * Caches the four views convert writes, including tvTime for the formatted visit time.
     */
    static class RoomViewHolder extends BaseViewHolderEx {

        private ImageView avatarView;
        private TextView nicknameView;
        private TextView contentView;
        private TextView timeView;

        RoomViewHolder(View itemView) {
            super(itemView);
            avatarView = (ImageView) itemView.findViewById(R.id.ivAvatar);
            nicknameView = (TextView) itemView.findViewById(R.id.tvNickName);
            contentView = (TextView) itemView.findViewById(R.id.tvContent);
            timeView = (TextView) itemView.findViewById(R.id.tvTime);
        }
    }
}
