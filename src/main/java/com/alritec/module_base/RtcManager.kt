/*
 * Wraps one Zego Express engine in an app-wide singleton for voice rooms. There is a main room,
 * where the user publishes audio, and an optional target room, whose streams are only played. init
 * must run first, because every other call goes through the nullable engine and silently does
 * nothing until it exists. The private event handler answers stream updates by starting or
 * stopping playback. For the target room it also records stream IDs in targetStreamList, so
 * muteTargetRoomVoice and leaveTargetRoom can act on them. Control methods set flags such as
 * isPublishing, isMuteMic and isTargetRoomMute, which the handler reads when it applies mute
 * states and forwards sound levels as JSON to the registered listener.
 */
package com.alritec.module_base

import android.app.Application
import android.text.TextUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.alritec.module_base.config2.AppConstants
import com.alritec.module_network.util.Logger
import im.zego.zegoexpress.ZegoExpressEngine
import im.zego.zegoexpress.callback.IZegoEventHandler
import im.zego.zegoexpress.constants.ZegoAudioCodecID
import im.zego.zegoexpress.constants.ZegoPublishChannel
import im.zego.zegoexpress.constants.ZegoScenario
import im.zego.zegoexpress.constants.ZegoUpdateType
import im.zego.zegoexpress.constants.ZegoVoiceChangerPreset
import im.zego.zegoexpress.entity.ZegoAudioConfig
import im.zego.zegoexpress.entity.ZegoEngineProfile
import im.zego.zegoexpress.entity.ZegoPlayerConfig
import im.zego.zegoexpress.entity.ZegoPublisherConfig
import im.zego.zegoexpress.entity.ZegoRoomConfig
import im.zego.zegoexpress.entity.ZegoStream
import im.zego.zegoexpress.entity.ZegoUser
import org.json.JSONObject
import java.util.ArrayList

object RtcManager {
    /**
     * Holds only IDs of streams from the room in targetRoomId; filled by ADD updates in
     * onRoomStreamUpdate and emptied when the target room is joined or left.
     */
    private val targetStreamList = mutableListOf<String>() //Target 房间里的流列表

    /**
     * Stays null until init, so any method called earlier has no effect and isVoiceMute returns
     * false.
     */
    private var zegoExpressEngine: ZegoExpressEngine? = null
    private var roomId: String? = null
    private var volumeIndicationListener: VolumeIndicationListener? = null
    /**
     * Last ID given to startPublishingStream, used as the key of the local sound-level JSON.
     */
    private var streamId: String? = null
    private var targetRoomId: String? = null

    private const val TAG = "RtcManager"

    /**
     * Read by onCapturedSoundLevelUpdate so local levels are reported only while publishing.
     */
    private var isPublishing = false

    /**
     * Kept so that target streams arriving after muteTargetRoomVoice get the same mute state.
     */
    private var isTargetRoomMute = false //target房间静音

    private var isMuteMic = false //自己麦克风静音

    var isVoiceChanged = false //变声
        private set


    /**
     * Built once with the object and handed to createEngine in init, so all engine callbacks land
     * here.
     */
    private val zegoEventHandler = ZegoEventHandler()

    fun setVolumeIndicationListener(indicationListener: VolumeIndicationListener) {
        volumeIndicationListener = indicationListener
    }

    fun init(application: Application)//初始化
    {
        Logger.log(TAG + " " + "[初始化 v${ZegoExpressEngine.getVersion()}] [${AppConstants.ZEGO_APP_ID}] [${AppConstants.ZEGO_APP_SIGN}]")

        val profile = ZegoEngineProfile()
        profile.appID = AppConstants.ZEGO_APP_ID.toLong()
        profile.appSign = AppConstants.ZEGO_APP_SIGN
        profile.application = application
        profile.scenario = ZegoScenario.GENERAL

        zegoExpressEngine =
            ZegoExpressEngine.createEngine(profile, zegoEventHandler)


        val config = ZegoAudioConfig()
        config.codecID = ZegoAudioCodecID.LOW3
        zegoExpressEngine?.setAudioConfig(config)

        //默认关闭音浪监控
        setSoundLevelMonitor(false)

    }

    /**
     * 开启或关闭音浪监控
     */
    fun setSoundLevelMonitor(enable: Boolean) {
        if (enable) {
            zegoExpressEngine?.startSoundLevelMonitor(500)
        } else {
            zegoExpressEngine?.stopSoundLevelMonitor()
        }
    }

