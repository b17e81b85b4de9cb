/*
 * Shows five relation tabs in a ViewPager and opens on the tab index passed through launch. The
 * first three tabs each get a RelationChildFg built from their own title, and the last two are
 * visitor fragments.
 */
package com.alritec.module_mine.activity

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.alritec.module_base.base_ac.BaseAc
import com.alritec.room.RoomFragmentAdapter
import com.alritec.module_mine.R
import com.alritec.module_mine.fragment.RelationChildFg
import com.alritec.module_mine.fragment.VisitorMeFg
import com.alritec.module_mine.fragment.VisitorWhoFg
import kotlinx.android.synthetic.main.activity_relation.*

class RelationAc : BaseAc() {
    override fun getLayoutId(): Int {
        return R.layout.activity_relation
    }

    var index: Int = 0
    // The order of these titles must match the order in which fragments are added below, because
    // tabs are paired with pages by position.
    val listTab = arrayOf("好友", "粉丝", "关注","访客", "足迹")

    override fun initViews() {
        super.initViews()
        // This defaults to 0, the first tab. It should lie between 0 and 4 to match a page.
        index = intent.getIntExtra("index", 0)
        val list = mutableListOf<Fragment>()
        list.add(RelationChildFg.newInstance(listTab[0]))
        list.add(RelationChildFg.newInstance(listTab[1]))
        list.add(RelationChildFg.newInstance(listTab[2]))
        list.add(VisitorMeFg.newInstance())
        list.add(VisitorWhoFg.newInstance())
        // Five offscreen pages keep every tab's fragment alive while the user swipes. The later
        // assignment sets the same value, 5.
        viewPagerRelation.offscreenPageLimit = list.size
        viewPagerRelation.adapter = RoomFragmentAdapter(supportFragmentManager, list)
        tabLayoutRelation.setupWithTitles(viewPagerRelation, listTab)
        // This is set after the adapter is attached, so the requested page already exists.
        viewPagerRelation.currentItem = index
        viewPagerRelation.offscreenPageLimit = listTab.size

    }

    companion object {
        @JvmStatic
        fun launch(context: Context, index: Int) {
            val intent = Intent(context, RelationAc::class.java)
            intent.putExtra("index", index)
            context.startActivity(intent)
        }
    }
}
