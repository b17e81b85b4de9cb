/*
 * Lets the user set a second-level password after confirming an SMS code. On open, it reads the
 * phone number passed by launch, requests a code, and starts a 60-second resend countdown once the
 * send succeeds. When four characters have been typed, the code field is swapped for two password
 * fields. Submitting sends the password together with the typed code to setPwd, and the screen
 * closes on success. Both requests are observed with this activity as the lifecycle owner.
 */
package com.alritec.module_mine.activity

import com.alritec.module_base.base_util.MobileFormatter
import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.util.ArrayMap
import com.alritec.module_base.base_ac.BaseAc
import com.alritec.module_base.base_api.client.ServiceProvider
import com.alritec.module_base.base_api.net.CommonBaseObserver
import com.alritec.module_base.base_im.common.ToastUtil
import com.alritec.module_base.base_util.EmptyViewHelper
import com.alritec.module_base.widget.PwdEditText
import com.alritec.module_mine.R
import com.alritec.module_network.api1.livedata.ResultCallback
import com.alritec.module_network.bean.ApiResponse
import com.alritec.module_network.util.RequestBodies
import com.king.view.splitedittext.SplitEditText
import android.view.View
import kotlinx.android.synthetic.main.activity_pwd2.*

class Pwd2Activity : BaseAc() {
    override fun getLayoutId(): Int {
        return R.layout.activity_pwd2
    }

    var mobile: String? = null

    override fun initViews() {
        super.initViews()
        // This is null if the activity was started without the "phone" extra that launch always
        // puts.
        mobile = intent.getStringExtra("phone")
        tvPhonePwd2.text = "验证码已发送至+86 " + MobileFormatter.format(mobile)
        // The code is requested as soon as the screen is built, so the countdown starts without
        // any tap.
        sendCode()
        etCodePwd2.setOnTextInputListener(object : PwdEditText.OnTextFinishListener, SplitEditText.OnTextInputListener {
            override fun onTextInputCompleted(text: String?) {

            }

            // The switch happens only at exactly four characters. Nothing here shows the code
            // field again, so the code cannot be edited after the form appears.
            override fun onTextInputChanged(text: String?, length: Int) {
                // once the 4-digit code is entered, switch to the new password form
                if (length == 4) {
                    clNewPwd2.visibility = View.VISIBLE
                    etCodePwd2.visibility = View.GONE
                    tvRepeatSendPwd2.visibility = View.GONE
                    tvPhonePwd2.text = "用于账号风险管理认证"
                    tvTitlePwd2.text = "输入二级密码"

                }
            }

            override fun onFinish(text: String?) {
            }

        })
        etPwd2.setHint("请输入二级密码")
        // Both password fields are capped at four characters, the same length as the code.
        etPwd2.setMaxLenght(4)
        // Every edit in either field re-runs refreshTxt, so the submit button tracks both fields.
        etPwd2.setAfterTextListen {
            refreshTxt()
        }
        etRePwd2.setMaxLenght(4)
        etRePwd2.setHint("请确认二级密码")
        etRePwd2.setAfterTextListen {
            refreshTxt()
        }
         tvChangePwd2.setOnClickListener { onChangePwdClick() }
         tvRepeatSendPwd2.setOnClickListener { sendCode() }
    }

    private fun onChangePwdClick() {
        // Kotlin != compares the two strings by value, so "1234" and "1234" pass. Any difference
        // stops the request and only shows a mismatch toast.
        if (etPwd2.text != etRePwd2.text) {
            ToastUtil.show(this, "密码不一致")
            return
        }
        // The code field is hidden by this point but still holds the four characters typed
        // earlier.
        changePwd2(etPwd2.text!!, etCodePwd2.text.toString())
    }


    companion object {
        @JvmStatic
        fun launch(context: Context, phone: String) {
            val intent = Intent(context, Pwd2Activity::class.java)
            intent.putExtra("phone", phone)
            context.startActivity(intent)
        }
    }

    // The button is enabled only when both fields are non-empty. Whether they match is checked
    // only on click.
    fun refreshTxt() {
        if (etPwd2.text!!.isNotEmpty() && etRePwd2.text!!.isNotEmpty()) {
            tvChangePwd2.isEnabled = true
        } else {
            tvChangePwd2.isEnabled = false
        }
    }

    private fun changePwd2(pwd: String, code: String) {
        // The keys "pwd" and "code" make up the whole request body.
        val map = ArrayMap<String, Any>()
        map["pwd"] = pwd
        map["code"] = code
        ServiceProvider.getConfigApi().setPwd(
            RequestBodies.create(map)
        ).observe(this, CommonBaseObserver(object : ResultCallback<ApiResponse<String>>() {
            override fun onSuccess(data: ApiResponse<String>?) {
                ToastUtil.show(this@Pwd2Activity, "修改成功")
                finish()

            }

            override fun onFinish() {
                super.onFinish()
            }

            override fun onFail(msg: String) {
                super.onFail(msg)
                ToastUtil.show(this@Pwd2Activity, msg)
            }

            // This returns false, while onFail shows the failure message as a toast itself.
            override fun showErrorMsg(): Boolean {
                return false
            }
        }))
    }
    // This runs 60 000 ms in total, with a tick every 1 000 ms. The label uses integer division,
    // so 42 500 ms left shows "42s".
    private val countDownTimer = object : CountDownTimer(60000, 1000) {
        override fun onTick(l: Long) {
            tvRepeatSendPwd2.text = "${l / 1000}s后重新发送"
            tvRepeatSendPwd2.setTextColor(resources.getColor(R.color.darkgrey_7))
            tvRepeatSendPwd2.isClickable = false
            tvRepeatSendPwd2.isEnabled = false
        }

        // This re-enables the resend label once the 60 seconds are up.
        override fun onFinish() {
            tvRepeatSendPwd2.setTextColor(resources.getColor(R.color.darkgrey_7))
            tvRepeatSendPwd2.text = "重新发送验证码"
            tvRepeatSendPwd2.isClickable = true
            tvRepeatSendPwd2.isEnabled = true
        }
    }
    private fun sendCode() {
        // The body comes from an empty map, so no phone number is sent in it.
        val map = ArrayMap<String, Any>()
        ServiceProvider.getConfigApi().sendPwdSmsCode(
            RequestBodies.create(map)
        ).observe(this, CommonBaseObserver(object : ResultCallback<ApiResponse<String>>() {
            override fun onSuccess(data: ApiResponse<String>?) {
                ToastUtil.show(this@Pwd2Activity, "发送成功")
                // The countdown starts only after a successful send, so a failed send leaves
                // resend tappable.
                countDownTimer.start()
            }

            override fun onFinish() {
                super.onFinish()
            }

            override fun onFail(msg: String) {
                super.onFail(msg)
                ToastUtil.show(this@Pwd2Activity, msg)
            }

            override fun showErrorMsg(): Boolean {
                return false
            }
        }))
    }

}
