/*
 * Lists feed notifications. Each row shows either the feed's text or its image, then the actor's
 * avatar and nickname, a like phrase or the comment text, and the formatted creation time. Tapping
 * a row opens the detail screen for that feed's id.
 */
package com.alritec.module_home.adapters;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alritec.module_base.base_api.res_data.FeedNotifyListBean;
import com.alritec.module_base.base_util.BaseViewHolderEx;
import com.alritec.module_base.base_util.DensityUtil;
import com.alritec.module_base.base_util.GlideUtil;
import com.alritec.module_base.base_util.TimeUtils;
import com.alritec.module_home.R;
import com.alritec.module_home.pyq.PyqDetailsActivity;

public class FeedNotifyListAdapter extends BaseQuickAdapter<FeedNotifyListBean, BaseViewHolderEx> {
    @Override
    protected void convert(BaseViewHolderEx baseViewHolder, FeedNotifyListBean feedNotifyListBean) {
        bindItem((BaseViewHolderEx) baseViewHolder, feedNotifyListBean);
    }

    public FeedNotifyListAdapter() {
        super(R.layout.item_feed_notify);
    }

    protected void bindItem(BaseViewHolderEx holder, final FeedNotifyListBean bean) {
        // Both visibilities are set on every bind because rows are recycled. A null or empty
        // feedUrl shows the text, and any other value shows the image with 62dp rounded corners.
        if (TextUtils.isEmpty(bean.getFeedUrl())) {
            holder.getView(R.id.tvFeedContent).setVisibility(View.VISIBLE);
            holder.getView(R.id.ivPhoto).setVisibility(View.GONE);
            holder.setText(R.id.tvFeedContent, bean.getFeedContent());
        } else {
            holder.getView(R.id.tvFeedContent).setVisibility(View.GONE);
            holder.getView(R.id.ivPhoto).setVisibility(View.VISIBLE);
            GlideUtil.getInstance().loadRoundedCorners(holder.getView(R.id.ivPhoto), bean.getFeedUrl(),
                    DensityUtil.dp2px(62.0F));
        }
        GlideUtil.getInstance().loadCircleIfNotEmpty(holder.getView(R.id.ivAvatar), bean.getAvatar());
        holder.setText(R.id.tvNickname, bean.getNickname());
        // An opType of 0 shows the fixed like phrase; any other value shows the comment content.
        if (bean.getOpType() == 0) {
            holder.setText(R.id.tvContent, "点赞了 我的动态");
        } else {
            holder.setText(R.id.tvContent, bean.getCommentContent());
        }
        holder.setText(R.id.tvTime, TimeUtils.formatTime(bean.getCreateTime()));
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The numeric feed id is handed to the detail screen as a string.
                PyqDetailsActivity.start(getContext(), String.valueOf(bean.getFeedId()));
            }
        });
    }
}
