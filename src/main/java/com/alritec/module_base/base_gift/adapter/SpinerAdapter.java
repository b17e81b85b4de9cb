/*
 * Lists gift quantity choices, each row showing a number and its description, and reports the
 * tapped row's number to a NumSelectListener.
 */
package com.alritec.module_base.base_gift.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alritec.module_base.R;
import com.alritec.module_base.base_api.res_data.gift.GiftNumSelectBean;
import com.alritec.module_base.base_gift.NumSelectListener;
import com.alritec.module_base.base_util.BaseViewHolderEx;

public class SpinerAdapter extends BaseQuickAdapter<GiftNumSelectBean, SpinerAdapter.SpinerViewHolder> {

    private NumSelectListener listener;

    public SpinerAdapter() {
        super(R.layout.gift_item_spiner_num);
    }


    /**
     * The listener is read at click time, so it can be set before or after rows are bound; while
     * none is set, taps do nothing.
     */
    public void setListener(NumSelectListener listener) {
        this.listener = listener;
    }


    @Override
    protected void convert(SpinerViewHolder viewHolder, GiftNumSelectBean giftNumSelectBean) {
        bindItem(viewHolder, giftNumSelectBean);


    }

    protected void bindItem(SpinerViewHolder holder, GiftNumSelectBean bean) {

        holder.numView.setText(bean.getNum());
        holder.desView.setText(bean.getDes());

        // The click handler is replaced on every bind and captures the bean just bound, so a
        // recycled row reports its current item, not the one it showed earlier.
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onNumSelected(bean.getNum());
                }
            }
        });
    }

    static class SpinerViewHolder extends BaseViewHolderEx {

        TextView numView;
        TextView desView;

        SpinerViewHolder(View view) {
            super(view);
            numView = view.findViewById(R.id.tv_content);
            desView = view.findViewById(R.id.tv_des);
        }
    }




}
