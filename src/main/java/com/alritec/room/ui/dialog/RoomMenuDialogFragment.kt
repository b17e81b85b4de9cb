/*
 * Builds a full-height menu on the right side whose rows depend on the current room state.
 * initData reads RoomChatManager once and fills two grids, adding each row's model and its action
 * lambda in the same order so that a clicked position indexes its own action. Room-setting rows
 * appear only when room info exists and the role is not 2. The other grid always has sound and
 * effects, plus three more rows when the user is on the mic. Actions open a sheet through
 * showSheet, send a request through roomOp, or flip a local switch.
 */
package com.alritec.room.ui.dialog

import android.os.Bundle
import android.util.ArrayMap
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.lifecycle.LiveData
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.alritec.module_base.base.BaseDialogFragment
import com.alritec.module_base.base_api.client.ServiceProvider
import com.alritec.module_base.base_api.net.CommonBaseObserver
import com.alritec.module_base.base_dialog.BaseBottomDialog
import com.alritec.module_base.base_im.common.ToastUtil
import com.alritec.module_base.base_util.FeatureSwitch
import com.alritec.module_base.base_util.RouteNavigator
import com.alritec.module_base.bus.RoomChatManager
import com.alritec.module_network.api1.livedata.ResultCallback
import com.alritec.module_network.bean.ApiResponse
import com.alritec.module_network.util.RequestBodies
import com.alritec.room.MusicDialog
import com.alritec.room.MusicUpLoadAc
import com.alritec.room.R
import com.alritec.room.RoomManagerListDialog
import com.alritec.room.databinding.RoomDialogMenuBinding
import com.alritec.room.model.RoomMenuModel
import com.alritec.room.ui.adapter.RoomMenuAdapter
import okhttp3.RequestBody

/**
 * 房间菜单：右侧面板。上面是房间设置（房主和管理员：房间设置（含房间背景）、管理员、黑名单、清魅力值、清公屏、
 * 游戏、PK），下面是其他设置（声音、特效，在麦上时还有调音台、背景音乐和上传音乐）。列表在打开时按当前房间状态生成，
 * 点一项就执行并关闭面板。
 */
class RoomMenuDialogFragment : BaseDialogFragment<RoomDialogMenuBinding>(R.layout.room_dialog_menu) {

    /**
     * This is the room id from the arguments, and body uses it only when RoomChatManager has no
     * room info.
     */
    private var roomId: String? = null

    private val roomSettingAdapter by lazy { RoomMenuAdapter() }
    private val otherSettingAdapter by lazy { RoomMenuAdapter() }

    /** The action of each row, in the order of the adapters' data. */
    private val roomSettingActions = ArrayList<() -> Unit>()
    /**
     * It is filled in the same order as otherSettingAdapter's list, so a row added without its
     * action would shift every later index.
     */
    private val otherSettingActions = ArrayList<() -> Unit>()