    /**
     * 加入房间
     */
    fun joinRoom(roomId: String?, token: String?, userId: String?) {
        // Logs out first, without naming a room, so a repeated joinRoom starts a fresh login
        // rather than adding to the previous one.
        zegoExpressEngine?.logoutRoom()
        Logger.log(TAG + " " + "[加入房间] [${roomId}] [$token] [$userId]")
        this.roomId = roomId
        val config = ZegoRoomConfig()
        config.token = token
        // The login result arrives asynchronously in the callback; sound-level monitoring below
        // starts right after the request, not after a confirmed login.
        zegoExpressEngine?.loginRoom(
            roomId,
            ZegoUser(userId),
            config
        ) { errorCode, extendedData ->
            handleLoginResult(errorCode, extendedData)

        }

        //加入房间后 开始监听音浪
        setSoundLevelMonitor(true)

    }

    /**
     * Error code 0 means success; any other code only shows a toast, and roomId still holds the
     * requested room.
     */
    private fun handleLoginResult(errorCode: Int, extendedData: JSONObject?) {
        Logger.log(TAG + " " + "[加入房间.Result] [${errorCode}] [$extendedData]")

        if (errorCode != 0) {
            // 登录房间失败
            ToastUtils.showShort("加入房间失败[$errorCode]")
        }
    }

    fun joinTargetRoom(roomId: String?, userId: String?) {
        Logger.log(TAG + " " + "[加入Target房间] [${roomId}] [$userId]")

        targetRoomId = roomId
        // Cleared so IDs from an earlier target room are not muted or stopped later; the list
        // refills from ADD stream updates.
        targetStreamList.clear()
        // Logs in without a room config or a prior logout, so the target room is joined alongside
        // the main room.
        zegoExpressEngine?.loginRoom(
            roomId,
            ZegoUser(userId)
        )
    }

    /**
     * 离开房间
     */
    fun leaveRoom() {
        Logger.log(TAG + " " + "[离开房间]")
        zegoExpressEngine?.stopPublishingStream()
        zegoExpressEngine?.logoutRoom(roomId)
        setSoundLevelMonitor(false)

    }

    fun leaveTargetRoom() {
        Logger.log(TAG + " " + "[离开Target房间] >>> $targetRoomId")


        // Each tracked stream is stopped before logout, since the handler only plays target
        // streams and never stops them on its own.
        for (streamId in targetStreamList) {
            zegoExpressEngine?.stopPlayingStream(streamId)
        }

        targetStreamList.clear()

        // Skips logout when no target room was joined, that is when the ID is null or empty.
        if (!TextUtils.isEmpty(targetRoomId)) {

            zegoExpressEngine?.logoutRoom(targetRoomId)

        }

    }


    fun startPublishingStream(streamId: String) {
        Logger.log(TAG + " " + "[开始推流]")

        isPublishing = true

        this.streamId = streamId

        val config = ZegoPublisherConfig()
        // Binds the stream to the main room; if joinRoom has not run, roomId is null.
        config.roomID = roomId
        zegoExpressEngine?.startPublishingStream(streamId, config, ZegoPublishChannel.MAIN)
    }


    fun stopPublishingStream() {
        isPublishing = false
        Logger.log(TAG + " " + "[停止推流]")
        zegoExpressEngine?.stopPublishingStream()
    }

    /**
     * 静音 Target 房间的声音
     * @param mute 是否静音
     */
    fun muteTargetRoomVoice(mute: Boolean) {
        Logger.log(TAG + " " + "[静音Target:$mute]")
        isTargetRoomMute = mute
        Logger.log(TAG + " " + "Target: " + Gson().toJson(targetStreamList))

        // Affects only streams already tracked; streams that arrive later pick up isTargetRoomMute
        // in onRoomStreamUpdate.
        for (s in targetStreamList) {
            zegoExpressEngine?.mutePlayStreamAudio(s, mute)
        }

    }

    /**
     * 静音
     * @param mute 是否静音
     */
    fun muteVoice(mute: Boolean) {
        Logger.log(TAG + " " + "[静音:$mute]")
        // The speaker mute silences all played audio, while muteTargetRoomVoice mutes only target
        // streams.
        zegoExpressEngine?.muteSpeaker(mute)
    }

    /**
     * 是否处于静音状态
     */
    fun isVoiceMute(): Boolean {
        return zegoExpressEngine?.isSpeakerMuted() ?: false
    }

    /**
     * 麦克风静音
     */
    fun muteMic(mute: Boolean) {
        Logger.log(TAG + " " + if (mute) "[闭麦]" else "[开麦]")
        // Stored so local sound levels stop being forwarded while the mic is muted.
        isMuteMic = mute
        zegoExpressEngine?.muteMicrophone(mute)
    }


    /**
     * 变声：开为小男孩，关为原声
     */
    fun enableVoiceChanger(enable: Boolean) {
        Logger.log(TAG + " " + "[变声:$enable]")
        isVoiceChanged = enable
        // MEN_TO_CHILD when enabled; NONE restores the unchanged voice.
        zegoExpressEngine?.setVoiceChangerPreset(if (enable) ZegoVoiceChangerPreset.MEN_TO_CHILD else ZegoVoiceChangerPreset.NONE)
    }

