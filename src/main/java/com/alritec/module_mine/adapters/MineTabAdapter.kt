package com.alritec.module_mine.adapters

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.alritec.module_mine.R
import com.alritec.module_mine.databinding.ItemMineBinding
import com.alritec.module_mine.model.TabModel

/**
 * Each row shows one TabModel: its iconRes in iconImage and its title in contentText.
 */
class MineTabAdapter :
    BaseQuickAdapter<TabModel, BaseDataBindingHolder<ItemMineBinding>>(R.layout.item_mine) {
    override fun convert(holder: BaseDataBindingHolder<ItemMineBinding>, item: TabModel) {

        // The binding is nullable, so when it is absent the row is left as it was.
        holder.binding?.iconImage?.setImageResource(item.iconRes)
        holder.binding?.contentText?.text = item.title
    }
}
