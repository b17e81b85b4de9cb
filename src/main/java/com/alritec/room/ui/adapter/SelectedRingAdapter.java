/*
 * Shows a list of ring gifts with icon, name and price and keeps the selection in each
 * GiftItemBean's own selected flag. Each bind copies that flag into the row's selected state. A
 * tap clears every flag, sets the tapped one, tells the OnRingSelectedListener and then rebinds
 * every row.
 */
package com.alritec.room.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alritec.module_base.base_api.res_data.gift.GiftItemBean;
import com.alritec.module_base.base_util.GlideUtil;
import com.alritec.room.R;

public class SelectedRingAdapter extends BaseQuickAdapter<GiftItemBean, BaseViewHolder> {
    private OnRingSelectedListener listener;

    public OnRingSelectedListener getListener() {
        return listener;
    }

    public void setListener(OnRingSelectedListener listener) {
        this.listener = listener;
    }

    public SelectedRingAdapter() {
        super(R.layout.item_ring_selected);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final GiftItemBean gift) {
        bindRingItem(helper, gift);
    }

    protected void bindRingItem(BaseViewHolder helper, final GiftItemBean gift) {
        GlideUtil.getInstance().loadPlain((ImageView) helper.getView(R.id.gift_iv), gift.getIconUrl());
        helper.setText(R.id.gift_name_tv, gift.getName());
        // The price is shown as the number followed by a fixed unit label, so a price of 520 shows
        // as 520 and then the label.
        helper.setText(R.id.gift_price_tv, gift.getPrice() + "星币");
        helper.itemView.setSelected(gift.isSelected());

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing every bean before flagging the tapped one leaves exactly one ring
                // selected after any tap; tapping the ring that is already selected still fires
                // the listener again.
                for (GiftItemBean bean :
                        getData()) {
                    bean.setSelected(false);
                }
                gift.setSelected(true);
                if (listener != null) {
                    listener.onRingSelected(gift);
                }
                // A full rebind is needed because the previously selected row must also drop its
                // selected state, not just the tapped row.
                notifyDataSetChanged();
            }
        });
    }

    public interface OnRingSelectedListener {
        public void onRingSelected(GiftItemBean gift);
    }
}
