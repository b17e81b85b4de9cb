/*
 * Renders room operation entries as a title with an icon drawn above it. A tap passes only the
 * entry's integer type to an optional listener, which decides the action from that type.
 */
package com.alritec.room.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alritec.module_base.base_api.res_data.RoomOperateBean;
import com.alritec.module_base.base_util.BaseViewHolderEx;
import com.alritec.room.R;

public class RoomOperateAdapter extends BaseQuickAdapter {

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        return new BaseViewHolderEx(view);
    }
    /**
     * Starts unset, so taps are ignored until setOperateListener is called.
     */
    private OnOperateClickListener operateListener = null;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items must be RoomOperateBean objects, and the holder must be the BaseViewHolderEx
        // created above.
        convertOperate((BaseViewHolderEx) helper, (RoomOperateBean) item);
    }

    public RoomOperateAdapter() {
        super(R.layout.room_item_operate);
    }

    protected void convertOperate(BaseViewHolderEx helper, RoomOperateBean item) {
        helper.setText(R.id.operate_tv, item.getTitle());
        ((TextView) helper.getView(R.id.operate_tv)).setCompoundDrawablesWithIntrinsicBounds(0, item.getIcon(), 0, 0);
        helper.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (operateListener != null) {
                    operateListener.onOperateClick(item.getType());
                }
            }
        });
    }

    public void setOperateListener(OnOperateClickListener operateListener) {
        this.operateListener = operateListener;
    }

    public interface OnOperateClickListener {
        void onOperateClick(int type);
    }
}
