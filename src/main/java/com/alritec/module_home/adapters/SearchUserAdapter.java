/*
 * Binds each user found by a search into an item_search_user row, filling the avatar, the nickname
 * and one shown ID.
 */
package com.alritec.module_home.adapters;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alritec.module_base.base_api.res_data.UserInfo;
import com.alritec.module_base.base_util.GlideUtil;
import com.alritec.module_home.R;

/**
 * 搜索到的用户：头像、昵称、ID。点击由使用者通过 setOnItemClickListener 处理。
 */
public class SearchUserAdapter extends BaseQuickAdapter<UserInfo, BaseViewHolder> {

    public SearchUserAdapter() {
        super(R.layout.item_search_user);
    }

    @Override
    protected void convert(BaseViewHolder holder, UserInfo item) {
        GlideUtil.getInstance().loadCircleIfNotEmpty(holder.getView(R.id.ivAvatar), item.getAvatar());
        holder.setText(R.id.tvName, item.getNickname());
        // 靓号优先，没有靓号时显示用户 ID
        String shownId = !TextUtils.isEmpty(item.getSpecialId()) ? item.getSpecialId()
                : !TextUtils.isEmpty(item.getShowUserId()) ? item.getShowUserId() : item.getUserId();
        // The first non-empty ID of the three wins. For example, with no specialId and no
        // showUserId but a userId of 88, the row shows "ID 88".
        holder.setText(R.id.tvUserId, "ID " + shownId);
    }
}
