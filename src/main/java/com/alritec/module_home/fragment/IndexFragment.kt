/*
 * Builds the home screen's top bar and a two-page pager: an IndexRoomFragment page and an
 * IndexRoomListFg page created with -2. initView sizes a spacer to the status bar height, wires
 * the four image clicks, installs the pager adapter and then listens for page changes. The two tab
 * images and swipes share the pager's current item. Tapping a tab sets that item, and
 * onPageSelected swaps both tab drawables to match whichever page is now shown.
 */
package com.alritec.module_home.fragment

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.BarUtils
import com.alritec.module_base.base.BaseFragment
import com.alritec.module_base.base_util.RouteNavigator
import com.alritec.module_base.config2.AppConstants
import com.alritec.room.RoomFragmentAdapter
import com.alritec.module_home.R
import com.alritec.module_home.activity.SearchAc
import com.alritec.module_home.databinding.FrIndexBinding

class IndexFragment:BaseFragment<FrIndexBinding>(R.layout.fr_index) {
    override fun initView() {
        binding.run {
            // The cast assumes statusBarView sits directly in a ConstraintLayout; any other parent
            // would throw a ClassCastException.
            val lp = statusBarView.layoutParams as ConstraintLayout.LayoutParams
            lp.height  = BarUtils.getStatusBarHeight()
            // Reassigning layoutParams, not just mutating them, makes the view re-layout at the
            // new height.
            statusBarView.layoutParams = lp

            tab1ImageView.setOnClickListener(this@IndexFragment::selectFirstTab)
            tab2ImageView.setOnClickListener(this@IndexFragment::selectSecondTab)
            rankImageView.setOnClickListener(::openPage)
            searchImageView.setOnClickListener(this@IndexFragment::openSearchPage)

            var viewList = mutableListOf<Fragment>()
            viewList.add(IndexRoomFragment())
            viewList.add(IndexRoomListFg.newInstance(-2))

            viewPager.adapter = RoomFragmentAdapter(childFragmentManager, viewList)
            // A limit equal to the page count (2) keeps both pages alive instead of destroying the
            // unseen one.
            viewPager.offscreenPageLimit = viewList.size

            viewPager.currentItem = 0

            // The listener is added after currentItem is set to 0, so the starting images come
            // from the layout, not from onPageSelected.
            viewPager.addOnPageChangeListener(object :ViewPager.OnPageChangeListener{
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                }

                override fun onPageSelected(position: Int) {
                    // Only positions 0 and 1 exist; for position 1, tab1 gets index_tab_1_h and
                    // tab2 gets index_tab_2.
                    tab1ImageView.setImageResource(if (position == 0) R.drawable.index_tab_1 else R.drawable.index_tab_1_h)
                    tab2ImageView.setImageResource(if (position == 1) R.drawable.index_tab_2 else R.drawable.index_tab_2_h)
                }

            })
        }

    }

    private fun selectFirstTab(view:View) {
        binding.viewPager.currentItem = 0
    }

    private fun selectSecondTab(view:View) {
        binding.viewPager.currentItem = 1
    }

    private fun openPage(view:View) {
        RouteNavigator.openWeb(AppConstants.RANK_URL)
    }

    private fun openSearchPage(view:View) {
        SearchAc.start(context)
    }

}
