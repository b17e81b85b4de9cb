/*
 * Builds the settings screen, where each row's click is routed through one onClick switch to
 * another screen, a dialog or a local action. On start, initViews registers the click handlers,
 * measures the cache folders and shows the version label. It also asks the server whether in-room
 * chat pricing may be set, and shows or hides that row from the reply. The logout and
 * environment-switch flows both confirm through CommonDialog before clearing any session state,
 * and the environment switch then exits the app.
 */
package com.alritec.module_mine.activity

import android.content.Context
import android.content.Intent
import android.os.Environment
import android.os.Handler
import android.util.ArrayMap
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.hjq.permissions.XXPermissions
import com.imuxuan.floatingview.FloatingView
import com.alritec.module_base.base_ac.BaseAc
import com.alritec.module_base.base_api.client.ServiceProvider
import com.alritec.module_base.base_api.net.CommonBaseObserver
import com.alritec.module_base.base_api.res_data.UserPriceCheckBean
import com.alritec.module_base.base_api.res_data.VersionBean
import com.alritec.module_base.base_dialog.CommonDialog
import com.alritec.module_base.base_im.common.ToastUtil
import com.alritec.module_base.base_util.CacheUtil
import com.alritec.module_base.base_util.ClickGuard
import com.alritec.module_base.base_util.FeatureSwitch
import com.alritec.module_base.base_util.GlideUtil
import com.alritec.module_base.base_util.VersionUpdateHelper
import com.alritec.module_base.bus.ActivityStack
import com.alritec.module_base.bus.RoomChatManager
import com.alritec.module_base.bus.UserInfoHolder
import com.alritec.module_base.config.UserCache
import com.alritec.module_mine.R
import com.alritec.module_network.HttpHeaderManager
import com.alritec.module_network.api1.livedata.ResultCallback
import com.alritec.module_network.bean.ApiResponse
import com.alritec.module_network.util.AppInfo
import com.alritec.module_network.util.RequestBodies
import com.alritec.module_web.WebUtils
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.auth.AuthService

/**
 * 设置界面
 */
class SettingAc : BaseAc(), View.OnClickListener{

    override fun getLayoutId(): Int {
        return R.layout.ac_setting
    }

    /**
     * Runs once as the screen is built; every row shares this activity as its listener, so onClick
     * tells them apart by view id.
     */
    override fun initViews() {
        super.initViews()
        findViewById<LinearLayout>(R.id.llAboutUs).setOnClickListener(this)  //关于我们
        findViewById<Button>(R.id.tvLogOut).setOnClickListener(this) //退出登录
        findViewById<LinearLayout>(R.id.llAccountLogoff).setOnClickListener(this) //账户与注销
        findViewById<LinearLayout>(R.id.tvTeenAgers).setOnClickListener(this) //青少年模式
        findViewById<LinearLayout>(R.id.llPriceSetting).setOnClickListener(this)//房间内聊天价格设置
        findViewById<LinearLayout>(R.id.llClear).setOnClickListener(this)//缓存清理
        findViewById<LinearLayout>(R.id.llCheck).setOnClickListener(this)//切换环境
        findViewById<LinearLayout>(R.id.llCheckUpdate).setOnClickListener(this)//查询更新
        findViewById<LinearLayout>(R.id.llLockSetting).setOnClickListener(this)//锁定设置
        findViewById<LinearLayout>(R.id.llBlackList).setOnClickListener(this)//黑名单
        findViewById<LinearLayout>(R.id.llAppSetting).setOnClickListener(this)//权限设置

        //初始化数据
        doCache()
        // The label is "v" followed by the version name, so a version name of 2.4.1 shows as
        // v2.4.1.
        findViewById<TextView>(R.id.tvVersion).setText("v" + AppInfo.getVersionName(HttpHeaderManager.getInstance().context))

        // The environment-switch row is hidden here every time, whatever FeatureSwitch currently
        // reports.
        findViewById<LinearLayout>(R.id.llCheck).visibility = View.GONE
        //检查房间内聊天定价是否开放了
        fetchPriceSetting()
    }

