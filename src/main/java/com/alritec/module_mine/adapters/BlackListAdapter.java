/*
 * Binds blocked-user entries to rows of item_black_list, showing a resized avatar, the nickname
 * and the display id prefixed with "ID ". A tap on the tvStatus view is not handled here. It is
 * forwarded, with the bound item, to whichever OnStatusClickListener was set last, so the host
 * decides what the tap does.
 */
package com.alritec.module_mine.adapters;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alritec.module_base.base_api.res_data.BlackListItemBean;
import com.alritec.module_base.base_util.DensityUtil;
import com.alritec.module_base.base_util.GlideUtil;
import com.alritec.module_mine.R;

public class BlackListAdapter extends BaseQuickAdapter<BlackListItemBean, BaseViewHolder> {

    /**
     * Optional, and null until setListener is called. Status taps are silently dropped while it is
     * null.
     */
    private OnStatusClickListener listener;

    public void setListener(OnStatusClickListener listener) {
        this.listener = listener;
    }

    public BlackListAdapter() {
        super(R.layout.item_black_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, final BlackListItemBean item) {
        GlideUtil.getInstance().loadTransformed(helper.getView(R.id.ivAvatar)
                , item.getAvatar(), DensityUtil.dp2px(56f));
        helper.setText(R.id.tvName, item.getNickname())
                .setText(R.id.tvId, "ID " + item.getShowUserId());

        // A new listener replaces the old one on every bind, so a recycled row always reports the
        // item it currently shows.
        helper.getView(R.id.tvStatus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onStatusClick(item);
            }
        });
    }

    /**
     * Receives the bean captured at bind time rather than a position, so the host acts on the
     * exact entry that was displayed.
     */
    public interface OnStatusClickListener {
        void onStatusClick(BlackListItemBean item);
    }
}
