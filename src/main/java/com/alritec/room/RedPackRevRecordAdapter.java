/*
 * Lists who opened a red packet: avatar, nickname, coins received and a best-luck badge.
 * LoadMoreModule adds the adapter library's load-more support.
 */
package com.alritec.room;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alritec.module_base.base_api.res_data.RedPackRevDetailBean;
import com.alritec.module_base.base_util.GlideUtil;

public class RedPackRevRecordAdapter extends BaseQuickAdapter<RedPackRevDetailBean, RedPackRevRecordAdapter.ViewHolder>
    implements LoadMoreModule {

    /**
     * The coin text is the opened amount with a fixed suffix, so 50 shows as "50星币". The badge is
     * set visible or gone on every bind, because recycled rows keep whatever visibility they had
     * before.
     */
    protected void bindRecord(ViewHolder holder, RedPackRevDetailBean item) {
        GlideUtil.getInstance().loadCircleIfNotEmpty(holder.ivAvatar, item.getAvatar());
        holder.tvNickName.setText(item.getNickname());
        holder.tvCoin.setText((item.getOpenCoin() + "星币"));

        if (item.isBestLuck()) {
            holder.ivLuckMost.setVisibility(View.VISIBLE);
        } else {
            holder.ivLuckMost.setVisibility(View.GONE);
        }
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor, so they are ready before
     * convert runs.
     */
    static class ViewHolder  extends BaseViewHolder {

        @BindView(R2.id.ivAvatar)
        ImageView ivAvatar;
        @BindView(R2.id.tvCoin)
        TextView tvCoin;
        @BindView(R2.id.ivLuckMost)
        ImageView ivLuckMost;
        @BindView(R2.id.tvNickName)
        TextView tvNickName;


        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this,itemView);
        }
    }


    public RedPackRevRecordAdapter() {
        super(R.layout.item_red_pack_rev);
    }

    @Override
    protected void convert(ViewHolder baseViewHolder, RedPackRevDetailBean item) {
        bindRecord(baseViewHolder, item);
    }

}