    //查询版本更新
    private fun checkVersion(){
        val params = ArrayMap<String, Any>()
        val body = RequestBodies.create(params)
        // Sends an empty parameter map and observes the reply with this activity as the owner, so
        // the result is handled on this screen.
        ServiceProvider.getAccountApi().checkVersion(body).observe(this,
            CommonBaseObserver(object : ResultCallback<ApiResponse<VersionBean?>>() {
                override fun showErrorMsg(): Boolean {return false}
                override fun onSuccess(data: ApiResponse<VersionBean?>?) {
                    // Both !! operators throw if the reply or its versionCode is null.
                    val versionCode = data!!.data?.versionCode!!
                    // Dots are stripped before parsing, so "1.3.0" becomes 130 and is compared
                    // with the local integer version code; any non-digit left over makes
                    // Integer.valueOf throw NumberFormatException.
                    val versionCodeInteger = Integer.valueOf(versionCode.replace(".","",false))!!
                    val localVersion = AppInfo.getVersionCode(this@SettingAc)
                    //进行版本的对比升级
                    if (localVersion < versionCodeInteger){
                        VersionUpdateHelper.showUpdateDialog(data.data!!)
                    }else{
                        ToastUtil.show(this@SettingAc,"当前已是最新版本～")
                    }
                }
            }))
    }


    //这里做个校验 若没有开放定价功能 则不显示入口
    private fun fetchPriceSetting(){
        val params = ArrayMap<String, Any>()
        val body = RequestBodies.create(params)
        ServiceProvider.getAccountApi().checkUserPrice(body).observe(this,
            CommonBaseObserver(object : ResultCallback<ApiResponse<UserPriceCheckBean?>>() {
                override fun showErrorMsg(): Boolean {return false }
                override fun onSuccess(data: ApiResponse<UserPriceCheckBean?>?) {
                    // The row's visibility follows isCanSetting; a null body or a null flag throws
                    // instead of leaving the row as it was.
                    if (data!!.data?.isCanSetting!!){
                        findViewById<LinearLayout>(R.id.llPriceSetting).visibility = View.VISIBLE
                    }else{
                        findViewById<LinearLayout>(R.id.llPriceSetting).visibility = View.GONE
                    }
                }
            }))
    }

