/*
 * Shows a bottom-anchored menu for one user with block, report and cancel actions. The user id
 * arrives through the fragment arguments and is read in initArgs. Both the report navigation and
 * the block request then use it. Choosing block opens a nested BlackDialog in the child fragment
 * manager, and only its confirm button calls blockUser. blockUser posts the request and closes
 * this menu on success, while report hands the id to the report screen and dismisses at once.
 */
package com.alritec.room.ui.dialog

import android.os.Bundle
import android.util.ArrayMap
import android.view.Gravity
import android.view.View
import android.view.Window
import com.blankj.utilcode.util.ToastUtils
import com.alritec.module_base.base.BaseDialogFragment
import com.alritec.module_base.base_api.client.ServiceProvider
import com.alritec.module_base.base_api.net.CommonBaseObserver
import com.alritec.module_base.base_dialog.BaseBottomDialog
import com.alritec.module_base.base_util.RouteNavigator
import com.alritec.module_base.base_util.StringFormatUtils
import com.alritec.module_base.report.ReportActivity
import com.alritec.module_network.api1.livedata.ResultCallback
import com.alritec.module_network.bean.ApiResponse
import com.alritec.module_network.util.RequestBodies
import com.alritec.room.R
import com.alritec.room.databinding.DialogRoomUserMoreBinding

/**
 * 更多：拉黑、举报、取消
 */
class RoomUserMoreDialogFragment : BaseDialogFragment<DialogRoomUserMoreBinding>(R.layout.dialog_room_user_more) {
    companion object {
        /**
         * The id is kept in arguments rather than a field so it survives the system recreating the
         * fragment; a null id is stored as is.
         */
        fun newInstance(userId: String?) = RoomUserMoreDialogFragment().apply {
            val bundle = Bundle()
            bundle.putString("userId", userId)
            arguments = bundle
        }
    }

    private var userId: String? = null

    /**
     * Gravity is set after the base style so the bottom placement is not overwritten by it.
     */
    override fun initDialogStyle(window: Window) {
        super.initDialogStyle(window)
        window.setGravity(Gravity.BOTTOM)
    }

    override fun initArgs() {
        val args = arguments
        userId = args?.getString("userId")
    }

    override fun initView() {
        binding.blackText.setOnClickListener { handleClick(it) }
        binding.reportText.setOnClickListener { handleClick(it) }
        binding.cancelText.setOnClickListener { handleClick(it) }
        // A BlackDialog restored by the child fragment manager after recreation has lost its
        // listener, which is only held in memory; re-attaching it here keeps its confirm button
        // wired to blockUser.
        childFragmentManager.fragments.filterIsInstance<BlackDialog>().forEach { dialog ->
            dialog.setBlackClick(object : BlackDialog.ClearListener {
                override fun onClear() {
                    blockUser(true, userId)
                }
            })
        }
    }

    private fun handleClick(v: View) {
        // Dispatches on the clicked view's id; an id matching no branch does nothing.
        when (v.id) {
            R.id.tvBlack -> {
                val dialog =
                    BlackDialog()
                dialog.setBlackClick(object : BlackDialog.ClearListener{
                    override fun onClear() {
                        blockUser(true,userId)
                    }
                })
                // Shown through childFragmentManager so initView can find it again after
                // recreation.
                dialog.show2(childFragmentManager)
            }
            R.id.tvReport -> {
                RouteNavigator.navigateToReport(ReportActivity.getRoutePath(),userId)
                // dismissAllowingStateLoss avoids an exception if the click lands after the
                // fragment's state has been saved.
                dismissAllowingStateLoss()
            }
            R.id.tvCancle -> dismissAllowingStateLoss()
        }
    }

    /**拉黑用户
     * */
    private fun blockUser(boolean: Boolean,id:String?) {
        // The request body carries the block flag and the target id with removePcPrefix applied;
        // the key names are sent exactly as written.
        val map = ArrayMap<String, Any>()
        map["block"] = boolean
        map["toUerId"] = StringFormatUtils.removePcPrefix(id)
        ServiceProvider.getConfigApi().opBlock(RequestBodies.create(map))
            .observe(this, CommonBaseObserver(object : ResultCallback<ApiResponse<Boolean>>() {
                override fun showErrorMsg(): Boolean {
                    return false
                }

                // The menu closes only on success; on failure it stays open so the user can try
                // again.
                override fun onSuccess(data: ApiResponse<Boolean>) {
                    ToastUtils.showShort("拉黑成功")
                    dismissAllowingStateLoss()
                }

                override fun onFinish() {
                    super.onFinish()
                }

                // The server's failure message is shown to the user as a toast.
                override fun onFail(msg: String) {
                    super.onFail(msg)
                    ToastUtils.showShort(msg)
                }
            }))
    }

    /**
     * Confirmation step before blocking; it calls back into a listener set by the parent instead
     * of sending the request itself.
     */
    class BlackDialog : BaseBottomDialog() {

        private var blackClick: ClearListener? = null
        override fun getLayoutRes() = R.layout.black_dialog_layout

         fun setBlackClick(listener: ClearListener){
             this.blackClick = listener
        }

        override fun bindView(v: View) {
            v.findViewById<View>(R.id.btn_cancel).setOnClickListener {
                dismiss()
            }
            v.findViewById<View>(R.id.btn_clear).setOnClickListener {
                // Confirm does not dismiss this dialog; it lives in the parent's child fragment
                // manager and goes away when the parent dismisses after a successful block.
                blackClick!!.onClear()
            }
        }
        interface ClearListener{
            fun onClear()
        }
    }

}
