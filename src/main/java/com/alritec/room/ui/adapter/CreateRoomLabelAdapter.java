/*
 * Renders room labels as a single-choice list: each row shows a label's name and its selected
 * flag. Tapping a row clears the flag on every item in the adapter's data, marks the tapped item,
 * notifies the optional listener, then redraws all rows so exactly one label looks selected.
 */
package com.alritec.room.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alritec.module_base.base_api.res_data.RoomTabBean;
import com.alritec.room.R;

public class CreateRoomLabelAdapter extends BaseQuickAdapter {
    private OnLabelSelectListener labelListener;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item must be a RoomTabBean; any other type fails this cast.
        convertLabel(helper, (RoomTabBean) item);
    }

    public void setLabelListener(OnLabelSelectListener labelListener) {
        this.labelListener = labelListener;
    }

    public CreateRoomLabelAdapter() {
        super(R.layout.room_item_room_label);
    }

    protected void convertLabel(BaseViewHolder helper, RoomTabBean item) {
        helper.setText(R.id.tvContent, item.getName());
        helper.itemView.setSelected(item.isSelected());

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing every item first keeps the single-selection rule even when the previous
                // choice sits in a row that is off screen.
                for (RoomTabBean tabBean : (java.util.List<RoomTabBean>) getData()) {
                    tabBean.setSelected(false);
                }
                item.setSelected(true);
                if (labelListener != null) {
                    labelListener.onLabelSelected(item);
                }
                // A full refresh is needed because the previously selected row, wherever it is,
                // must lose its highlight too.
                notifyDataSetChanged();
            }
        });
    }

    public interface OnLabelSelectListener {
        void onLabelSelected(RoomTabBean labelItem);
    }
}
