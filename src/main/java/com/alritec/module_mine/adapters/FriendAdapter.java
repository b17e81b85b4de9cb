/*
 * Shows friend entries as rows with a circular avatar, nickname and numeric user id. Tapping the
 * row opens that user's profile through RouteNavigator, with the id passed as a string.
 */
package com.alritec.module_mine.adapters;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alritec.module_base.base_api.res_data.FriendUserBean;
import com.alritec.module_base.base_util.GlideUtil;
import com.alritec.module_base.base_util.RouteNavigator;
import com.alritec.module_mine.R;

public class FriendAdapter extends BaseQuickAdapter<FriendUserBean, BaseViewHolder> {
    private int type = 0;

    public FriendAdapter(int type) {
        super(R.layout.item_my_friend);
        this.type = type;
    }


    @Override
    protected void convert(BaseViewHolder helper, final FriendUserBean item) {
        GlideUtil.getInstance().loadCircleIfNotEmpty(helper.getView(R.id.ivAvatar)
                , item.getAvatar());
        helper.setText(R.id.tvName, item.getNickname());
        // Concatenating with an empty string converts the id to text before it reaches setText.
        helper.setText(R.id.tvId, "" + item.getUserId());
        // The listener is reset on each convert and captures the final item of this bind, so a
        // recycled row opens the profile of the entry it now shows.
        helper.getView(R.id.listItem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteNavigator.navigateToUserInfo(String.valueOf(item.getUserId()));
            }
        });

    }
}
