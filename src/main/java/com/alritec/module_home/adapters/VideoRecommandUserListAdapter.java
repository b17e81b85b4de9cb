/*
 * Binds recommended users into item_video_recommand_user rows with avatar, nickname and corner tag
 * image, and makes each row open that user's profile. Implementing LoadMoreModule turns on the
 * adapter library's load-more support for paged loading.
 */
package com.alritec.module_home.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alritec.module_base.base_api.res_data.HomeUserBean;
import com.alritec.module_base.base_util.GlideUtil;
import com.alritec.module_base.base_util.RouteNavigator;
import com.alritec.module_home.R;

/**
 * 首页推荐用户的分页列表（BaseListFragment 用它的加载更多）。点击一行打开该用户主页。
 */
public class VideoRecommandUserListAdapter extends BaseQuickAdapter<HomeUserBean, BaseViewHolder> implements LoadMoreModule {

    public VideoRecommandUserListAdapter() {
        super(R.layout.item_video_recommand_user);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeUserBean item) {
        GlideUtil.getInstance().loadCircleIfNotEmpty(holder.getView(R.id.ivAvatar), item.getAvatar());
        holder.setText(R.id.tvName, item.getNickname());
        GlideUtil.getInstance().loadPlain(holder.getView(R.id.ivTagUrl), item.getCornerMark());
        // The listener is set on every bind, so a recycled row always opens the user it now shows;
        // the id is converted to a string for the navigator.
        holder.itemView.setOnClickListener(v -> RouteNavigator.navigateToUserInfo(String.valueOf(item.getUserId())));
    }
}
