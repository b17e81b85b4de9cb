/*
 * Builds the QiYu customer-service SDK options for the app. It centers the title and uses the
 * cached user's avatar as the right-side avatar. It takes colors from app resources, shares bubble
 * drawables between human and robot messages, and sets a MESSAGE-type status-bar notification.
 * Each call builds new objects and reads the avatar at that moment, so options built before user
 * info is cached carry a null avatar.
 */
package com.alritec.module_base.helper

import com.blankj.utilcode.util.ColorUtils
import com.alritec.module_base.R
import com.alritec.module_base.config.UserCache
import com.qiyukf.nimlib.sdk.StatusBarNotificationConfig
import com.qiyukf.nimlib.sdk.msg.constant.NotificationExtraTypeEnum
import com.qiyukf.unicorn.api.UICustomization
import com.qiyukf.unicorn.api.YSFOptions

class QiYuOptionsHelper {

    companion object {
        fun createOptions(): YSFOptions {
            val options = YSFOptions()
            // The customization object must be assigned before the following lines, since they all
            // write through options.uiCustomization.
            options.uiCustomization = UICustomization()
            options.uiCustomization.titleCenter = true
            // The safe-call chain yields null when there is no UserCache instance or no user info.
            options.uiCustomization.rightAvatar = UserCache.getInstance()?.getUserInfo()?.avatar
            options.uiCustomization.statusBarColor = ColorUtils.getColor(R.color.bg_common)
            options.uiCustomization.msgBackgroundColor = ColorUtils.getColor(R.color.bg_common)
            options.uiCustomization.topTipBarBackgroundColor = ColorUtils.getColor(R.color.bg_common)
            options.uiCustomization.topTipBarTextColor = ColorUtils.getColor(R.color.darkgrey_10)
            options.uiCustomization.tipsTextColor = ColorUtils.getColor(R.color.darkgrey_7)
            options.uiCustomization.msgItemBackgroundLeft = R.drawable.qy_msg_left
            options.uiCustomization.msgItemBackgroundRight = R.drawable.qy_msg_right
            // Robot messages reuse the human bubble drawables, so both render alike.
            options.uiCustomization.msgRobotItemBackgroundLeft = R.drawable.qy_msg_left
            options.uiCustomization.msgRobotItemBackgroundRight = R.drawable.qy_msg_right
            options.uiCustomization.textMsgColorLeft = ColorUtils.getColor(R.color.darkgrey_10)
            options.uiCustomization.textMsgColorRight = ColorUtils.getColor(R.color.darkgrey_1)
            options.uiCustomization.titleBackgroundColor = ColorUtils.getColor(R.color.bg_common)
            options.uiCustomization.titleBarStyle = 1
            // This field takes a color-list resource id, while buttonTextColor takes a resolved
            // color value.
            options.uiCustomization.buttonBackgroundColorList = R.color.qy_button_color
            options.uiCustomization.buttonTextColor = ColorUtils.getColor(R.color.darkgrey_1)
            // The notification config is created before its extra type is set, for the same reason
            // as the customization object.
            options.statusBarNotificationConfig = StatusBarNotificationConfig()
            options.statusBarNotificationConfig.notificationExtraType =
                NotificationExtraTypeEnum.MESSAGE
            return options
        }
    }
}
