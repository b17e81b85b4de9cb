/*
 * Binds room red pack items to rows showing the sender's avatar, a name label and an expiry
 * marker. convert delegates to bindItem, which wires the row click to the optional
 * ItemClickListener2. The custom ViewHolder looks up its three views once when created.
 */
package com.alritec.module_base.base_dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alritec.module_base.R;
import com.alritec.module_base.base_api.res_data.RoomRedpackItemBean;
import com.alritec.module_base.base_util.BaseViewHolderEx;
import com.alritec.module_base.base_util.GlideUtil;

public class RedPackListDialogAdapter extends BaseQuickAdapter <RoomRedpackItemBean,RedPackListDialogAdapter.ViewHolder >{

    private ItemClickListener2 itemClickListener;

    @Override
    protected void convert(ViewHolder baseViewHolder, RoomRedpackItemBean redpackItemBean) {
        bindItem(baseViewHolder,redpackItemBean);
    }

    public void setListener(ItemClickListener2 listener) {
        this.itemClickListener = listener;
    }

    /**
     * Inflates item_room_red_pack_list for each row.
     */
    public RedPackListDialogAdapter() {
        super(R.layout.item_room_red_pack_list);

    }


    protected void bindItem(ViewHolder holder, RoomRedpackItemBean bean) {
        GlideUtil.getInstance().loadCircleIfNotEmpty(holder.ivAvatar,bean.getAvatar());
        holder.tvName.setText(bean.getNickname()+"的红包");
        // The click listener is set on every bind, so a recycled row always reports the item it
        // currently shows.
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener!=null){
                    itemClickListener.onItemClick(bean);
                }
            }
        });

        // expireTime is compared with the current epoch time in milliseconds, so it must use the
        // same unit; an item whose expireTime is 1000 ms before now shows the marker.
        if (System.currentTimeMillis()>bean.getExpireTime()){
            holder.tvGuoqi.setVisibility(View.VISIBLE);
        }else{
            // Both branches set visibility, so a recycled row never keeps the marker from a
            // previous item.
            holder.tvGuoqi.setVisibility(View.GONE);
        }
    }

    public interface ItemClickListener2{
        void onItemClick(RoomRedpackItemBean bean);
    }


    /**
     * Holds the row's views so bindItem does not repeat findViewById on each bind.
     */
    public static class ViewHolder extends BaseViewHolderEx {

        ImageView ivAvatar;
        TextView tvName;
        TextView tvGuoqi;

        public ViewHolder(View view) {
            super(view);

            ivAvatar=view.findViewById(R.id.ivAvatar);
            tvName=view.findViewById(R.id.tvName);
            tvGuoqi=view.findViewById(R.id.tvGuoqi);


        }

    }

}
