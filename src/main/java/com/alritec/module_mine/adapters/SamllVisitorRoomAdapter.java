/*
 * Lists rooms from visitor records in a compact layout. Each cell shows the room cover with
 * rounded corners, the room title in nicknameView and the visitor's nickname in contentView.
 * Tapping a cell asks the shared RoomChatManager to join that room, passing the hosting activity
 * and the room id as a string. Unlike VisitorRoomAdapter, no visit time is shown.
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
import com.alritec.module_base.base_util.BaseViewHolderEx;
import com.alritec.module_base.base_util.DensityUtil;
import com.alritec.module_base.base_util.GlideUtil;
import com.alritec.module_mine.R;

public class SamllVisitorRoomAdapter extends BaseQuickAdapter<VisitorItemBean, SamllVisitorRoomAdapter.RoomViewHolder> implements LoadMoreModule {

    public SamllVisitorRoomAdapter() {
        super(R.layout.item_visite_room_samll);
    }

    @Override
    protected void convert(final RoomViewHolder helper, final VisitorItemBean item) {
        // The 57 dp value is converted to pixels before it reaches loadRoundedCorners, so the
        // result scales with screen density.
        GlideUtil.getInstance().loadRoundedCorners(helper.avatarView, item.getRoomCover()
                , DensityUtil.dp2px(57f));
        helper.nicknameView.setText(item.getRoomTitle());
        helper.contentView.setText(item.getNickname());

        helper.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires the row's context to be an AppCompatActivity. Any other
                // context type throws ClassCastException when the cell is tapped.
                RoomChatManager.getInstance().joinRoom(
                        (AppCompatActivity) helper.getItemView().getContext(),
                        String.valueOf(item.getRoomId()));
            }
        });
    }

    /**
     * Holds the cover, title and subtitle views, found once when the row is inflated.
     */
    static class RoomViewHolder extends BaseViewHolderEx {

        private ImageView avatarView;
        private TextView nicknameView;
        private TextView contentView;

        RoomViewHolder(View itemView) {
            super(itemView);
            avatarView = (ImageView) itemView.findViewById(R.id.ivAvatar);
            nicknameView = (TextView) itemView.findViewById(R.id.tvNickName);
            contentView = (TextView) itemView.findViewById(R.id.tvContent);
        }
    }
}
