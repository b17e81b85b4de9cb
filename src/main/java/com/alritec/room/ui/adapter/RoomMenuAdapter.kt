/*
 * Recycler adapter for room menu entries, where each RoomMenuModel row binds its icon resource and
 * title into the data-bound item layout.
 */
package com.alritec.room.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.alritec.room.model.RoomMenuModel
import com.alritec.room.R
import com.alritec.room.databinding.RoomItemMenuBinding

class RoomMenuAdapter : BaseQuickAdapter<RoomMenuModel, BaseDataBindingHolder<RoomItemMenuBinding>>(R.layout.room_item_menu){
    override fun convert(holder: BaseDataBindingHolder<RoomItemMenuBinding>, item: RoomMenuModel){
        // dataBinding is nullable, so the ?. chains leave the row untouched when it is absent.
        holder.dataBinding?.iconImage?.setImageResource(item.iconRes)
        holder.dataBinding?.titleText?.text = item.title
    }

}
