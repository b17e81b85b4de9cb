/*
 * Shows privacy switches that are stored on the server alongside display toggles held in
 * FeatureSwitch. initViews sets the recommendation description and then fetches the server
 * settings. Every control, local ones included, gets its initial state and listener only inside
 * that fetch's success callback. Each control's state is set before its listener is attached, so
 * the initial set does not send a request. Server-backed changes go through one of two
 * setUserSwitchSettingInfo overloads, whose type code picks the single key sent: 0
 * enableNotDisturb, 1 hideLevel, 2 hideLocation. Local toggles write straight to FeatureSwitch.
 */
package com.alritec.module_mine.activity

import android.content.Context
import android.content.Intent
import android.util.ArrayMap
import android.widget.CheckBox
import android.widget.Switch
import android.widget.TextView
import com.alritec.module_base.base_ac.BaseAc
import com.alritec.module_base.base_api.client.ServiceProvider
import com.alritec.module_base.base_api.net.CommonBaseObserver
import com.alritec.module_base.base_api.res_data.UserSwitchSettingInfoBean
import com.alritec.module_base.base_im.common.ToastUtil
import com.alritec.module_base.base_util.FeatureSwitch
import com.alritec.module_mine.R
import com.alritec.module_network.api1.livedata.ResultCallback
import com.alritec.module_network.bean.ApiResponse
import com.alritec.module_network.util.RequestBodies

class LockSettingAc : BaseAc() {
    override fun getLayoutId(): Int {
        return R.layout.ac_lock_setting
    }

    override fun initViews() {
        super.initViews()

        findViewById<TextView>(R.id.tvRecommandDes).setText("关闭后，在推荐&附近页将无法精准的匹配到异性用户，也无法收到示例社区大数据精准匹配缘分")

        getUserSwitchSettingInfo()


    }
    private fun getUserSwitchSettingInfo() {
        // An empty map, so the fetch request body carries no fields.
        val map = ArrayMap<String, Any>()
        ServiceProvider.getConfigApi().getSwitchSettingInfo(RequestBodies.create(map))
            .observe(this, CommonBaseObserver(object : ResultCallback<ApiResponse<UserSwitchSettingInfoBean>>() {
                override fun onSuccess(data: ApiResponse<UserSwitchSettingInfoBean>) {
                    // 推荐开关与免打扰状态相反
                    findViewById<CheckBox>(R.id.recommandSwitchItem).isChecked = data.data.isEnableNotDisturb == false
                    // Checking the box sends enableNotDisturb=false (!true), and unchecking it
                    // sends true. This goes through the two-argument overload, so a failed request
                    // leaves the box as the user set it.
                    findViewById<CheckBox>(R.id.recommandSwitchItem).setOnCheckedChangeListener { view, isCheck ->
                        setUserSwitchSettingInfo(!isCheck,0)

                    }

                    // Checked only when isHideLocation is exactly true; null counts as unchecked.
                    findViewById<CheckBox>(R.id.localSwitchItem).isChecked = data.data.isHideLocation == true
                    // A click listener reads the state after the toggle has already happened. The
                    // box itself is passed along so the three-argument overload can restore it if
                    // the request fails.
                    findViewById<CheckBox>(R.id.localSwitchItem).setOnClickListener {
                        val isCheck = findViewById<CheckBox>(R.id.localSwitchItem).isChecked
                        setUserSwitchSettingInfo(findViewById<CheckBox>(R.id.localSwitchItem),isCheck,2)
                    }

                    // These toggles never contact the server. The checked value goes straight into
                    // FeatureSwitch on each change.
                    findViewById<Switch>(R.id.roomBannerOpenItem).isChecked = FeatureSwitch.isRoomBannerOpen()
                    findViewById<Switch>(R.id.roomBannerOpenItem).setOnCheckedChangeListener { view, isCheck ->
                        FeatureSwitch.setRoomBannerOpen(isCheck)
                    }

                    findViewById<CheckBox>(R.id.topAnimOpenItem).isChecked = FeatureSwitch.isTopAnimOpen()
                    findViewById<CheckBox>(R.id.topAnimOpenItem).setOnCheckedChangeListener { view, isCheck ->
                        FeatureSwitch.setTopAnimOpen(isCheck)
                    }

                    //房间内进场动画
                    findViewById<Switch>(R.id.enterRoomAnimItem).isChecked = FeatureSwitch.isEnterRoomAnimOpen()
                    findViewById<Switch>(R.id.enterRoomAnimItem).setOnCheckedChangeListener { view, isCheck ->
                        FeatureSwitch.setEnterRoomAnimOpen(isCheck)
                    }

                    //房间内头像框动画
                    findViewById<Switch>(R.id.avatarHfItem).isChecked = FeatureSwitch.isAvatarFrameAnimOpen()
                    findViewById<Switch>(R.id.avatarHfItem).setOnCheckedChangeListener { view, isCheck ->
                        FeatureSwitch.setAvatarFrameAnimOpen(isCheck)
                    }


                }
            }))
    }

    /**
     * On success the box is set to the sent value, and on failure it is reset to !isCheck, undoing
     * the user's toggle. A type other than 0, 1 or 2 sends an empty map.
     */
    private fun setUserSwitchSettingInfo(switchItem: CheckBox, isCheck: Boolean,type:Int) {
        val map = ArrayMap<String, Any?>()
        if (type == 0) {
            map.put("enableNotDisturb", isCheck)
        }

        if (type == 1){
            map.put("hideLevel", isCheck)
        }
        if (type == 2){
            map.put("hideLocation", isCheck)
        }

        ServiceProvider.getConfigApi().setSwitchSetting(RequestBodies.create(map))
            .observe(this, CommonBaseObserver(object : ResultCallback<ApiResponse<Boolean>>() {
                override fun onSuccess(data: ApiResponse<Boolean>) {
                    switchItem.isChecked = isCheck
                    ToastUtil.show(this@LockSettingAc, "设置成功")
                }

                override fun onFail(msg: String?) {
                    super.onFail(msg)
                    switchItem.isChecked = !isCheck
                    ToastUtil.show(this@LockSettingAc, msg)

                }
            }))
    }

    /**
     * Sends the same single-key body as the overload above but never touches any view. The user
     * only sees a toast with the outcome.
     */
    private fun setUserSwitchSettingInfo(isCheck: Boolean,type:Int) {
        val map = ArrayMap<String, Any?>()
        if (type == 0) {
            map.put("enableNotDisturb", isCheck)
        }

        if (type == 1){
            map.put("hideLevel", isCheck)
        }
        if (type == 2){
            map.put("hideLocation", isCheck)
        }

        ServiceProvider.getConfigApi().setSwitchSetting(RequestBodies.create(map))
            .observe(this, CommonBaseObserver(object : ResultCallback<ApiResponse<Boolean>>() {
                override fun onSuccess(data: ApiResponse<Boolean>) {
                    ToastUtil.show(this@LockSettingAc, "设置成功")
                }

                override fun onFail(msg: String?) {
                    super.onFail(msg)
                    ToastUtil.show(this@LockSettingAc, msg)

                }
            }))
    }

    companion object {
        @JvmStatic
        fun launch(context: Context) {
            context.startActivity(Intent(context, LockSettingAc::class.java))
        }
    }
}
