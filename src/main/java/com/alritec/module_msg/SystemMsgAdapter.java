/*
 * Fills each row of msg_item_system_msg with one system message: its creation time, formatted by
 * TimeUtils, and its content.
 */
package com.alritec.module_msg;

import androidx.annotation.NonNull;

import com.alritec.module_base.base_api.res_data.SystemMsgBean;
import com.alritec.module_base.base_util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tm.module_msg.R;

/**
 * 系统消息：每行是发送时间和内容。
 */
public class SystemMsgAdapter extends BaseQuickAdapter<SystemMsgBean, BaseViewHolder> {

    public SystemMsgAdapter() {
        super(R.layout.msg_item_system_msg);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, SystemMsgBean bean) {
        holder.setText(R.id.tvTime, TimeUtils.formatDateTime(bean.getCreateTime()));
        holder.setText(R.id.tvContent, bean.getContent());
    }
}
