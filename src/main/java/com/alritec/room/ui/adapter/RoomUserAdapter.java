/*
 * Lists users in the room, with paging enabled through LoadMoreModule. Each row shows avatar,
 * nickname, charm and wealth levels and a label image. Viewers who are not common users also get a
 * button to move the user onto or off a seat. Seat button taps are posted with the user id on
 * LiveDataBus channels, while row taps go to an optional RoomUserListener.
 */
package com.alritec.room.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alritec.module_base.bus.LiveDataBus;
import com.alritec.module_base.bus.RoomChatManager;
import com.alritec.module_base.base_api.res_data.RoomUserListBean;
import com.alritec.module_base.base_util.BaseViewHolderEx;
import com.alritec.module_base.base_util.DensityUtil;
import com.alritec.module_base.base_util.GlideUtil;
import com.alritec.module_base.config.UserCache;
import com.alritec.module_base.widget.LevelView;
import com.alritec.room.R;
import com.alritec.room.ui.dialog.RoomUserListener;

public class RoomUserAdapter extends BaseQuickAdapter implements LoadMoreModule {

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        return new BaseViewHolderEx(view);
    }
    private RoomUserListener userListener;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items must be RoomUserListBean objects, and the holder must be the BaseViewHolderEx
        // built above.
        convertUser((BaseViewHolderEx) helper, (RoomUserListBean) item);
    }

    public RoomUserAdapter() {
        super(R.layout.room_item_room_user);
    }

    public void setUserListener(RoomUserListener userListener) {
        this.userListener = userListener;
    }

    protected void convertUser(BaseViewHolderEx helper, RoomUserListBean item) {
        GlideUtil.getInstance().loadTransformed((ImageView) helper.getView(R.id.ivAvatar), item.getAvatar(), DensityUtil.dp2px(56.0F));
        helper.setText(R.id.tvName, item.getNickname());
        ((LevelView) helper.getView(R.id.lvCharm)).setCharmLevel(item.getCharmLevel());
        ((LevelView) helper.getView(R.id.lvWeath)).setWealthLevel(item.getRichLeve());
        // The label URL is the dress URL prefix from the cached common config followed by the
        // item's label value, so it depends on that config having been loaded.
        GlideUtil.getInstance().loadPlain((ImageView) helper.getView(R.id.ivLabel), UserCache.getInstance().getCommonConfig().getDressUrlPrefix() + item.getLabel());
        // Status text is overwritten in order and the last match wins: audience, then on seat,
        // then role 1 admin, and finally role 0 owner further down. For example, a role 1 user on
        // a seat ends up labelled admin.
        helper.setText(R.id.tvStatus, " 观众");
        if (item.isOnSeat()) {
            helper.setText(R.id.tvStatus, "在麦上");
        }
        if (item.getRole() == 1) {
            helper.setText(R.id.tvStatus, "管理");
        }

        // Common users never see the seat button. For other viewers, the button reads take off
        // seat or put on seat according to the user's current seat state.
        if (RoomChatManager.getInstance().isCommonUser()) {
            helper.getView(R.id.tvUpVoice).setVisibility(View.GONE);
        } else {
            if (item.isOnSeat()) {
                helper.setText(R.id.tvUpVoice, "抱下麦");
            } else {
                helper.setText(R.id.tvUpVoice, "抱上麦");
            }
            // Role 0 rows hide the button even for privileged viewers; setting visibility both
            // ways keeps recycled rows correct.
            if (item.getRole() == 0) {
                helper.getView(R.id.tvUpVoice).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.tvUpVoice).setVisibility(View.VISIBLE);
            }
        }
        if (item.getRole() == 0) {
            helper.setText(R.id.tvStatus, "房主");
        }
        // After all the status text choices above, the status view is hidden for every row.
        helper.getView(R.id.tvStatus).setVisibility(View.GONE);

        // The seat action goes through the bus rather than through userListener, so the listener
        // never sees these taps.
        helper.getView(R.id.tvUpVoice).setOnClickListener(v -> requestSeatChange(item, v));

        helper.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (userListener != null) {
                    userListener.onUserSelected(item);
                }
            }
        });
    }

    // Posts the user id to take the user off the seat or put them on it
    private static void requestSeatChange(RoomUserListBean item, View v) {
        // The channel follows the seat state at tap time: a user on a seat goes to the down
        // channel, anyone else to the up channel. Observers of those channels act on the posted
        // user id.
        if (item.isOnSeat()) {
            LiveDataBus.getInstance().with("LiveDataBus_DOWN_VOICE_ROOM").postValue(item.getUserId());
        } else {
            LiveDataBus.getInstance().with("LiveDataBus_UP_VOICE_ROOM").postValue(item.getUserId());
        }
    }

}
