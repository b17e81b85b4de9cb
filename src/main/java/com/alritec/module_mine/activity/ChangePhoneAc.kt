/*
 * Runs a two-step phone number change. On start it requests an SMS code for the number passed in
 * the launch intent, and entering a 4-digit code calls verifyMobile for that old number. When
 * verification succeeds, newPhoneCode becomes true, the screen shows a field for a new number, and
 * tvNext requests a scene-3 code for it. Once that send succeeds, mobile holds the new number and
 * the next 4-digit entry goes to bindMobile, which closes the screen on success. A shared
 * 60-second countdown locks the resend button after each successful send.
 */
package com.alritec.module_mine.activity

import com.alritec.module_base.base_util.MobileFormatter
import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.ArrayMap
import android.view.View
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
import kotlinx.android.synthetic.main.activity_change_phone.*

class ChangePhoneAc : BaseAc() {

    override fun getLayoutId(): Int = R.layout.activity_change_phone

    // Starts as the number from the launch intent and is replaced by the new number only after a
    // scene-3 code is sent successfully, so verify and bind each use the number that received
    // their code.
    var mobile: String? = null
    // False while the old number is being verified; verifyMobile sets it true on success, which
    // routes later 4-digit entries to bindMobile and makes resend use scene 3.
    var newPhoneCode = false

