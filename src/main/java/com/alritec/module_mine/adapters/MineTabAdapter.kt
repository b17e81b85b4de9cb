package com.alritec.module_mine.adapters

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.alritec.module_mine.R
import com.alritec.module_mine.databinding.ItemMineBinding
import com.alritec.module_mine.bean.MineTabItem

/**
 * Each row shows one MineTabItem: its iconRes in iconImage and its title in contentText.
 */
class MineTabAdapter :
    BaseQuickAdapter<MineTabItem, BaseDataBindingHolder<ItemMineBinding>>(R.layout.item_mine) {
    override fun convert(holder: BaseDataBindingHolder<ItemMineBinding>, item: MineTabItem) {

        // The binding is nullable, so when it is absent the row is left as it was.
        holder.binding?.iconImage?.setImageResource(item.iconRes)
        holder.binding?.contentText?.text = item.title
    }
}
