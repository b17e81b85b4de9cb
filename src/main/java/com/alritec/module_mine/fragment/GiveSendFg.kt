/*
 * Shows the recipient chosen in GiveSearchFg, loads the sender's coin balance and gathers a gift
 * amount. The recipient comes from the "userinfo" argument, the balance from getAccountInfo, and
 * the send button is enabled only while the amount field has non-blank text. Sending hands the
 * recipient's userId and the typed amount to GivePwAc. The balance is requested in initView and
 * again in onResume, so it refreshes on return from GivePwAc.
 */
package com.alritec.module_mine.fragment

import android.text.Editable
import android.text.TextWatcher
import android.util.ArrayMap
import androidx.navigation.Navigation
import com.alritec.module_base.base_api.client.ServiceProvider
import com.alritec.module_base.base_api.net.CommonBaseObserver
import com.alritec.module_base.base_api.res_data.AccountInfoBean
import com.alritec.module_base.base_api.res_data.UserInfo
import com.alritec.module_base.base_fg.BaseFg
import com.alritec.module_base.base_util.GlideUtil
import com.alritec.module_mine.R
import com.alritec.module_mine.activity.GivePwAc
import com.alritec.module_network.api1.livedata.ResultCallback
import com.alritec.module_network.bean.ApiResponse
import com.alritec.module_network.util.RequestBodies
import kotlinx.android.synthetic.main.fragment_give_send_fg.*

class GiveSendFg : BaseFg() {

    override fun getLayoutId(): Int = R.layout.fragment_give_send_fg

    lateinit var userInfo: UserInfo

    override fun initView() {
        super.initView()
        // The !! throws if the fragment was opened without a "userinfo" Parcelable, so it must be
        // reached through a navigation that supplies one.
        userInfo = arguments?.getParcelable("userinfo")!!

        iv_give_name.text = userInfo?.nickname
        GlideUtil.getInstance()
            .loadCircleIfNotEmpty(iv_give_icon,userInfo?.avatar)

        ivClose.setOnClickListener {
            Navigation.findNavController(rootView).popBackStack()
        }
        et_give_num.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                // Trimming makes whitespace-only input count as empty: "  " leaves the button
                // disabled, while " 5" enables it.
                val string = et_give_num.text.toString().trim()
                if (string == "")
                    tvSendGive.isEnabled = false
                else
                    tvSendGive.isEnabled = true
            }

        })
        getData()
        tvSendGive.setOnClickListener {
            // The amount is passed as the field's raw text, not the trimmed string used for the
            // enable check.
            GivePwAc.launch(requireContext(),userInfo.userId,et_give_num.text.toString())
        }

    }

    override fun onResume() {
        super.onResume()
        getData()
    }

    private fun getData() {
        // The request body is built from an empty map, so no parameters are sent.
        ServiceProvider.getConfigApi()
            .getAccountInfo(RequestBodies.create(ArrayMap<String, Any>())).observe(this,
                CommonBaseObserver(object : ResultCallback<ApiResponse<AccountInfoBean>>() {

                    override fun onFinish() {
                        super.onFinish()
                    }

                    override fun onSuccess(response: ApiResponse<AccountInfoBean>?) {
                        // The balance is shown as a fixed label prefix followed by the coin value
                        // from the response.
                        tv_money.text = "星币可用余额 " +  response!!.data.coin
                    }

                })
            )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
