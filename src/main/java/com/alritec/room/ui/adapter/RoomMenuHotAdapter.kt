/*
 * Recycler adapter for a list of RoomItemInfo rooms, where each row shows the room's cover image,
 * its title and its hot value as formatted text.
 */
package com.alritec.room.ui.adapter

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.alritec.module_base.base_api.res_data.RoomItemInfo
import com.alritec.module_base.base_util.DensityUtil
import com.alritec.module_base.base_util.StringFormatUtils
import com.alritec.room.R
import com.alritec.room.databinding.RoomItemMenuRoomBinding

class RoomMenuHotAdapter() : BaseQuickAdapter<RoomItemInfo, BaseDataBindingHolder<RoomItemMenuRoomBinding>>(R.layout.room_item_menu_room){
    override fun convert(holder: BaseDataBindingHolder<RoomItemMenuRoomBinding>, item: RoomItemInfo) {

        // override makes Glide load the cover at 64dp converted to pixels rather than at the
        // image's own size.
        Glide.with(holder.dataBinding!!.ivAvatar).load(item.cover)
            .override(DensityUtil.dp2px(64f)).into(holder.dataBinding!!.ivAvatar)
        holder.dataBinding?.tvRoomName?.text = item.title
        holder.dataBinding?.tvPopular?.text = StringFormatUtils.formatCount(item.hotValue)

    }
}
