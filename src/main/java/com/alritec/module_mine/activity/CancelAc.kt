/*
 * Shows an account cancellation screen whose button opens a bottom confirmation dialog and, once
 * confirmed, asks the server to destroy the user. Tapping tvCancel builds a CancelNoticeDialog,
 * keeps it in cancelNoticeDialog and points its right button at userDestroy. userDestroy observes
 * the destroyUser result tied to this activity's lifecycle, and on success shows a toast, calls
 * logout and dismisses the stored dialog. On failure it only shows the message as a toast. The
 * dialog must be created before userDestroy runs, because onSuccess reads the lateinit field.
 */
package com.alritec.module_mine.activity

import android.content.Context
import android.content.Intent
import android.util.ArrayMap
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ColorUtils
import com.alritec.module_base.base_ac.BaseAc
import com.alritec.module_base.base_api.client.ServiceProvider
import com.alritec.module_base.base_api.net.CommonBaseObserver
import com.alritec.module_base.base_dialog.BaseBottomDialog
import com.alritec.module_base.base_im.common.ToastUtil
import com.alritec.module_mine.R
import com.alritec.module_network.api1.livedata.ResultCallback
import com.alritec.module_network.bean.ApiResponse
import com.alritec.module_network.util.RequestBodies

class CancelAc : BaseAc() {

    /**
     * Set only in showCancelDialog, so reading it before the first tap throws
     * UninitializedPropertyAccessException.
     */
    lateinit var cancelNoticeDialog: CancelNoticeDialog

    companion object {
        @JvmStatic
        fun launch(context: Context) {
            context.startActivity(Intent(context, CancelAc::class.java))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_cancel
    }

    override fun initViews() {
        super.initViews()
        ivLeft.setImageResource(R.drawable.base_back_arrow_white)
        tvTitle.setTextColor(ColorUtils.getColor(R.color.darkgrey_10))
        findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            showCancelDialog(this, it)

        }
    }

    private fun showCancelDialog(cancelAc: CancelAc, it: View) {
        // Each tap builds a new dialog and overwrites the field, so onSuccess dismisses the most
        // recently shown one.
        cancelAc.cancelNoticeDialog = CancelNoticeDialog()
        cancelAc.cancelNoticeDialog.setCancelNoticeClick(object : CancelNoticeDialog.CancelNoticeClick {
            override fun clickRight() {
                cancelAc.userDestroy()
            }
        })
        cancelAc.cancelNoticeDialog.show2(cancelAc.supportFragmentManager)

    }

    // Sends the account cancellation request, then logs out on success
    fun userDestroy() {
        // No fields are put into the map, so the request body is built from an empty map.
        val paramMap: MutableMap<String, Any> = ArrayMap()
        // Observing with this activity as lifecycle owner drops the callback once the activity is
        // destroyed.
        ServiceProvider.getConfigApi().destroyUser(RequestBodies.create(paramMap)).observe(this, CommonBaseObserver(object : ResultCallback<ApiResponse<Boolean?>>() {

            override fun onSuccess(uploadTokenApiResponse: ApiResponse<Boolean?>) {
                ToastUtil.show(this@CancelAc,"注销成功")
                logout()
                cancelNoticeDialog.dismiss()
            }

            override fun onFail(msg: String) {
                super.onFail(msg)
                ToastUtil.show(this@CancelAc,msg)
            }

            override fun onFinish() {
                super.onFinish()
            }
        }))
    }


    class CancelNoticeDialog() : BaseBottomDialog() {
        override fun getLayoutRes(): Int {
            return R.layout.bottom_dialog_base_layout
        }

        interface CancelNoticeClick {
            fun clickRight()
        }

        /**
         * Stays null until setCancelNoticeClick is called, and the safe call below then makes the
         * confirm button do nothing.
         */
        private var cancelNoticeClick: CancelNoticeClick? = null

        fun setCancelNoticeClick(cancelNoticeClick: CancelNoticeClick) {
            this.cancelNoticeClick = cancelNoticeClick
        }


        override fun bindView(v: View) {
            v.findViewById<TextView>(R.id.tv_tips).setText("注销账号")
            v.findViewById<TextView>(R.id.tv_content).setText("已确定风险，确定注销")
            // The left button only closes the dialog and sends no request.
            v.findViewById<View>(R.id.btn_cancel).setOnClickListener { dismiss() }
            val tvConfirm = v.findViewById<TextView>(R.id.btn_right)
            tvConfirm.setBackgroundResource(R.drawable.btn_cancel_dialog_bg)
            tvConfirm.text = "注销"
            tvConfirm.setTextColor(ColorUtils.getColor(R.color.darkred_6))
            // Confirming does not close the dialog here, so after a failed request it stays open
            // and the user can try again.
            v.findViewById<View>(R.id.btn_right).setOnClickListener {
                cancelNoticeClick?.clickRight()
            }
        }

        override fun onDestroyView() {
            super.onDestroyView()
        }
    }

}
