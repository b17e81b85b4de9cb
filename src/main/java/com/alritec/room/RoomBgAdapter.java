/*
 * Shows room background images with a selection mark and keeps at most one item selected. Tapping
 * an item's mark makes it the only selected item and reports it to an optional listener.
 */
package com.alritec.room;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alritec.module_base.base_api.res_data.RoomBgItemBean;
import com.alritec.module_base.base_util.DensityUtil;
import com.alritec.module_base.base_util.GlideUtil;

public class RoomBgAdapter extends BaseQuickAdapter<RoomBgItemBean, BaseViewHolder> {

    private RoomBgSelectListener listener = null;

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RoomBgItemBean item) {
        bindItem(baseViewHolder, item);
    }

    public RoomBgAdapter() {
        super(R.layout.room_item_room_bg);
    }

    protected void bindItem(BaseViewHolder holder, RoomBgItemBean item) {
        // Loads the image with a 4 dp value converted to pixels.
        GlideUtil.getInstance().loadTransformedList((ImageView) holder.getView(R.id.ivBg), item.getUrl(), DensityUtil.dp2px(4.0F));

        holder.getView(R.id.ivSelected).setSelected(item.isSelected());

        // Only the mark view reacts to taps. Clearing every item before setting this one keeps a
        // single selection, and the full refresh redraws the marks on all visible rows.
        holder.getView(R.id.ivSelected).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (RoomBgItemBean bean : getData()) {
                    bean.setSelected(false);
                }
                item.setSelected(true);

                if (listener != null) {
                    listener.onBgSelected(item);
                }

                notifyDataSetChanged();
            }
        });
    }

    public void setItemClickListener(RoomBgSelectListener listener) {
        this.listener = listener;
    }

    public interface RoomBgSelectListener {
        void onBgSelected(RoomBgItemBean item);
    }
}
