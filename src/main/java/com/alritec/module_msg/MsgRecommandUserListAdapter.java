/*
 * List adapter for recommended users. Each row shows a circular avatar, a nickname and an animated
 * in-room label, and tapping a row joins that user's room through RoomChatManager. It supports
 * load-more through the LoadMoreModule interface, and rows use a custom holder that looks up its
 * views once.
 */
package com.alritec.module_msg;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.alritec.module_base.base_api.res_data.ConversationRecommandUser;
import com.alritec.module_base.base_util.BaseViewHolderEx;
import com.alritec.module_base.base_util.GlideUtil;
import com.alritec.module_base.bus.RoomChatManager;
import com.tm.module_msg.R;

public class MsgRecommandUserListAdapter extends BaseQuickAdapter<ConversationRecommandUser, MsgRecommandUserListAdapter.UserViewHolder> implements LoadMoreModule {


    public MsgRecommandUserListAdapter() {
        super(R.layout.msg_home_rv_item_home_user);
    }

    @Override
    protected void convert(UserViewHolder holder, ConversationRecommandUser data) {
        bindItem(holder, data);
    }

    protected void bindItem(UserViewHolder holder, ConversationRecommandUser data) {
        // The avatar URL is passed as given, and the same resource label image is loaded into
        // every row.
        GlideUtil.getInstance().loadCircleIfNotEmpty(holder.avatarView, data.getAvatar());
        holder.nameView.setText(data.getNickname());
        GlideUtil.getInstance().loadResourcePlain(holder.gifIcon, R.drawable.loading_room_lable);

        // The listener is set again on every bind, so a recycled row always joins the room of the
        // item last bound to it.
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Casts the item view's context to AppCompatActivity, so the list must sit in such
                // an activity for a tap to join a room.
                RoomChatManager.getInstance().joinRoom((AppCompatActivity)holder.getItemView().getContext(),data.getRoomId());
            }
        });
    }


    static class UserViewHolder extends BaseViewHolderEx {

        ImageView gifIcon;
        ImageView avatarView;
        TextView nameView;

        /**
         * Views are found once here and kept in fields, so each bind skips the lookups.
         */
        public UserViewHolder(View itemView) {
            super(itemView);
            gifIcon = getView(R.id.ivGifInRoom);
            avatarView = getView(R.id.ivAvatar);
            nameView = getView(R.id.tvName);
        }
    }
}
