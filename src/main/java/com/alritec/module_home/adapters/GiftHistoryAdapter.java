/*
 * A vlayout DelegateAdapter section that lists gift records in a single column. It keeps its own
 * list: setGifts replaces the contents, addGifts appends to them, and both refresh every row. The
 * direction chosen at construction sets the wording: 0 builds a "someone sent you" sentence, and
 * any other value builds a "you sent someone" sentence. Each row also shows the count, the amount,
 * the time and the gift icon.
 */
package com.alritec.module_home.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alritec.module_base.base_api.res_data.GiftHistroyBean;
import com.alritec.module_base.base_util.GlideUtil;
import com.alritec.module_base.base_util.TimeUtils;
import com.alritec.module_home.R;

import java.util.ArrayList;
import java.util.List;

public class GiftHistoryAdapter extends DelegateAdapter.Adapter<GiftHistoryAdapter.ViewHolder> {

    /**
     * Owned by the adapter; the setters copy element references into it, so later changes to the
     * caller's list do not show up until set or add is called again.
     */
    private List<GiftHistroyBean> gifts = new ArrayList<>();
    private int direction = 0;

    public GiftHistoryAdapter(int direction){
        this.direction = direction;
    }

    public void setGifts(List<GiftHistroyBean> gifts){
        this.gifts.clear();
        this.gifts.addAll(gifts);
        notifyDataSetChanged();
    }

    public void addGifts(List<GiftHistroyBean> gifts){
        this.gifts.addAll(gifts);
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A LinearLayoutHelper places this section's rows one per line.
        return new LinearLayoutHelper();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return gifts.size();
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gift_history,parent,false));
    }

    public void bindHolder(ViewHolder holder, int position) {
        // The position comes from RecyclerView and lies within 0 to gifts.size() - 1.
        GiftHistroyBean bean = gifts.get(position);

        if(direction==0){
            holder.tvContent.setText(bean.getNickname() + "送给你 " + bean.getItemName());
        }else {
            holder.tvContent.setText("你送给" + bean.getNickname() + " " + bean.getItemName());
        }

        // For example, an item count of 3 is shown as "x3".
        holder.tvNum.setText("x"+bean.getItemCount());
        // For example, an amount of 50 is shown as "50星币".
        holder.tvPrice.setText(bean.getAmount()+"星币");
        holder.tvTime.setText(TimeUtils.formatDateTime(bean.getCreateTime()));

        GlideUtil.getInstance().loadPlain(holder.ivGiftIcon, bean.getIconUrl());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.tvNum)
        TextView tvNum;
        @BindView(R.id.tvPrice)
        TextView tvPrice;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.ivGiftIcon)
        ImageView ivGiftIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
