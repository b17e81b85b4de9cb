/*
 * Shows one room member's profile in a bottom-anchored dialog, along with the actions available
 * for that member. newInstance stores the user id in the arguments, and initArgs reads it back.
 * initView sets visibility by role. initData then fires three independent requests (profile,
 * follow relation, gift wall), and each observer fills its own views when its response arrives.
 * The profile block stays hidden until a profile arrives. Every click goes through onClick, which
 * navigates, toggles follow, or dismisses and forwards the action to the host's
 * OnRoomUserClickListener.
 */
package com.alritec.room.ui.dialog

import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.util.ArrayMap
import android.view.Gravity
import android.view.View
import android.view.Window
import androidx.recyclerview.widget.LinearLayoutManager
import com.alritec.module_base.base.BaseDialogFragment
import com.alritec.module_base.base_api.client.ServiceProvider
import com.alritec.module_base.base_api.net.CommonBaseObserver
import com.alritec.module_base.base_api.res_data.GiftWallItemBean
import com.alritec.module_base.base_api.res_data.UserInfo
import com.alritec.module_base.base_api.res_data.UserRealationBean
import com.alritec.module_base.base_im.common.ToastUtil
import com.alritec.module_base.base_util.GlideUtil
import com.alritec.module_base.base_util.RouteNavigator
import com.alritec.module_base.base_util.StringFormatUtils
import com.alritec.module_base.bus.RoomChatManager
import com.alritec.module_base.config.UserCache
import com.alritec.module_network.api1.livedata.ResultCallback
import com.alritec.module_network.bean.ApiResponse
import com.alritec.module_network.util.RequestBodies
import com.alritec.room.R
import com.alritec.room.databinding.RoomDialogUserInfoBinding
import com.alritec.room.ui.adapter.UserInfoDialogGiftAdapter
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.net.URL

class RoomUserDialogFragment : BaseDialogFragment<RoomDialogUserInfoBinding>(R.layout.room_dialog_user_info) {
    //SVGA解析器
    private val parser: SVGAParser by lazy { SVGAParser(requireContext()) }
    /**
     * Attached to the RecyclerView in initView and refilled by getGiftWall with at most three
     * items.
     */
    private val giftAdapter: UserInfoDialogGiftAdapter by lazy { UserInfoDialogGiftAdapter() }

    /**
     * Null when newInstance received null. Compared against the cached current user to tell "self"
     * from "someone else".
     */
    private var userId:String? = null
    /**
     * Stays null until the profile request succeeds with data, so gift clicks are ignored until
     * then.
     */
    private var userInfo:UserInfo? = null
    private var onRoomUserClickListener:OnRoomUserClickListener? = null

