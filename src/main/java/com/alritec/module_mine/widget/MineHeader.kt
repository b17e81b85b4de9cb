/*
 * Custom header view that inflates its data-bound layout into itself, moves the top view below the
 * status bar, and sends taps on its child views through one shared handler. The handler matches
 * the tapped view's id and either opens a screen, opens the shop web page, or calls the room
 * callback set through setOnClickListener. That callback is optional, and a room tap with no
 * callback set does nothing.
 */
package com.alritec.module_mine.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.blankj.utilcode.util.BarUtils
import com.alritec.module_base.base_util.RouteNavigator
import com.alritec.module_base.config2.AppConstants
import com.alritec.module_mine.R
import com.alritec.module_mine.activity.RechargeAc
import com.alritec.module_mine.activity.RelationAc
import com.alritec.module_mine.activity.SettingAc
import com.alritec.module_mine.activity.UserInfoAc
import com.alritec.module_mine.databinding.MineHeaderBinding

class MineHeader  @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr)  {

    val mBinding: MineHeaderBinding

    init {
        // The layout is attached to this view, and initViews reads child views from mBinding, so
        // inflation must come first; onClickListener below is initialized after this block runs,
        // so nothing in init may rely on it.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.mine_header, this, true)
        initViews()
    }
    interface OnClickListener
    {
        fun onRoom()
    }
    private var onClickListener: OnClickListener? = null

    fun setOnClickListener(listener: OnClickListener) {
        onClickListener = listener
    }

    private fun initViews() {
        // Posted to the view's queue so the margin is set once this view is attached, using the
        // status bar height as the top margin.
        post {
            // 设置顶部边距
            val params = mBinding.settingImage.layoutParams as LayoutParams
            params.topMargin = BarUtils.getStatusBarHeight()
            mBinding.settingImage.layoutParams = params
        }
        // Every child registered here shares onClick, which tells them apart only by view id.
        mBinding.settingImage.setOnClickListener(::onClick)
        mBinding.endLayout.setOnClickListener(::onClick)
        mBinding.avatarImage.setOnClickListener(::onClick)
        mBinding.friendLayout.setOnClickListener(::onClick)
        mBinding.fansLayout.setOnClickListener(::onClick)
        mBinding.followLayout.setOnClickListener(::onClick)
        mBinding.visitorLayout.setOnClickListener(::onClick)
        mBinding.myRoomText.setOnClickListener(::onClick)
        mBinding.shopText.setOnClickListener(::onClick)
        mBinding.paymentText.setOnClickListener(::onClick)

    }
    /**
     * Ids not listed in the when fall through with no action.
     */
    private fun onClick(view: View) {
        when (view.id) {
            R.id.tvSet -> SettingAc.launch(context)
            R.id.clEnd -> {
                UserInfoAc.start(context)
            }
            R.id.ivAvatar -> {
                UserInfoAc.start(context)
            }

           // These four entries open the same RelationAc, each passing its own integer from 0 to
           // 3.
           R.id.llFriend -> RelationAc.launch(context, 0)
            R.id.llFans -> RelationAc.launch(context, 1)
            R.id.llFollow -> RelationAc.launch(context, 2)
            R.id.clVisitor -> RelationAc.launch(context, 3)
            // With no listener registered, the ?. call is skipped and the tap is ignored.
            R.id.tvMyRoom -> onClickListener?.onRoom()
            R.id.tvShop -> RouteNavigator.openWeb(AppConstants.SHOP_URL)
            R.id.tvPayment -> RechargeAc.start(context)
        }
    }
}
