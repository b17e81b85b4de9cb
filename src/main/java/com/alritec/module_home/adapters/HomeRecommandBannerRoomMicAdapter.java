/*
 * Shows mic seats as rows, each with a circular avatar (loaded only if the URL is non-empty) and a
 * seat label built from the row's position.
 */
package com.alritec.module_home.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alritec.module_base.base_util.GlideUtil;
import com.alritec.module_home.R;

public class HomeRecommandBannerRoomMicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public HomeRecommandBannerRoomMicAdapter() {
        super(R.layout.item_home_recommand_banner_room_mic);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, String item) {
        bindItem(viewHolder, item);
    }

    protected void bindItem(BaseViewHolder holder, String avatar) {
        GlideUtil.getInstance().loadCircleIfNotEmpty(holder.getView(R.id.ivAvatar), avatar);
        // The addition runs left to right, so the int sum is computed before the text is appended:
        // position 0 gives "1号麦".
        holder.setText(R.id.tvPosition, holder.getPosition() + 1 + "号麦");
    }
}
