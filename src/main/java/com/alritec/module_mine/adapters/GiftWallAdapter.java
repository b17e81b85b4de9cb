/*
 * Renders gift-wall cells in two states chosen by the owned count. A count of zero or less gives
 * the alternate background, the gift's price with a currency label and an icon loaded through
 * loadGrayscale. A positive count gives the normal background, an "x"-prefixed count and an icon
 * loaded through loadSized. Cells are bound through GiftViewHolder, which looks its views up once
 * per inflated row. A tap reports the item and its current position to an optional
 * OnGiftClickListener, and LoadMoreModule lets the library's load-more support be attached.
 */
package com.alritec.module_mine.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.alritec.module_base.base_api.res_data.GiftWallItemBean;
import com.alritec.module_base.base_util.BaseViewHolderEx;
import com.alritec.module_base.base_util.DensityUtil;
import com.alritec.module_base.base_util.GlideUtil;
import com.alritec.module_mine.R;

public class GiftWallAdapter extends BaseQuickAdapter<GiftWallItemBean, GiftWallAdapter.GiftViewHolder> implements LoadMoreModule {

    private OnGiftClickListener listener;

    public void setListener(OnGiftClickListener listener) {
        this.listener = listener;
    }

    private int layoutMode;

    public GiftWallAdapter(int mode) {
        super(R.layout.item_gift_wall);
        this.layoutMode = mode;
    }


    @Override
    protected void convert(GiftViewHolder helper, final GiftWallItemBean item) {
        helper.nameView.setText(item.getGiftName());
        // Zero and negative counts both land here. For example, a count of 0 shows the price
        // instead of "x0".
        if (item.getCount() <= 0) {
            // Both branches set the background, icon and number text, so a recycled cell never
            // keeps the look of its previous state.
            helper.getItemView().setBackgroundResource(R.drawable.ic_gift_wall_item_bg_h);
            helper.numView.setText("" + item.getPrice() + "星币");
            GlideUtil.getInstance().loadGrayscale(helper.giftView, item.getIconUrl()
                    , DensityUtil.dp2px(60f));
        } else {
            helper.getItemView().setBackgroundResource(R.drawable.ic_gift_wall_item_bg);
            helper.numView.setText("x" + item.getCount());
            GlideUtil.getInstance().loadSized(helper.giftView, item.getIconUrl()
                    , DensityUtil.dp2px ( 60f));
        }
        // getItemPosition looks the item up in the current data when the tap happens, not when the
        // row was bound. The reported position therefore follows later insertions or removals.
        helper.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onGiftClick(item, getItemPosition(item));
            }
        });
    }

    public interface OnGiftClickListener {
        void onGiftClick(GiftWallItemBean item, int position);
    }

    /**
     * Caches the child views so convert does no repeated findViewById. The library builds this
     * holder from the adapter's generic type argument, using the single View constructor.
     */
    static class GiftViewHolder extends BaseViewHolderEx {

        private ImageView labelView;
        private ImageView giftView;
        private TextView numView;
        private TextView nameView;

        GiftViewHolder(View itemView) {
            super(itemView);
            labelView = (ImageView) itemView.findViewById(R.id.ivlabel);
            giftView = (ImageView) itemView.findViewById(R.id.ivGift);
            numView = (TextView) itemView.findViewById(R.id.tvNum);
            nameView = (TextView) itemView.findViewById(R.id.tvGiftname);
        }
    }
}
