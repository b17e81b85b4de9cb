/*
 * Shows exchange options as a single-choice list: each row shows the option's target value and
 * marks its container as selected from the bean's own flag. Tapping a row clears the flag on every
 * bean in the adapter's data and sets it on the tapped one. It then tells the optional listener
 * and redraws all rows. The selection lives in the beans, so it survives recycling and rebinding.
 */
package com.alritec.module_home.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alritec.module_base.base_api.res_data.ExchangeItemBean;
import com.alritec.module_base.base_util.BaseViewHolderEx;
import com.alritec.module_home.R;

import java.util.List;

public class ExchangeAdapter extends BaseQuickAdapter<ExchangeItemBean, ExchangeAdapter.ViewHolder> {

    private ItemClickListener2 listener;

    public ExchangeAdapter() {
        super(R.layout.item_exchage);
    }

    @Override
    protected void convert(ExchangeAdapter.ViewHolder viewHolder, ExchangeItemBean item) {
        bindItem(viewHolder, item);
    }

    protected void bindItem(ViewHolder holder, final ExchangeItemBean bean) {
        holder.tvMoney.setText(String.valueOf(bean.getTargetValue()));
        holder.llContent.setSelected(bean.isSelected());
        // The click handler is replaced on every bind, so a recycled row always acts on the bean
        // it currently shows.
        holder.getItemView().setOnClickListener(v -> onItemClick(bean, v));
    }

    private void onItemClick(ExchangeItemBean bean, View v) {
        List<ExchangeItemBean> datas = getData();
        for (ExchangeItemBean data : datas) {
            data.setSelected(false);
        }
        bean.setSelected(true);
        if (listener != null) {
            listener.onItemSelected(bean);
        }
        // A full refresh is needed because the row that was selected before may be anywhere in the
        // list and must lose its highlight.
        notifyDataSetChanged();
    }

    public void setListener(ItemClickListener2 listener) {
        this.listener = listener;
    }

    public class ViewHolder extends BaseViewHolderEx<ExchangeItemBean> {
        @BindView(R.id.tvMoney)
        TextView tvMoney;
        @BindView(R.id.llContent)
        LinearLayout llContent;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills tvMoney and llContent by id; a missing view throws here, so the layout must
            // contain both.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface ItemClickListener2 {
        void onItemSelected(ExchangeItemBean itemBean);
    }
}