    override fun initViews() {
        super.initViews()

        mobile = intent.getStringExtra("mobile")
        // The first code for the old number is requested as soon as the screen opens, with no user
        // action.
        sendCode(mobile!!, 2)

        tvPhone.text = "验证码已发送至+86 ${MobileFormatter.format(mobile)}"

        et_code.setOnTextInputListener(object : PwdEditText.OnTextFinishListener,
            SplitEditText.OnTextInputListener {
            override fun onFinish(str: String?) {
            }

            override fun onTextInputChanged(text: String?, length: Int) {
                // Sends the request as soon as the fourth digit is entered; it sends again
                // whenever the length returns to 4, for example after one digit is deleted and
                // retyped.
                if (length == 4) {
                    if (newPhoneCode) {
                        bindMobile(mobile!!, et_code.text.toString())
                    } else {
                        verifyMobile(mobile!!, et_code.text.toString())
                    }
                }
            }

            override fun onTextInputCompleted(text: String?) {
            }
        })

        tvNext.setOnClickListener {
            // Sends the typed text as it is; mobile is not changed here, only in sendCode's
            // success branch, so a failed send keeps the old number.
            sendCode(etAccount.text.toString(), 3)
        }

        // Resends the code of the current step: the old number (scene 2) or the new one (scene 3).
        tvRepeatSend.setOnClickListener { sendCode(mobile!!, if (newPhoneCode) 3 else 2) }

        etAccount.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                // Hides the clear icon and disables tvNext while the new-number field is empty.
                ivDelete.setVisibility(if (TextUtils.isEmpty(editable.toString())) View.GONE else View.VISIBLE)
                tvNext.setEnabled(!TextUtils.isEmpty(editable.toString()))
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            }
        })
    }

    /**
     * 发送验证码
     *
     * @param utf8Mobile 手机号
     * @param scene      短信的生效场景:2:验证手机号，3:绑定新的手机号
     */
    private fun sendCode(utf8Mobile: String, scene: Int) {
        // The mobile and scene values go into a map that RequestBodies turns into the request
        // body. Every successful send restarts the countdown, but the layout switch below happens
        // only for scene 3.
        val config = ArrayMap<String, Any>()
        config.put("mobile", utf8Mobile)
        config.put("scene", scene)
        ServiceProvider.getUserApi().sendSmsCode(RequestBodies.create(config))
            .observe(this, CommonBaseObserver(object : ResultCallback<ApiResponse<Boolean>>() {
                override fun onSuccess(response: ApiResponse<Boolean>) {
                    ToastUtil.show(this@ChangePhoneAc, "发送成功")
                    countDownTimer.start()

                    // Only a scene-3 success returns to code entry; clearing et_code stops digits
                    // typed for the old code from counting toward the new four.
                    if (scene == 3) {
                        mobile = utf8Mobile
                        clNewPhone.setVisibility(View.GONE)
                        et_code.setVisibility(View.VISIBLE)
                        et_code.setText("")
                        tvRepeatSend.setVisibility(View.VISIBLE)

                        tv_Title.text = "新手机号验证"
                        tvPhone.text = "验证码已发送至+86 ${MobileFormatter.format(mobile)}"
                    }
                }

                // Failures are reported instead by the toast in onFail below.
                override fun showErrorMsg(): Boolean {
                    return false
                }

                override fun onFail(msg: String) {
                    super.onFail(msg)
                    ToastUtil.show(this@ChangePhoneAc, msg)
                }

                override fun onFinish() {
                    super.onFinish()
                }
            }))
    }

    private fun verifyMobile(utf8Mobile: String, utf8Code: String) {
        val config = ArrayMap<String, Any>()
        config.put("mobile", utf8Mobile)
        config.put("code", utf8Code)
        ServiceProvider.getConfigApi().changeMobileVerify(RequestBodies.create(config))
            .observe(this, CommonBaseObserver(object : ResultCallback<ApiResponse<Boolean>>() {
                // Hides code entry and resend and shows the new-number panel; setting newPhoneCode
                // at the end means the next completed code goes to bindMobile.
                override fun onSuccess(response: ApiResponse<Boolean>) {
                    ToastUtil.show(this@ChangePhoneAc, "验证成功")
                    clNewPhone.setVisibility(View.VISIBLE)
                    et_code.setVisibility(View.GONE)
                    tvRepeatSend.setVisibility(View.GONE)

                    tvPhone.text = "可通过新手机号找回密码、验证身份"
                    tv_Title.text = "更换手机号"
                    newPhoneCode = true
                }

                override fun showErrorMsg(): Boolean {
                    return false
                }

                override fun onFail(msg: String) {
                    super.onFail(msg)
                    ToastUtil.show(this@ChangePhoneAc, msg)
                }

                override fun onFinish() {
                    super.onFinish()
                }
            }))
    }

    // Runs 60 000 ms with a tick every 1 000 ms. Each tick shows whole seconds left, e.g. 59 400 /
    // 1000 = 59 gives "59s…", and keeps the resend label disabled until onFinish enables it again.
    private val countDownTimer: CountDownTimer =
        object : CountDownTimer(60 * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val secondsUntilFinished: Long = millisUntilFinished / 1000
                tvRepeatSend.text = "${secondsUntilFinished}s后重新发送"
                tvRepeatSend.setTextColor(resources.getColor(R.color.darkgrey_6))
                tvRepeatSend.isClickable = false
                tvRepeatSend.isEnabled = false
            }

            override fun onFinish() {
                tvRepeatSend.setTextColor(resources.getColor(R.color.darkgrey_7))
                tvRepeatSend.text = "重新发送验证码"
                tvRepeatSend.isClickable = true
                tvRepeatSend.isEnabled = true
            }
        }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops further ticks from updating views of the destroyed activity.
        countDownTimer.cancel()
    }

    private fun bindMobile(utf8Mobile: String, utf8Code: String) {
        val config = ArrayMap<String, Any>()
        config.put("mobile", utf8Mobile)
        config.put("code", utf8Code)
        ServiceProvider.getConfigApi().bindMobile(RequestBodies.create(config))
            .observe(this, CommonBaseObserver(object : ResultCallback<ApiResponse<Boolean>>() {
                override fun onSuccess(response: ApiResponse<Boolean>) {
                    ToastUtil.show(this@ChangePhoneAc, "绑定成功")
                    // A successful bind ends the flow by closing this screen.
                    finish()
                }

                override fun showErrorMsg(): Boolean {
                    return false
                }

                override fun onFail(msg: String) {
                    super.onFail(msg)
                    ToastUtil.show(this@ChangePhoneAc, msg)
                }

                override fun onFinish() {
                    super.onFinish()
                }
            }))
    }

    companion object {
        @JvmStatic
        fun launch(context: Context, mobile: String) {
            val intent = Intent(context, ChangePhoneAc::class.java)
            intent.putExtra("mobile", mobile)
            context.startActivity(intent)
        }
    }
}
