/*
 * Fills item_charm_list rows from CharmValueListItem data, showing avatar, nickname, charm value
 * and display ID, and hands the tapped item to the listener set through setListener, if any.
 */
package com.alritec.room;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alritec.module_base.base_api.res_data.CharmValueListItem;
import com.alritec.module_base.base_util.BaseViewHolderEx;
import com.alritec.module_base.base_util.GlideUtil;

public class CharmValueListAdapter extends BaseQuickAdapter<CharmValueListItem, BaseViewHolderEx> {

    public CharmValueListAdapter() {
        super(R.layout.item_charm_list);
    }

    @Override
    protected void convert(BaseViewHolderEx helper, CharmValueListItem item) {

        convertItem(helper, item);

    }

    protected void convertItem(BaseViewHolderEx helper, CharmValueListItem item) {


        // The avatar value is passed on unchecked; handling an empty value is left to GlideUtil's
        // loadCircleIfNotEmpty.
        GlideUtil.getInstance().loadCircleIfNotEmpty(helper.getView(R.id.ivAvatar), item.getAvatar());
        helper.setText(R.id.tvName, item.getNickname());
        // Labels are built into the text itself: a charm value of 120 shows as 贡献值：120, and a show
        // id of 88 shows as ID:88.
        helper.setText(R.id.tvCharm, "贡献值：" + item.getCharmValue());
        helper.setText(R.id.tvID, "ID:" + item.getShowUserId());


        // Set again on each bind, so a recycled row reports the item it currently shows.
        helper.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null)
                    listener.onItemSelected(item);
            }
        });
    }

    private ItemSelectListener listener;

    public void setListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    public interface ItemSelectListener {
        void onItemSelected(CharmValueListItem item);
    }

}
