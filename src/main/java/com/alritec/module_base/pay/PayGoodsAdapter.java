/*
 * Adapter for the product grid in PayDialog. Each row shows an icon, a price formatted from cents
 * and a name, and its selected look follows the bean's flag. A tap marks only that bean as
 * selected, redraws every row and reports the bean to the optional listener. The list is the
 * caller's own object, so changes made to it show after notifyDataSetChanged.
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
import com.alritec.module_base.base_api.res_data.AliPayItemBean;
import com.alritec.module_base.base_util.DensityUtil;
import com.alritec.module_base.base_util.GlideUtil;

import java.util.List;

public class PayGoodsAdapter extends RecyclerView.Adapter<PayGoodsAdapter.GoodsViewHolder> {
    private Context context;
    /**
     * Held by reference from the constructor, not copied, so the owner's clear and addAll change
     * what this adapter shows.
     */
    private List<AliPayItemBean> items;
    private OnItemSelectedListener itemListener;

    @NonNull
    @Override
    public GoodsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull GoodsViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public PayGoodsAdapter(List<AliPayItemBean> items, Context context) {
        this.items = items;
        this.context = context;
    }

    public void setItemListener(OnItemSelectedListener listener) {
        this.itemListener = listener;
    }

    public GoodsViewHolder createItemHolder(ViewGroup viewGroup, int viewType) {
        return new GoodsViewHolder(LayoutInflater.from(context).inflate(R.layout.home_pay_goods_item, viewGroup, false));
    }

    public void bindItem(GoodsViewHolder goodsViewHolder, int position) {
        // Icons are loaded at a fixed 30dp.
        GlideUtil.getInstance().loadSized(goodsViewHolder.iconView, items.get(position).getIcon(), DensityUtil.dp2px(30f));
        // The price in cents is shown in whole units with two decimals. For example, 1999 shows
        // as "¥ 19.99".
        goodsViewHolder.priceText.setText(String.format("¥ %.2f", items.get(position).getPrice()/100.0));
        goodsViewHolder.moneyText.setText(items.get(position).getName() + "");
        // The row's selected state comes from the bean, so it survives view recycling.
        goodsViewHolder.itemView.setSelected(items.get(position).isSelected());
        // The lambda captures the bind-time position. Each selection calls notifyDataSetChanged,
        // which rebinds every row, so the captured positions stay current.
        goodsViewHolder.itemView.setOnClickListener(view -> onItemClick(position, view));
    }

    private void onItemClick(int position, View itemView) {
        // All flags are cleared first so exactly one item ends up selected. The rows are then
        // rebound so they show the new state.
        for (AliPayItemBean item : items) {
            item.setSelected(false);
        }

        items.get(position).setSelected(true);
        notifyDataSetChanged();
        // The listener is optional. Without one, a tap only changes the highlight.
        if (itemListener != null) {
            itemListener.onItemSelected(items.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class GoodsViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layoutRoot;
        TextView priceText;
        TextView moneyText;
        ImageView iconView;

        public GoodsViewHolder(@NonNull View itemView) {
            super(itemView);
            layoutRoot = itemView.findViewById(R.id.mll);
            moneyText = itemView.findViewById(R.id.tv_price_money);
            priceText = itemView.findViewById(R.id.tv_price);
            iconView = itemView.findViewById(R.id.ivIcon);
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(AliPayItemBean item);
    }
}