    /**
     * 耳返
     */
    fun enableEarMonitoring(enable: Boolean) {
        Logger.log(TAG + " " + "[耳返:$enable]")
        zegoExpressEngine?.enableHeadphoneMonitor(enable)
    }

    /**
     * 切换扬声器
     */
    fun enableSpeakerphone(enable: Boolean) {
        Logger.log(TAG + " " + "[切换扬声器]")
        zegoExpressEngine?.setAudioRouteToSpeaker(enable)
    }

    private class ZegoEventHandler : IZegoEventHandler() {

        /**
         * 调试错误信息回调
         * @param errorCode 错误码
         * @param funcName 触发错误的 API 名称
         * @param info 附加信息
         */
        override fun onDebugError(errorCode: Int, funcName: String, info: String) {
            super.onDebugError(errorCode, funcName, info)
            Logger.log(TAG + " " + "调试错误信息回调: [$errorCode] [$funcName] $info")
        }

        /**
         * 房间内其他用户推的流增加或减少，增加时自动拉流。
         * @param roomID 房间ID，标识哪个房间队列更新
         * @param updateType 流队列更新类型（添加、删除）
         * @param streamList 更新的流列表
         * @param extendedData 扩展信息
         */
        override fun onRoomStreamUpdate(
            roomID: String,
            updateType: ZegoUpdateType,
            streamList: ArrayList<ZegoStream>,
            extendedData: JSONObject?
        ) {
            super.onRoomStreamUpdate(roomID, updateType, streamList, extendedData)
            Logger.log(TAG + " " + "房间内其他用户推的流增加或减少: [$roomID] [${updateType.name}] ${Gson().toJson(streamList)}")
            try {
                // Every added stream is played whatever its room, but only target-room streams are
                // tracked and given the target mute state.
                streamList.forEach { x ->
                    if (updateType == ZegoUpdateType.ADD) {
                        val config = ZegoPlayerConfig()
                        config.roomID = roomID
                        Logger.log(TAG + " " + "startPlayingStream: ${x.streamID}")
                        zegoExpressEngine?.startPlayingStream(x.streamID, config)
                        if (roomID == targetRoomId) {
                            Logger.log(TAG + " " + "ADD Target streamID: ${x.streamID}")
                            targetStreamList.add(x.streamID)
                            Logger.log(TAG + " " + "mute Target streamID: $isTargetRoomMute")
                            // For example, after muteTargetRoomVoice(true), a stream that joins
                            // the target room later starts playing already muted.
                            zegoExpressEngine?.mutePlayStreamAudio(x.streamID, isTargetRoomMute)
                        }
                    } else {
                        // Streams from other rooms are only stopped, because they were never added
                        // to the list.
                        if (roomID == targetRoomId) {
                            Logger.log(TAG + " " + "DELETE Target streamID: ${x.streamID}")
                            targetStreamList.remove(x.streamID)
                        }

                        Logger.log(TAG + " " + "stopPlayingStream: ${x.streamID}")
                        zegoExpressEngine?.stopPlayingStream(x.streamID)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * 当前登录用户的 Token 即将过期的提醒
         */
        override fun onRoomTokenWillExpire(roomID: String?, remainTimeInSecond: Int) {
            super.onRoomTokenWillExpire(roomID, remainTimeInSecond)


        }

        /**
         * 本地采集的音量变化通知
         */
        override fun onCapturedSoundLevelUpdate(soundLevel: Float) {
            super.onCapturedSoundLevelUpdate(soundLevel)


            // The listener is called only when it is set, the mic is not muted and a stream is
            // being published; for example, streamId "s1" with level 12.5 gives {"s1":12.5}.
            if (volumeIndicationListener != null && !isMuteMic && isPublishing) {
                volumeIndicationListener?.onVolumeIndication("{\"$streamId\":$soundLevel}")
            }
        }

        /**
         * 房间内推流用户的流音量变化通知
         */
        override fun onRemoteSoundLevelUpdate(soundLevels: HashMap<String, Float>?) {
            super.onRemoteSoundLevelUpdate(soundLevels)

            // The map is serialized by Gson as a JSON object of stream ID to level; a null map
            // becomes the string "null".
            volumeIndicationListener?.onVolumeIndication(Gson().toJson(soundLevels))
        }
    }


    /**
     * Receives a JSON object string that maps stream IDs to sound levels, from both local and
     * remote updates.
     */
    interface VolumeIndicationListener {
        fun onVolumeIndication(speakers: String?)
    }

}
