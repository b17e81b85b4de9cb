/*
 * Shows the room's blocked users with avatar, nickname and displayed ID. Only the status view in
 * each row, not the whole row, passes that user's item to an optional listener.
 */
package com.alritec.room.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alritec.module_base.base_api.res_data.BlackListItemBean;
import com.alritec.module_base.base_util.DensityUtil;
import com.alritec.module_base.base_util.GlideUtil;
import com.alritec.room.R;

public class RoomBlackListAdapter extends BaseQuickAdapter {
    private OnBlackListClickListener blackListListener;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items must be BlackListItemBean objects for this cast to succeed.
        convertBlackList(helper, (BlackListItemBean) item);
    }

    public RoomBlackListAdapter() {
        super(R.layout.room_item_black_list);
    }

    public void setBlackListListener(OnBlackListClickListener blackListListener) {
        this.blackListListener = blackListListener;
    }

    protected void convertBlackList(BaseViewHolder helper, BlackListItemBean item) {
        // The size is 56 dp converted to pixels for the current screen density, so the avatar
        // scales with the device.
        GlideUtil.getInstance().loadTransformed((ImageView) helper.getView(R.id.ivAvatar), item.getAvatar(), DensityUtil.dp2px(56.0F));
        // setText returns the holder, which lets both texts be set in one chain; the ID text
        // carries an "ID " prefix.
        helper.setText(R.id.tvName, item.getNickname()).setText(R.id.tvId, "ID " + item.getShowUserId());
        // The click is attached to tvStatus alone, so taps elsewhere in the row do nothing.
        helper.getView(R.id.tvStatus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (blackListListener != null) {
                    blackListListener.onBlackListClick(item);
                }
            }
        });
    }

    public interface OnBlackListClickListener {
        void onBlackListClick(BlackListItemBean item);
    }
}
