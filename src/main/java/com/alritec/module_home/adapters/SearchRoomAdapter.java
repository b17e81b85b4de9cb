/*
 * Binds each room found by a search into an item_search_room row; convert fills the cover, name,
 * shown ID and hot value every time the list binds that row.
 */
package com.alritec.module_home.adapters;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alritec.module_base.base_api.res_data.RoomItemInfo;
import com.alritec.module_base.base_util.DensityUtil;
import com.alritec.module_base.base_util.GlideUtil;
import com.alritec.module_home.R;

/**
 * 搜索到的房间：封面、名称、ID 和热度。点击由使用者通过 setOnItemClickListener 处理。
 */
public class SearchRoomAdapter extends BaseQuickAdapter<RoomItemInfo, BaseViewHolder> {

    public SearchRoomAdapter() {
        super(R.layout.item_search_room);
    }

    @Override
    protected void convert(BaseViewHolder holder, RoomItemInfo item) {
        // The 8 dp value is converted to pixels before it is passed to GlideUtil.
        GlideUtil.getInstance().loadTransformedList(holder.getView(R.id.ivRoomCover), item.getCover(), DensityUtil.dp2px(8.0F));
        holder.setText(R.id.tvRoomName, item.getTitle());
        // 靓号优先，例如 specialId 为空、showRoomId 为 1234 时显示 "ID 1234"
        holder.setText(R.id.tvRoomId, "ID " + (TextUtils.isEmpty(item.getSpecialId()) ? item.getShowRoomId() : item.getSpecialId()));
        // Concatenating with "" produces a String, so the value is shown as text and a numeric
        // value never reaches the resource-id overload of setText.
        holder.setText(R.id.tvHotValue, "" + item.getHotValue());
    }
}
