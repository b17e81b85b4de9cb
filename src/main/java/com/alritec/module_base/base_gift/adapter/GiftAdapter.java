/*
 * Shows gift items as gift_item_gift cells and keeps a single selection among them. The selected
 * flag lives on each GiftItemBean in the caller's list, so selection survives rebinds. A click
 * calls the GiftClickListener first, then clears every item's flag, marks the clicked item and
 * refreshes the whole list. One adapter-wide viewType decides whether the remaining-count badge
 * shows.
 */
package com.alritec.module_base.base_gift.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alritec.module_base.R;
import com.alritec.module_base.base_api.res_data.gift.GiftItemBean;
import com.alritec.module_base.base_gift.GiftClickListener;
import com.alritec.module_base.base_util.DensityUtil;
import com.alritec.module_base.base_util.GlideUtil;
import com.tencent.bugly.library.Bugly;

import java.util.ArrayList;
import java.util.List;

public class GiftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<GiftItemBean> gifts = new ArrayList<>();
    private Context context;
    private GiftClickListener clickListener;

    private int viewType;

    /**
     * The list is kept as given, not copied, so later changes by the caller appear after a notify
     * call; a null list makes getItemCount throw.
     */
    public GiftAdapter(Context context, List<GiftItemBean> gifts) {
        this.context = context;
        this.gifts = gifts;
    }

    public void setClickListener(GiftClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same adapter-wide value, and onCreateViewHolder ignores it,
        // so it only changes how bindHolder fills a cell.
        return getViewType();
    }

    public List<GiftItemBean> getGifts() {
        return gifts;
    }

    public int getViewType() {
        return viewType;
    }

    /**
     * Nothing is redrawn here; callers need a notify call before bound cells pick up the new type.
     */
    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.gift_item_gift, parent, false);
        return new GiftViewHolder(view);


    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof GiftViewHolder) {
            bindHolder((GiftViewHolder) holder, position);
        }
    }


    private void bindHolder(GiftViewHolder holder, final int position) {


        holder.contentLayout.setSelected(gifts.get(position).isSelected());
        holder.nameView.setText(gifts.get(position).getName());
        GlideUtil.getInstance().loadSized(holder.iconView, gifts.get(position).getIconUrl(), DensityUtil.dp2px(64.0F));
        // TextUtils.isEmpty is true for both null and empty, so the tag image shows only when a
        // URL is present.
        if (!TextUtils.isEmpty(gifts.get(position).getTagUrl())) {
            holder.labelView.setVisibility(View.VISIBLE);
            GlideUtil.getInstance().loadPlain(holder.labelView, gifts.get(position).getTagUrl());
        } else {
            holder.labelView.setVisibility(View.GONE);
        }
        // A price of 10 reads "10星币"; a zero or negative price shows 免费 instead.
        if (gifts.get(position).getPrice() > 0) {
            holder.priceView.setText(gifts.get(position).getPrice() + "星币");
        } else {
            holder.priceView.setText("免费");
        }
        // Only view type 3 shows the remaining count, so 5 shows "5". A count of 0 just clears the
        // text and leaves visibility as it was, and every other type hides the badge.
        if (this.viewType == 3) {
            if (gifts.get(position).getRestCount() == 0) {
                holder.numberView.setText("");
            } else {
                holder.numberView.setVisibility(View.VISIBLE);
                holder.numberView.setText(String.format("%d", gifts.get(position).getRestCount()));
            }
        } else {
            holder.numberView.setVisibility(View.GONE);
        }

        // listen item click event
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index here is the one captured when this cell was bound. If the list has
                // shrunk since then, the IndexOutOfBoundsException is reported to Bugly rather
                // than crashing the app.
                try {
                    if (clickListener != null) {
                        clickListener.onGiftClick(gifts.get(position));
                        clickListener.onDataChanged();

                    }
                    // set the select style to this item
                    for (GiftItemBean item : gifts) {
                        item.setSelected(false);
                    }

                    gifts.get(position).setSelected(true);
                    // A full refresh is needed because the previously selected cell, wherever it
                    // sits, must redraw without its highlight.
                    notifyDataSetChanged();
                } catch (IndexOutOfBoundsException e) {
                    Bugly.handleCatchException(Thread.currentThread(), e, "GiftAdapter item onClick", null);
                }

            }
        });

    }


    @Override
    public int getItemCount() {
        return gifts.size();
    }


    static class GiftViewHolder extends RecyclerView.ViewHolder {

        private TextView priceView;
        private TextView nameView;
        private ImageView iconView;
        private LinearLayout contentLayout;
        private TextView numberView;
        private ImageView labelView;

        GiftViewHolder(View itemView) {
            super(itemView);
            priceView = itemView.findViewById(R.id.tv_price);
            nameView = itemView.findViewById(R.id.tv_content);
            iconView = itemView.findViewById(R.id.iv_icon);
            contentLayout = itemView.findViewById(R.id.ll_content);
            numberView = itemView.findViewById(R.id.tv_number);
            labelView = itemView.findViewById(R.id.ivlabel);
        }
    }
}
