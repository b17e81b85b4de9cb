/*
 * Binds family room rows for a BaseQuickAdapter list. Each FamilyRoomBean fills one
 * item_family_room row through a holder that caches the row's views: the owner's nickname, the
 * room title and the cover image.
 */
package com.alritec.module_mine.ui.family;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alritec.module_base.base_api.res_data.FamilyRoomBean;
import com.alritec.module_base.base_util.BaseViewHolderEx;
import com.alritec.module_base.base_util.GlideUtil;
import com.alritec.module_network.util.Logger;
import com.alritec.module_mine.R;

public class FamilyRoomAdapter extends BaseQuickAdapter<FamilyRoomBean, FamilyRoomAdapter.FamilyRoomViewHolder> {
    public FamilyRoomAdapter() {
        super(R.layout.item_family_room);
    }

    @Override
    protected void convert(FamilyRoomViewHolder roomViewHolder, FamilyRoomBean bean) {
        bindRoom(roomViewHolder, bean);
    }

    protected void bindRoom(FamilyRoomViewHolder roomViewHolder, FamilyRoomBean bean) {
        // The owner line is a fixed label followed by the bean's owner nickname.
        roomViewHolder.leader.setText("房主：" + bean.getOwnerNickname());
        roomViewHolder.name.setText(bean.getTitle());
        // The cover is loaded with a target size of 50dp converted to pixels for the current
        // screen density.
        GlideUtil.getInstance().loadTransformedSized(roomViewHolder.cover, bean.getRoomCover(), 30, SizeUtils.dp2px(50.0F));
        // Logs the holder's debug info on every bind, so this runs once per row shown or recycled.
        Logger.log("" + roomViewHolder.getDebugInfo());
    }

    static class FamilyRoomViewHolder extends BaseViewHolderEx {

        ImageView cover;
        TextView name;
        TextView leader;
        TextView enter;

        /**
         * Views are looked up once when the holder is built, so each later bind only sets values
         * on the cached fields.
         */
        public FamilyRoomViewHolder(View view) {
            super(view);
            cover = view.findViewById(R.id.iv_icon);
            name = view.findViewById(R.id.tv_name);
            leader = view.findViewById(R.id.tv_leader);
            enter = view.findViewById(R.id.tv_enter);
        }
    }
}