    // 计算缓存目录大小，结果未使用
    private fun clearCache() {
        try {
            CacheUtil.getFolderSize(cacheDir)
            if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                CacheUtil.getFolderSize(externalCacheDir)
            }
        } catch (e: Exception) { }
    }

    /**
     * Deletes the same two folders under the same mounted-storage check. The success toast is
     * reached only if no exception is thrown first, so a failure ends silently with no message.
     */
    private fun clearCacheAndNotify() {
        try {
            CacheUtil.deleteFolder(cacheDir)
            if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                CacheUtil.deleteFolder(externalCacheDir)
            }
            ToastUtil.show(this,"清除成功")
        } catch (e: Exception) { }

    }

    /**
     * Only measures the folders through clearCache and deletes nothing; deletion is left to
     * clearCacheAndNotify.
     */
    private fun doCache() {
        clearCache()
    }

    override fun onClick(v: View) {
        val resId = v.id
        when (resId) {

            //==========================查询版本更新==========================
            R.id.llCheckUpdate -> {
                checkVersion()
            }

            //黑名单
            R.id.llBlackList ->{
                BlackListAc.launch(this)
            }

            //锁定设置
            R.id.llLockSetting ->{
                LockSettingAc.launch(this)
            }

            //关于我们
            R.id.llAboutUs ->{
                AboutUsActivity.launcher.start(this)
            }

            //==========================跳转账户与注销界面==========================
            R.id.llAccountLogoff -> {
                // Returns early when ClickGuard.isFastClick() reports true, so a repeated tap does
                // not open the account screen twice.
                if (ClickGuard.isFastClick()) {return}
                AccountManagerAc.start(this)
            }

            //==========================APP权限设置==========================
            R.id.llAppSetting -> {
               XXPermissions.startPermissionActivity(this)
            }

            //==========================退出登录==========================
            R.id.tvLogOut -> {
                // The same guard stops a second confirmation dialog from stacking on top of the
                // first.
                if (ClickGuard.isFastClick()) {return}
                val dialog = CommonDialog(this)
                dialog.setTitle(getString(R.string.mine_tip))
                dialog.setContent(getString(R.string.sure_logout))
                dialog.setRightButton(getString(R.string.sure)) {
                    // While a room is open, the user first leaves it by roomId2, and logout runs
                    // in that callback, only after leaving completes. With no room, logout runs at
                    // once. In both cases the dialog closes right after the call is started.
                    if (RoomChatManager.getInstance().roomInfo != null) {
                        RoomChatManager.getInstance().leaveRoomNoLive(
                            RoomChatManager.getInstance().roomId2
                        ) {
                            logout()
                        }
                    } else {
                        logout()
                    }
                    dialog.dismiss()
                }
                dialog.setLeftButton(getString(R.string.cancel)) { v ->
                    dialog.dismiss()
                }
                dialog.show()
            }

            //==========================青少年模式跳转==========================
            R.id.tvTeenAgers -> {
                TeenAgersAc.start(this,true)
            }

            //房间内聊天价格设置
            R.id.llPriceSetting ->{
                PriceSettingAc.start(this)
            }

            //清除缓存
            R.id.llClear -> {
                // Clears in this order: web data, the Glide image cache, a folder-size pass, and
                // then the folder deletion that shows the toast.
                WebUtils.clear()
                GlideUtil.getInstance().clearCache()
                doCache()
                clearCacheAndNotify()
            }

            R.id.llCheck -> {
                // The prompt describes the current environment and offers the opposite one.
                val text = if (FeatureSwitch.isTestEnv()) {
                    "当前测试环境，是否切换为正式环境"
                } else {
                    "当前正式环境，是否切换为测试环境"
                }
                val dialog = CommonDialog(this)
                dialog.setTitle("切换环境")
                dialog.setContent(text)
                // Back and outside taps cannot close the dialog, so the user must answer with one
                // of the two buttons.
                dialog.setCancelable(false)
                dialog.setRightButton("是") {v ->
                    dialog.dismiss()
                    // Flips the stored environment flag and shows a toast naming the new
                    // environment.
                    if (FeatureSwitch.isTestEnv()) {
                        FeatureSwitch.setTestEnv(false)
                        ToastUtil.show(this, "切换为正式环境")
                    } else {
                        FeatureSwitch.setTestEnv(true)
                        ToastUtil.show(this, "切换为测试环境")
                    }
                    // Removes the floating view, logs out of the IM service and clears the cached
                    // user data, the authorization header and the held user info, so nothing from
                    // the old session is carried into the other environment.
                    FloatingView.get().remove()
                    NIMClient.getService(
                        AuthService::class.java
                    ).logout()
                    UserCache.getInstance().clearUserData()
                    HttpHeaderManager.getInstance().clearAuthorization()
                    UserInfoHolder.getInstance().clearUserInfo()
                    // Waits 1000 ms before exiting the app, which leaves time for the toast to
                    // show.
                    Handler().postDelayed( {
                        ActivityStack.exitApp(this)
                    }, 1000)
                }
                dialog.setLeftButton("否") { v ->
                    dialog.dismiss()
                }
                dialog.show()
            }
        }
    }

    /**
     * Gives other screens a static entry point that starts this activity from any Context without
     * building the Intent themselves.
     */
    companion object{
        @JvmStatic
        fun launch(context: Context){
            val intent = Intent(context,SettingAc::class.java)
            context.startActivity(intent)
        }
    }
}
