/*
 * Binds FamilyDataStatisticsBean items into rows of item_family_data_statistics for a paged list.
 * Each ItemViewHolder looks its views up once when the row is created. convert then fills the
 * title, the room id, a value line whose number is colored, and the cover image every time a row
 * is shown.
 */
package com.alritec.module_mine.ui.family;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.alritec.module_base.base_api.res_data.FamilyDataStatisticsBean;
import com.alritec.module_base.base_util.BaseViewHolderEx;
import com.alritec.module_base.base_util.DensityUtil;
import com.alritec.module_base.base_util.GlideUtil;
import com.alritec.module_mine.R;

public  class FamilyDataStatisticsChildAdapter extends BaseQuickAdapter<FamilyDataStatisticsBean, FamilyDataStatisticsChildAdapter.ItemViewHolder> implements LoadMoreModule {

    public FamilyDataStatisticsChildAdapter() {
        super(R.layout.item_family_data_statistics);
    }


    /**
     * Holds the row's views so convert only sets their contents instead of searching the row
     * again.
     */
    static class ItemViewHolder extends BaseViewHolderEx {
        LinearLayout container;
        ImageView cover;
        TextView name;
        TextView roomId;
        TextView roomHotValue;
        TextView memberHotValue;

        public ItemViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.mll);
            cover = itemView.findViewById(R.id.ivCover);
            name = itemView.findViewById(R.id.tvName);
            roomId = itemView.findViewById(R.id.tvId);
            roomHotValue = itemView.findViewById(R.id.tvRoomHotValue);
            memberHotValue = itemView.findViewById(R.id.tvMemberHotValue);
        }
    }

    @Override
    protected void convert(ItemViewHolder holder, FamilyDataStatisticsBean item) {
        holder.name.setText(item.getTitle());
        holder.roomId.setText("ID: " + item.getRoomId());
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String pre = "厅流水: ";
        // Example: a value of 1200 gives the 5-character prefix followed by "1200". The prefix
        // holds no digits, so indexOf finds the number right after it at 5, and the span covers 5
        // to 9, coloring only the number.
        String des = pre + item.getRoomCharmValue();
        builder.append(des);
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.darkgrey_10)), des.indexOf(String.valueOf(item.getRoomCharmValue())), des.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.roomHotValue.setText(builder);
        // The cover is sized to 56dp, converted to pixels for the current screen density.
        GlideUtil.getInstance().loadTransformedSized(holder.cover, item.getCover(), 30, DensityUtil.dp2px(56.0F));
    }
}