    companion object{
        /**
         * The "userId" key must match the literal that initArgs reads.
         */
        fun newInstance(userId:String?):RoomUserDialogFragment{
            return RoomUserDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("userId",userId)
                }
            }
        }
    }

    override fun initDialogStyle(window: Window) {
        super.initDialogStyle(window)
        // Applied after the base style so that the bottom gravity wins.
        window.setGravity(Gravity.BOTTOM)
    }

    override fun initArgs() {
        userId = arguments?.getString("userId")
    }

    override fun initView() {
        // Clearing the mic is offered only to users who are not common users.
        if (RoomChatManager.getInstance().isCommonUser()) {
            binding.clearMicText.visibility = View.GONE
        } else {
            binding.clearMicText.visibility = View.VISIBLE
        }

        // TextUtils.equals also returns true when both ids are null, which hides the more button
        // in that case as well.
        if(TextUtils.equals(userId, UserCache.getInstance().userInfo.userId)) {
            binding.moreImage.visibility = View.GONE;
        } else {
            binding.moreImage.visibility = View.VISIBLE;
        }

        binding.giftList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.giftList.adapter = giftAdapter
    }

    /**
     * The responses can arrive in any order, so the follow label may update while the profile
     * block is still hidden.
     */
    override fun initData() {
        getUserInfo()
        getUserRelation()
        getGiftWall()
    }

    override fun initClick() {
        binding.avatarImage.setOnClickListener { onClick(it) }
        binding.avatarSvga.setOnClickListener { onClick(it) }
        binding.moreImage.setOnClickListener { onClick(it) }
        binding.giftWallLayout.setOnClickListener { onClick(it) }
        binding.followText.setOnClickListener { onClick(it) }
        binding.chatText.setOnClickListener { onClick(it) }
        binding.giftText.setOnClickListener { onClick(it) }
        binding.downMicText.setOnClickListener { onClick(it) }
        binding.clearMicText.setOnClickListener { onClick(it) }
    }

    /**
     * Returns this so the call can be chained after newInstance.
     */
    fun setOnRoomUserClickListener(listener: OnRoomUserClickListener?):RoomUserDialogFragment{
        this.onRoomUserClickListener = listener
        return this
    }

    /**
     * Dispatches on view id. Navigation branches navigate first and then dismiss. Host actions
     * dismiss first and then notify the listener, so the listener runs with the dialog already
     * dismissing. An id that matches no branch does nothing.
     */
    private fun onClick(view: View){
        when(view.id){
            R.id.svgaAvatar,R.id.ivAvatar ->{
                RouteNavigator.navigateToUserInfo(userId)
                dismissAllowingStateLoss()
            }
            R.id.ivMoreOprate ->{
                dismissAllowingStateLoss()
                onRoomUserClickListener?.onUserMore()
            }
            R.id.llGiftWall ->{
                RouteNavigator.navigateToGiftWall(userId)
                dismissAllowingStateLoss()
            }
            R.id.tvFollow ->{
                // The current label decides the request. If it equals the followed label set by
                // refreshFollowState, this sends liked=false; any other label sends true. Example:
                // the label "关注Ta" leads to userLike(true).
                userLike(!TextUtils.equals("已关注", binding.followText.text.toString()))
            }
            R.id.tvChat ->{
                RouteNavigator.navigateToP2PChat(userId)
                dismissAllowingStateLoss()
            }
            R.id.tvGift ->{
                // Ignored until the profile has loaded, because the listener needs a non-null
                // UserInfo.
                userInfo?.let {
                    dismissAllowingStateLoss()
                    onRoomUserClickListener?.onUserGift(it)
                }
            }
            R.id.tvDownMic ->{
                dismissAllowingStateLoss()
                onRoomUserClickListener?.onUserDownMic()
            }
            R.id.tvClearMic ->{
                dismissAllowingStateLoss()
                onRoomUserClickListener?.onUserClearValue()
            }
        }
    }

    private fun refreshUserInfo(){
        // Does nothing when no profile was returned, so contentLinear stays hidden.
        userInfo?.let {
            binding.nameText.text = it.nickname
            GlideUtil.getInstance().loadCircleIfNotEmpty(binding.avatarImage, it.avatar)
            GlideUtil.getInstance().loadPlain(binding.labelImage, it.label)
            binding.charmLevelView.setWealthLevel(it.richLevel)
            binding.wealthLevelView.setCharmLevel(it.charmLevel)
            binding.nobleView.setNobleLevel(it.nobleLevel)
            // The badge is shown only when userType is exactly "checker".
            binding.checkerImage.visibility = if("checker" == it.userType) View.VISIBLE else View.GONE

            if (!TextUtils.isEmpty(it.signature)) {
                binding.signText.visibility = View.VISIBLE;
                // The signature is rendered as HTML. When it is empty, INVISIBLE keeps the row's
                // space in the layout.
                binding.signText.text = Html.fromHtml(it.signature)
            } else {
                binding.signText.visibility = View.INVISIBLE;
            }

            if (TextUtils.isEmpty(it.headFrame)) {
                binding.avatarSvga.visibility = View.INVISIBLE;
            } else {
                val headFrameUrl = it.headFrame
                // A non-empty frame that does not end in ".svga" leaves avatarSvga at whatever
                // visibility it already had.
                if (headFrameUrl.endsWith(".svga")) {
                    binding.avatarSvga.visibility = View.VISIBLE;
                    showSvgaGiftAnim(headFrameUrl);
                }
            }

            // Kotlin == compares string contents. Viewing yourself shows only the leave-mic
            // action, and only while you are on the mic. Viewing anyone else shows gift, chat and
            // follow instead.
            if (userId == UserCache.getInstance().userInfo.userId) {
                if (RoomChatManager.getInstance().isOnMic()) {
                    binding.downMicText.visibility = View.VISIBLE;
                } else {
                    binding.downMicText.visibility = View.GONE;
                }
                binding.giftText.visibility = View.GONE;
                binding.chatText.visibility = View.GONE;
                binding.followText.visibility = View.GONE;
            } else {
                binding.downMicText.visibility = View.GONE;
                binding.giftText.visibility = View.VISIBLE;
                binding.chatText.visibility = View.VISIBLE;
                binding.followText.visibility = View.VISIBLE;
            }

            // Revealed only after every field above has been filled.
            binding.contentLinear.visibility = View.VISIBLE
        }
    }

    private fun refreshFollowState(follow:Boolean?){
        // Both null and false render the not-followed state. isSelected switches the label's
        // selected-state styling along with the text color.
        if (follow == true) {
            binding.followText.text = "已关注"
            binding.followText.setTextColor(resources.getColor(R.color.white))
            binding.followText.isSelected = true
        } else {
            binding.followText.text = "关注Ta"
            binding.followText.setTextColor(resources.getColor(R.color.darkblue_6))
            binding.followText.isSelected = false
        }
    }

    /**
     * Decodes the file from the URL without blocking the caller. On success it installs the
     * drawable and starts playback. onError is left empty, so a failed decode shows nothing.
     * Exceptions thrown while building the URL or starting the decode are caught and printed.
     */
    private fun showSvgaGiftAnim(url: String) {
        try {
            parser.decodeFromURL(URL(url),
                    object : SVGAParser.ParseCompletion{
                        override fun onComplete(videoItem: SVGAVideoEntity) {
                            // 设置解析的SVGA文件让SVGA显示动画
                            val drawable = SVGADrawable(videoItem, SVGADynamicEntity())
                            binding.avatarSvga.setImageDrawable(drawable);
                            binding.avatarSvga.startAnimation();
                        }

                        override fun onError() {

                        }

                    })
        } catch (e: Exception) {
            e.printStackTrace();
        }
    }

    //获取用户基本信息
    private fun getUserInfo(){
        val map = ArrayMap<String,Any>()
        // The id passes through removePcPrefix before it is sent as targetUserId.
        map["targetUserId"] = StringFormatUtils.removePcPrefix(userId)
        ServiceProvider.getConfigApi()
                .getUserInfo(RequestBodies.create(map))
                .observe(this, CommonBaseObserver(object : ResultCallback<ApiResponse<UserInfo?>>() {
                    override fun onSuccess(data: ApiResponse<UserInfo?>) {
                        // If the response carries no data, userInfo becomes null and
                        // refreshUserInfo leaves the view untouched.
                        userInfo = data.data
                        refreshUserInfo()
                    }

                    override fun onFinish() {
                        super.onFinish()
                    }
                }))
    }

    //是否喜欢
    private fun getUserRelation(){
        val map = ArrayMap<String,Any>()
        // Uses the same prefix handling as getUserInfo, but the id is sent under the key toUserId.
        map["toUserId"] = StringFormatUtils.removePcPrefix(userId)
        ServiceProvider.getConfigApi()
                .getUserRelation(RequestBodies.create(map))
                .observe(this, CommonBaseObserver(object : ResultCallback<ApiResponse<UserRealationBean?>>() {
                    override fun onSuccess(data: ApiResponse<UserRealationBean?>) {
                        val bean = data.data
                        // A missing bean or a missing isLiked both count as not followed.
                        refreshFollowState(bean?.isLiked == true)
                    }

                    override fun onFinish() {
                        super.onFinish()
                    }
                }))
    }

    //获取礼物
    private fun getGiftWall(){
        val map = ArrayMap<String,Any>()
        // Fixed query: page 1, type 0, category -1. Unlike the other requests, the userId is sent
        // without prefix removal and is omitted entirely when null.
        map["page"] = 1
        userId?.let { map["userId"] = it}
        map["type"] = 0
        map["category"] = -1
        ServiceProvider.getConfigApi()
                .getWallGifts(RequestBodies.create(map))
                .observe(this, CommonBaseObserver(object : ResultCallback<ApiResponse<List<GiftWallItemBean?>?>>() {
                    override fun onSuccess(data: ApiResponse<List<GiftWallItemBean?>?>) {
                        // Shows at most three items. Example: with 5 items, subList(0, 3) shows
                        // indices 0 through 2. A list of 3 or fewer, or a null list, is passed
                        // through unchanged.
                        if ((data.data?.size ?: 0) > 3) {
                            giftAdapter.setNewInstance(data.data!!.subList(0, 3))
                        } else {
                            giftAdapter.setNewInstance(data.data)
                        }

                    }

                    override fun onFail(msg: String) {
                        super.onFail(msg)
                    }

                    override fun onFinish() {
                        super.onFinish()
                    }
                }))
    }

    //关注和取消
    private fun userLike(liked: Boolean){
        val map = ArrayMap<String,Any>()
        map["liked"] = liked
        // Requires a non-null userId. The !! throws when it is null.
        map["toUserId"] = userId!!
        ServiceProvider.getConfigApi()
                .likeUser(RequestBodies.create(map))
                .observe(this, CommonBaseObserver(object : ResultCallback<ApiResponse<Boolean?>>() {
                    override fun onSuccess(data: ApiResponse<Boolean?>) {
                        // On success the label is set from the requested value, not from the
                        // server's Boolean. On failure the label is left unchanged.
                        refreshFollowState(liked)

                        if (liked) {
                            ToastUtil.show(context, "关注成功")
                        } else {
                            ToastUtil.show(context, "取消关注")
                        }
                    }

                    override fun onFinish() {
                        super.onFinish()
                    }

                    override fun onFail(msg: String) {
                        super.onFail(msg)
                        // Shows the failure message after the base handling runs.
                        ToastUtil.show(context, msg)
                    }
                }))
    }

    /**
     * Implemented by the host. Every callback fires after the dialog has already called
     * dismissAllowingStateLoss.
     */
    interface OnRoomUserClickListener{
        fun onUserMore()
        fun onUserGift(userInfo: UserInfo)
        fun onUserDownMic()
        fun onUserClearValue()
    }
}
