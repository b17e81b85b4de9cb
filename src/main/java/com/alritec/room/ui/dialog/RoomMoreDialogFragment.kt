/*
 * Presents a full-height side panel for a room with report, box-management and exit actions, plus,
 * depending on the user's role, a list of recommended rooms. newInstance stores roomId in the
 * arguments, and initArgs reads it back. initView sizes the top bar to the status bar or notch
 * height and attaches the shared adapter. initData decides whether to fetch recommendations. Taps
 * either close the panel and call the OnRoomMoreClickListener, or post the chosen room id on the
 * ROOM_CHANGED bus.
 */
package com.alritec.room.ui.dialog

import android.os.Bundle
import android.util.ArrayMap
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.alritec.module_base.base.BaseDialogFragment
import com.alritec.module_base.base_api.client.ServiceProvider
import com.alritec.module_base.base_api.net.CommonBaseObserver
import com.alritec.module_base.base_api.res_data.RoomItemInfo
import com.alritec.module_base.base_util.DensityUtil
import com.alritec.module_base.bus.LiveDataBus
import com.alritec.module_base.bus.RoomChatManager
import com.alritec.module_network.api1.livedata.ResultCallback
import com.alritec.module_network.bean.ApiResponse
import com.alritec.module_network.util.RequestBodies
import com.alritec.room.R
import com.alritec.room.databinding.RoomDialogMoreBinding
import com.alritec.room.ui.adapter.RoomMenuHotAdapter
import java.util.concurrent.CopyOnWriteArrayList

class RoomMoreDialogFragment : BaseDialogFragment<RoomDialogMoreBinding>(R.layout.room_dialog_more) {


    private var roomId: String? = null

    private var onRoomMoreClickListener: OnRoomMoreClickListener? = null

    /**
     * Created once on first use and shared by initView, initClick and getHomeRoom, so the list,
     * its click handler and the loaded data all use the same adapter instance.
     */
    private val roomAdapterLazy by lazy {
        return@lazy RoomMenuHotAdapter()
    }

    private fun getRoomAdapter(): RoomMenuHotAdapter {
        return roomAdapterLazy
    }

    /**
     * Sizes the window WRAP_CONTENT wide and the full screen height, and anchors it with
     * Gravity.END so the panel sits against the end edge like a drawer.
     */
    override fun initDialogStyle(window: Window) {
        super.initDialogStyle(window)

        // Lets the window lay out over the whole screen including the status bar area, which is
        // why initView sizes the bar view to the status bar or notch height.
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)

        window.setLayout(
            WindowManager.LayoutParams.WRAP_CONTENT,
            ScreenUtils.getScreenHeight()
        )

        window.setWindowAnimations(R.style.rightDialogAnimStyle)

        window.setGravity(Gravity.END)

    }

    override fun initArgs() {
        roomId = arguments?.getString("roomId")
    }

    override fun initView() {

        // On a normal screen the bar takes the status bar height, and on a notched screen it takes
        // the notch height; any exception from the notch checks falls back to the status bar
        // height.
        val params = mBinding!!.bar.layoutParams as ConstraintLayout.LayoutParams
        try {
            if (!DensityUtil.isNotchScreen(requireContext(), requireActivity().window)) {
                //不是刘海屏
                params.height = BarUtils.getStatusBarHeight()
            } else {
                //刘海屏
                params.height = DensityUtil.getNotchHeight(requireActivity())
            }
        } catch (e: Exception) {
            params.height = BarUtils.getStatusBarHeight()
        }
        mBinding!!.bar.layoutParams = params
        mBinding!!.hotRoomList.adapter = getRoomAdapter()

        Log.d("TAGGGG", DensityUtil.isNotchScreen(requireContext(), requireActivity().window).toString())
        Log.d("TAGGGG", DensityUtil.getNotchHeight(requireActivity()).toString())



    }

    override fun initData() {
        // The hot-room section is hidden when room info exists and role is anything but 2, for
        // example role 1, and no request is made; when roomInfo is null or role is 2,
        // recommendations are fetched.
        if (RoomChatManager.getInstance().roomInfo != null && RoomChatManager.getInstance().roomInfo.role != 2) {
            mBinding!!.dividerLine.visibility = View.GONE
            mBinding!!.hotRoomTitle.visibility = View.GONE
            mBinding!!.hotRoomList.visibility = View.GONE
        } else {
            getHomeRoom()
        }

    }

    fun setOnRoomMoreClickListener(listener: OnRoomMoreClickListener?): RoomMoreDialogFragment {
        this.onRoomMoreClickListener = listener
        return this
    }

    override fun initClick() {

        // Each handler dismisses first with dismissAllowingStateLoss, so it does not throw if the
        // state is already saved, and a null listener just closes the panel; here packText
        // dispatches onRoomOut, while outText dispatches onRoomPack.
        mBinding!!.packText.setOnClickListener {
            dismissAllowingStateLoss()
            if (onRoomMoreClickListener != null) {
                onRoomMoreClickListener!!.onRoomOut()
            }
        }

        mBinding!!.outText.setOnClickListener {
            dismissAllowingStateLoss()
            if (onRoomMoreClickListener != null) {
                onRoomMoreClickListener!!.onRoomPack()
            }
        }

        mBinding!!.reportText.setOnClickListener {
            dismissAllowingStateLoss()
            if (onRoomMoreClickListener != null) {
                onRoomMoreClickListener!!.onRoomReport()
            }
        }

        // Posts the tapped room's roomId on the ROOM_CHANGED LiveDataBus channel for whatever
        // observes room switches, then closes the panel.
        getRoomAdapter().setOnItemClickListener { adapter, view, position ->
            LiveDataBus.getInstance().with<String>("ROOM_CHANGED", String::class.java)
                .postValue(getRoomAdapter().getItem(position).roomId)
            dismissAllowingStateLoss()
        }
    }


    interface OnRoomMoreClickListener {
        /**
         * 报告
         */
        fun onRoomReport()

        /**
         * 包厢管理
         */
        fun onRoomPack()

        /**
         * 退出房间
         */
        fun onRoomOut()
    }

    companion object {
        /**
         * Keeps roomId in the arguments bundle under the key "roomId" so it survives fragment
         * recreation; initArgs reads the same key, and null is allowed.
         */
        fun newInstance(roomId: String?): RoomMoreDialogFragment {

            val bundle = Bundle().apply {
                putString("roomId", roomId)
            }
            val fragment = RoomMoreDialogFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Sends an empty body map to getRecommendList and observes the result with viewLifecycleOwner,
     * so updates stop once the view is destroyed.
     */
    private fun getHomeRoom() {
        val map = ArrayMap<String, Any>()
        ServiceProvider.getRoomApi().getRecommendList(RequestBodies.create(map))
            .observe(this.viewLifecycleOwner, CommonBaseObserver<Any>(object :
                ResultCallback<Any>() {
                override fun onSuccess(data: Any?) {
                    // The untyped success payload is cast to a response holding a list of
                    // RoomItemInfo, and its data replaces the adapter's contents through
                    // setNewInstance.
                    onDataLoaded(data as ApiResponse<CopyOnWriteArrayList<RoomItemInfo>>)
                }

                private fun onDataLoaded(data: ApiResponse<CopyOnWriteArrayList<RoomItemInfo>>) {
                    getRoomAdapter().setNewInstance(data.data)
                }

                override fun onFinish() {
                    super.onFinish()
                }
            }))
    }
}
