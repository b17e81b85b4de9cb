/*
 * Adapter for a list of payment options, built the same way as PayGoodsAdapter on the same row
 * layout. Each row shows a fixed coin icon, the recharge level as a price and the coin count, and
 * its selected look follows the PayMent's flag. A tap marks only that option, redraws every row
 * and reports it to the optional listener.
 */
package com.alritec.module_base.pay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alritec.module_base.R;
import com.alritec.module_base.base_api.res_data.PayMent;
import com.alritec.module_base.base_util.DensityUtil;
import com.alritec.module_base.base_util.GlideUtil;

import java.util.List;

public class PayMentsAdapter extends RecyclerView.Adapter<PayMentsAdapter.PaymentViewHolder> {
    private Context context;
    /**
     * Held by reference, not copied, so changes the caller makes appear after
     * notifyDataSetChanged.
     */
    private List<PayMent> items;
    private OnPaymentSelectedListener itemListener;

    @NonNull
    @Override
    public PaymentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull PaymentViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public PayMentsAdapter(List<PayMent> items, Context context) {
        this.items = items;
        this.context = context;
    }

    public void setItemListener(OnPaymentSelectedListener listener) {
        this.itemListener = listener;
    }

    public PaymentViewHolder createItemHolder(ViewGroup viewGroup, int viewType) {
        // Uses the product row layout, so the view ids below are the same as in PayGoodsAdapter.
        return new PaymentViewHolder(LayoutInflater.from(context).inflate(R.layout.home_pay_goods_item, viewGroup, false));
    }

    public void bindItem(PaymentViewHolder goodsViewHolder, int position) {
        // Every row gets the same bundled coin drawable at 20dp rather than an icon from the item.
        GlideUtil.getInstance().loadResourceSized(goodsViewHolder.iconView, R.drawable.recharge_coin_iv, DensityUtil.dp2px(20f));
        // The recharge level is appended as is, with no cents conversion or decimals, e.g. 30
        // shows as "¥30".
        goodsViewHolder.priceText.setText("¥" + items.get(position).getRechargeLevel());
        // The coin count as plain text, e.g. 300 shows as "300".
        goodsViewHolder.moneyText.setText(items.get(position).getCoin() + "");
        goodsViewHolder.itemView.setSelected(items.get(position).isSelected());
        // The captured position stays valid because each selection rebinds every row through
        // notifyDataSetChanged.
        goodsViewHolder.itemView.setOnClickListener(view -> onItemClick(position, view));
    }

    private void onItemClick(int position, View itemView) {
        // All flags are cleared first so exactly one payment ends up selected. The rows are then
        // rebound so they show the new state.
        for (PayMent item : items) {
            item.setSelected(false);
        }

        items.get(position).setSelected(true);
        notifyDataSetChanged();
        // The listener is optional. Without one, a tap only moves the highlight.
        if (itemListener != null) {
            itemListener.onPaymentSelected(items.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class PaymentViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layoutRoot;
        TextView priceText;
        TextView moneyText;
        ImageView iconView;

        public PaymentViewHolder(@NonNull View itemView) {
            super(itemView);
            layoutRoot = itemView.findViewById(R.id.mll);
            moneyText = itemView.findViewById(R.id.tv_price_money);
            priceText = itemView.findViewById(R.id.tv_price);
            iconView = itemView.findViewById(R.id.ivIcon);
        }
    }

    public interface OnPaymentSelectedListener {
        void onPaymentSelected(PayMent payment);
    }
}
