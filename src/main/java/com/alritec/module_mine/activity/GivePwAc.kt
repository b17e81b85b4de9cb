/*
 * Collects a four-character secondary password and uses it to transfer currency to another user.
 * launch passes the target user id and the amount as intent extras. initViews watches the password
 * field and calls give once the input length reaches 4. give builds the request body from those
 * extras plus the password and calls transferCurrency. On success it shows a toast, closes the
 * screen and posts "finish" on the "GIVE_SUCCESS" bus channel; on failure it shows the returned
 * message.
 */
package com.alritec.module_mine.activity

import android.content.Context
import android.content.Intent
import android.util.ArrayMap
import android.widget.TextView
import com.alritec.module_base.base_ac.BaseAc
import com.alritec.module_base.base_api.client.ServiceProvider
import com.alritec.module_base.base_api.net.CommonBaseObserver
import com.alritec.module_base.base_im.common.ToastUtil
import com.alritec.module_base.bus.LiveDataBus
import com.alritec.module_base.widget.PwdEditText
import com.alritec.module_mine.R
import com.alritec.module_network.api1.livedata.ResultCallback
import com.alritec.module_network.bean.ApiResponse
import com.alritec.module_network.util.RequestBodies
import com.king.view.splitedittext.SplitEditText

class GivePwAc:BaseAc() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_give_pw_fg
    }

    override fun initViews() {
        super.initViews()
        findViewById<SplitEditText>(R.id.et_pwd).setOnTextInputListener(object : PwdEditText.OnTextFinishListener, SplitEditText.OnTextInputListener {
            override fun onFinish(str: String?) {

            }

            override fun onTextInputChanged(text: String?, length: Int) {
                // The request is sent from the change callback, not from onTextInputCompleted, so
                // every change that leaves exactly 4 characters sends one transfer request.
                if (length == 4) {
                    give(text.toString())
                }
            }

            override fun onTextInputCompleted(text: String?) {

            }
        })

        // Lets a user who has forgotten the secondary password open the account management screen
        // instead.
        findViewById<TextView>(R.id.tv_forget).setOnClickListener {
            AccountManagerAc.start(this)
        }
    }

    fun give(pwd2 : String) {
        // Both extras come from launch; if either is missing, getStringExtra yields null and that
        // null is put into the map as is.
        val userId = intent.getStringExtra("userId")
        val fromAmount = intent.getStringExtra("fromAmount")
        val map = ArrayMap<String, Any?>()
        map.put("targetUserId" ,userId)
        map.put("fromAmount", fromAmount)
        map["secondaryPwd"] = pwd2

        // 带 secondaryPwd 字段
        val requestBodies = RequestBodies.create(map)

        ServiceProvider.getConfigApi().transferCurrency(requestBodies).observe(this, CommonBaseObserver(object : ResultCallback<ApiResponse<String>>() {
            override fun onSuccess(data: ApiResponse<String>) {
                // 赠送成功后关闭页面
                ToastUtil.show(this@GivePwAc,"赠送成功")
                // The bus message is posted after finish, so screens observing "GIVE_SUCCESS"
                // still receive "finish" while this one closes.
                finish()
                // 通过 LiveDataBus 发送消息
                LiveDataBus.getInstance().with<String>("GIVE_SUCCESS",String::class.java).postValue("finish")
            }

            override fun onFail(msg: String?) {
                super.onFail(msg)
                ToastUtil.show(this@GivePwAc,msg)
            }

            override fun showErrorMsg(): Boolean {
                return false
            }

        }))


    }

    companion object {
        @JvmStatic
        fun launch(context: Context, userId: String, fromAmount: String) {
            val intent = Intent(context, GivePwAc::class.java)
            intent.putExtra("userId", userId).putExtra("fromAmount", fromAmount)
            context.startActivity(intent)
        }
    }
}
