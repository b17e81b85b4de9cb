/*
 * Renders a ranking list as one section of a vlayout DelegateAdapter, laid out as a plain vertical
 * list. setItems replaces all rows and redraws them. onCreateViewHolder and onBindViewHolder
 * forward to createItemHolder and bindItem, which show the avatar, the name, a medal or rank
 * number, and a value line chosen by the item's showType and the rankType given to the
 * constructor. Tapping a row posts the user id on a LiveDataBus key. formatNumber and isDigits
 * shorten gap amounts into k, w or 亿 units.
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.alritec.module_base.bus.LiveDataBus;
import com.alritec.module_base.base_api.res_data.RankItemBean;
import com.alritec.module_base.base_util.DensityUtil;
import com.alritec.module_home.R;
import com.alritec.module_home.R2;
import com.netease.yunxin.kit.common.utils.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class RankListAdapter extends DelegateAdapter.Adapter{

    /**
     * The adapter owns this list: setItems copies into it, so later edits to the caller's list do
     * not change the rows.
     */
    private List<RankItemBean> items = new ArrayList<>();
    /**
     * In bindItem, 1 selects the 魅力值 wording, 0 selects 财富值 and 2 selects 人气值; any other value
     * sets no text for showType 0 rows.
     */
    private int rankType;

    public RankListAdapter(int rankSubType, int totalCount) {
        rankType = rankSubType;
    }

    /**
     * The list is cleared before adding, so repeated calls do not pile up entries.
     * notifyDataSetChanged then rebinds every row.
     */
    public void setItems(List<RankItemBean> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder)holder, position);
    }

    public ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rank_list, parent, false));
    }

    public void bindItem(final ViewHolder holder, int position) {
        final RankItemBean item = items.get(position);
        // Glide is asked for a square of dp2px(40) pixels, with the circular default icon shown
        // until the avatar loads.
        RequestBuilder option = Glide.with(holder.ivAvatar)
                .load(item.getAvatar())
                .override(DensityUtil.dp2px(40.0F))
                .placeholder(R.drawable.icon_ty_default_cirle);
        option.into(holder.ivAvatar);
        holder.tvName.setText(item.getNickname());
        // Positions 0 to 2 show a medal background with empty text. From position 3 on, the
        // background is cleared and the one-based rank is shown, so position 3 reads "4". Both
        // text and background are reset because holders are recycled.
        if (position < 3) {
            holder.tvNumber.setText("");
            if (position==0){
                holder.tvNumber.setBackgroundResource(R.drawable.item_rank_top_1);
            }
            if (position==1){
                holder.tvNumber.setBackgroundResource(R.drawable.item_rank_top_2);
            }
            if (position==2){
                holder.tvNumber.setBackgroundResource(R.drawable.item_rank_top_3);
            }
        }
        else {
            holder.tvNumber.setBackgroundResource(0);
            holder.tvNumber.setText(""+String.valueOf(position+1));
        }
        // showType 0 shows the item's total amount with a suffix. Charm and wealth show nothing
        // when the amount is 0 or less, while popularity always shows it, for example "0人气值".
        if (item.getShowType() == 0) {
            if (rankType==1){
                if (item.getAmount()>0){
                    holder.tvValue.setText(item.getAmount()+"魅力值");
                }else {
                    holder.tvValue.setText("");
                }
            }
            if (rankType==0) {
                if (item.getAmount()>0){
                    holder.tvValue.setText(item.getAmount()+"财富值");
                }else {
                    holder.tvValue.setText("");
                }
            }
            if (rankType==2) {
                holder.tvValue.setText(item.getAmount()+"人气值");
            }
        }
        else {
            // Other show types give the gap to the previous rank. For example, an amount of 15000
            // is formatted to "1.5w" and the row reads "距上一名1.5w".
            if (position==0){
                holder.tvValue.setText("第一名");
            }else {
                try {
                holder.tvValue.setText("距上一名"+formatNumber(""+item.getAmount()));
                }catch (Exception e){
                    holder.tvValue.setText("距上一名"+item.getAmount());
                }
            }

        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user id goes out on the LiveDataBus key "LiveDataBus_SHOW_PERSON_ROOM";
                // whoever observes that key handles the tap.
                LiveDataBus.getInstance().with("LiveDataBus_SHOW_PERSON_ROOM").postValue(item.getUserId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.ivAvatar)
        ImageView ivAvatar;

        @BindView(R2.id.tvNumber)
        TextView tvNumber;

        @BindView(R2.id.tvName)
        TextView tvName;

        @BindView(R2.id.tvValue)
        TextView tvValue;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);

        }
    }

    /**
     * Returns "0" for an empty string or one with any non-digit character. Amounts below 1000 are
     * returned unchanged. Otherwise the amount is divided by 1000, 10000 or 100000000 and given
     * the suffix k, w or 亿. Dividing by these powers of ten always has an exact result, so divide
     * without a rounding mode does not throw here. For example, 999 gives "999", 12345 gives
     * 1.2345 and then "1.2w", and 1990 gives "1.9k".
     */
    public  String formatNumber(String numStr) {
        String retStr;
        String valueStr;
        if (StringUtils.isEmpty(numStr)) {
            return "0";
        } else {
            try {
                StringBuffer sb=new StringBuffer();
                if(!isDigits(numStr)){
                    return "0";
                }
                BigDecimal k = new BigDecimal("1000");
                BigDecimal w = new BigDecimal("10000");
                BigDecimal y = new BigDecimal("100000000");
                BigDecimal bd = new BigDecimal(numStr);
                if (bd.compareTo(k)==-1){
                    sb.append(bd.toString());
                    retStr="";
                    valueStr="";
                }else if ((bd.compareTo(k)==0 ||bd.compareTo(k)==1) && bd.compareTo(w)==-1){
                    valueStr = bd.divide(k).toString();
                    retStr = "k";
                } else if ((bd.compareTo(w)==0 || bd.compareTo(w)==1) && bd.compareTo(y)==-1){
                    valueStr = bd.divide(w).toString();
                    retStr = "w";
                }else if (bd.compareTo(y)==0 || bd.compareTo(y)==1){
                    valueStr = bd.divide(y).toString();
                    retStr = "亿";
                }
                else {
                    retStr = "";
                    valueStr = "";
                }

                if(!"".equals(valueStr))
                {
                    int i = valueStr.indexOf(".");
                    if (i == -1) {
                        sb.append(valueStr).append(retStr);
                    } else {
                        // At most one decimal digit is kept, cut off rather than rounded, and a
                        // zero digit is dropped entirely: 20050 gives 2.005, which becomes "2w".
                        if(!valueStr.substring(i+1, i+2).equals("0")){
                            sb.append(valueStr.substring(0, i + 2)).append(retStr);
                        }else{
                            //去掉多余的0
                            sb.append(valueStr.substring(0, i )).append(retStr);
                        }
                    }
                }
                return sb.length() == 0 ? "0" : sb.toString();
            } catch (Exception e) {
                e.printStackTrace();
                // If anything above throws, the caller gets its input string back unchanged.
                return numStr;
            }
        }
    }
    /**
     * Scans from the last character to the first. A minus sign, decimal point or space makes the
     * result false, so negative or fractional amounts format as "0". An empty string gives true,
     * but formatNumber rejects empty input before calling this.
     */
    public  boolean isDigits(String str) {
        int size = str.length();

        for (int i = size; --i >= 0; ) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }

        return true;
    }


}
