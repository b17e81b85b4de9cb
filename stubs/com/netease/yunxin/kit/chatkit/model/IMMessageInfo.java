/* Stand-in for the NetEase YunXin UI kit (com.netease.yunxin.kit), not served: only what the project calls, working over the NIM stand-in. */
package com.netease.yunxin.kit.chatkit.model;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.yunxin.kit.corekit.im.model.UserInfo;

import java.io.Serializable;

/** A message with its sender's profile. */
public class IMMessageInfo implements Serializable {
    private final IMMessage message;
    private final UserInfo fromUser;

    public IMMessageInfo(IMMessage message, UserInfo fromUser) {
        this.message = message;
        this.fromUser = fromUser;
    }

    public IMMessage getMessage() {
        return message;
    }

    public UserInfo getFromUser() {
        return fromUser;
    }
}