    override fun initDialogStyle(window: Window) {
        super.initDialogStyle(window)
        // Lets the window lay out over the status bar, and initView puts a bar view of status-bar
        // height at the top so the content starts below it.
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
        // The width follows the content, the height is the whole screen, and the window is
        // anchored at the end edge.
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, ScreenUtils.getScreenHeight())
        window.setWindowAnimations(R.style.rightDialogAnimStyle)
        window.setGravity(Gravity.END)
    }

    override fun initArgs() {
        roomId = arguments?.getString("roomId")
    }

    override fun initView() {
        val params = binding.bar.layoutParams as ConstraintLayout.LayoutParams
        params.height = BarUtils.getStatusBarHeight()
        binding.bar.layoutParams = params

        // Both grids show four items per line.
        binding.roomSettingList.layoutManager = GridLayoutManager(context, 4)
        binding.roomSettingList.adapter = roomSettingAdapter
        binding.otherSettingList.layoutManager = GridLayoutManager(context, 4)
        binding.otherSettingList.adapter = otherSettingAdapter
    }

    override fun initData() {
        val manager = RoomChatManager.getInstance()
        val roomInfo = manager.roomInfo

        val roomSettings = ArrayList<RoomMenuModel>()
        // 普通用户（role 2）或没有房间信息时，只有其他设置
        if (roomInfo != null && roomInfo.role != 2) {
            roomSettings.add(RoomMenuModel(R.drawable.room_icon_opreate_voice_setting, "房间设置"))
            roomSettingActions.add { RouteNavigator.navigateToRoomSetting(); dismissAllowingStateLoss() }
            // Role 0 additionally gets the manager list row.
            if (roomInfo.role == 0) {
                roomSettings.add(RoomMenuModel(R.drawable.room_icon_opreate_manager_list, "管理员"))
                roomSettingActions.add { showSheet(RoomManagerListDialog()) }
            }
            roomSettings.add(RoomMenuModel(R.drawable.room_icon_opreate_black_list, "黑名单"))
            roomSettingActions.add { showSheet(RoomBlackListDialog()) }
            roomSettings.add(RoomMenuModel(R.drawable.room_icon_opreate_heart, "清除魅力值"))
            // Clearing charm or the public chat closes the menu only when the request succeeds
            // (see roomOp).
            roomSettingActions.add { roomOp(ServiceProvider.getRoomApi().clearCharm(body()), "清除成功") }
            roomSettings.add(RoomMenuModel(R.drawable.room_icon_clear_chat, "清公屏"))
            roomSettingActions.add { roomOp(ServiceProvider.getRoomApi().clearMsg(body()), "操作成功") }
            // The game rows are added as a pair, and what each one does depends on the room
            // category at click time, not when the menu was built.
            if (roomInfo.isCanGame) {
                roomSettings.add(RoomMenuModel(R.drawable.room_icon_game_open, "选择游戏"))
                roomSettingActions.add { selectGame() }
                roomSettings.add(RoomMenuModel(R.drawable.room_icon_game_close, "关闭游戏"))
                roomSettingActions.add { closeGame() }
            }
            if (roomInfo.isCanPk) {
                roomSettings.add(RoomMenuModel(R.drawable.room_op_icon_pk_start, "PK模式"))
                roomSettingActions.add { setPkMode(true) }
                roomSettings.add(RoomMenuModel(R.drawable.room_op_icon_pk_end, "关闭PK"))
                roomSettingActions.add { setPkMode(false) }
            }
        }
        // Since at least four rows are added whenever the role check passes, the list is empty
        // only with no room info or role 2. In that case the title, grid and divider are hidden.
        if (roomSettings.isEmpty()) {
            binding.roomSettingTitle.visibility = View.GONE
            binding.roomSettingList.visibility = View.GONE
            binding.dividerLine.visibility = View.GONE
        }
        roomSettingAdapter.setNewInstance(roomSettings)

        val otherSettings = ArrayList<RoomMenuModel>()
        // musicEnabled 为 true 时声音是关着的，这一项就是“开启声音”
        otherSettings.add(RoomMenuModel(
            if (manager.musicEnabled) R.drawable.room_icon_opreate_voice_o else R.drawable.room_icon_opreate_voice_c,
            if (manager.musicEnabled) "开启声音" else "关闭声音"))
        // musicEnabled is read at click time and its inverse is passed, so the toggle follows the
        // current state even if it changed after the row was built.
        otherSettingActions.add { manager.setMusicOn(!manager.musicEnabled) }
        otherSettings.add(RoomMenuModel(
            if (FeatureSwitch.isEffectEnabled()) R.drawable.room_icon_opreate_effect_o else R.drawable.room_icon_opreate_effect_c,
            if (FeatureSwitch.isEffectEnabled()) "关闭特效" else "开启特效"))
        otherSettingActions.add { FeatureSwitch.setEffectEnabled(!FeatureSwitch.isEffectEnabled()) }
        // 调音台和背景音乐只给麦上的人
        if (manager.isOnMic) {
            otherSettings.add(RoomMenuModel(R.drawable.room_icon_opreate_voice_setting, "调音台"))
            otherSettingActions.add { showSheet(VoiceSettingDialog()) }
            otherSettings.add(RoomMenuModel(R.drawable.room_icon_opreate_music, "背景音乐"))
            otherSettingActions.add { showSheet(MusicDialog()) }
            otherSettings.add(RoomMenuModel(R.drawable.room_icon_opreate_music, "上传音乐"))
            // This action starts an activity rather than a sheet, and initClick closes the menu
            // after it.
            otherSettingActions.add { MusicUpLoadAc.start(requireContext()) }
        }
        otherSettingAdapter.setNewInstance(otherSettings)
    }

    override fun initClick() {
        // Room-setting actions decide for themselves whether the menu closes: roomOp closes it
        // only on success, and selectGame or setPkMode keep it open after showing a toast.
        roomSettingAdapter.setOnItemClickListener { _, _, position -> roomSettingActions[position]() }
        otherSettingAdapter.setOnItemClickListener { _, _, position ->
            otherSettingActions[position]()
            // A dismissal follows every other-setting action, including those that already
            // dismissed through showSheet.
            dismissAllowingStateLoss()
        }
    }

    /** Opens a room sheet in the room's fragment manager, then closes the menu. */
    private fun showSheet(sheet: BaseBottomDialog) {
        // The manager is read before dismissing so the sheet is shown through the manager the menu
        // belonged to, rather than looked up on a fragment that is being removed.
        val manager = parentFragmentManager
        dismissAllowingStateLoss()
        sheet.show2(manager)
    }

    private fun body(): RequestBody {
        val map = ArrayMap<String, Any>()
        // Uses the id from the live room info first, then the argument id, and only then an empty
        // string.
        map["roomId"] = RoomChatManager.getInstance().roomInfo?.roomId ?: roomId ?: ""
        return RequestBodies.create(map)
    }

    /** Sends a room operation; the menu closes when it succeeds, a refusal is shown and the menu stays. */
    private fun roomOp(call: LiveData<ApiResponse<Boolean>>, okText: String) {
        // Observed with the menu as lifecycle owner, so results that arrive after the menu is
        // destroyed are not delivered.
        call.observe(this, CommonBaseObserver(object : ResultCallback<ApiResponse<Boolean>>() {
            override fun onSuccess(data: ApiResponse<Boolean>) {
                ToastUtil.show(context, okText)
                dismissAllowingStateLoss()
            }

            override fun showErrorMsg(): Boolean {
                return false
            }

            override fun onFail(msg: String) {
                super.onFail(msg)
                ToastUtil.show(context, msg)
            }
        }))
    }

    // category 5: 游戏中，6: PK 中
    private fun category(): Int = RoomChatManager.getInstance().roomInfo?.category ?: 0

    private fun selectGame() {
        // Only PK (category 6) blocks game selection; in any other category, including 0 with no
        // room info, the game sheet opens.
        if (category() == 6) {
            ToastUtil.show(context, "PK中不能操作游戏")
            return
        }
        showSheet(GameSelectedDialog())
    }

    private fun closeGame() {
        // Outside category 5 there is no running game to close, so the menu just closes without
        // sending a request.
        if (category() != 5) {
            dismissAllowingStateLoss()
            return
        }
        val map = ArrayMap<String, Any>()
        map["opType"] = 0
        // Unlike body, this reads roomId2 and does not fall back to the argument id.
        map["roomId"] = RoomChatManager.getInstance().roomId2
        roomOp(ServiceProvider.getRoomApi().gameOp(RequestBodies.create(map)), "操作成功")
    }

    private fun setPkMode(enable: Boolean) {
        // Category 5 blocks both turning PK on and off with a toast, and the menu stays open.
        if (category() == 5) {
            ToastUtil.show(context, "游戏中不操作PK")
            return
        }
        // 已经是（或不是）PK 模式时只关闭菜单
        if (enable == (category() == 6)) {
            dismissAllowingStateLoss()
            return
        }
        // For example, enable true in category 0 sends initPk, enable false in category 6 sends
        // closePk, and enable true in category 6 has already returned above.
        if (enable) {
            roomOp(ServiceProvider.getRoomApi().initPk(body()), "操作成功")
        } else {
            roomOp(ServiceProvider.getRoomApi().closePk(body()), "操作成功")
        }
    }

    companion object {
        /**
         * The room id goes into the arguments, which the fragment keeps across re-creation, and
         * initArgs reads it back.
         */
        fun newInstance(roomId: String?): RoomMenuDialogFragment {
            return RoomMenuDialogFragment().apply {
                arguments = Bundle().apply { putString("roomId", roomId) }
            }
        }
    }
}
