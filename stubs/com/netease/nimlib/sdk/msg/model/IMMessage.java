/* Stand-in for the NetEase IM SDK (com.netease.nimlib), not served: only what the project calls. */
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;
import java.util.Map;

public interface IMMessage extends Serializable {
    String getUuid();

    /** P2P: the other side as the sender saw it (the receiver's account); chat room: the room id. */
    String getSessionId();

    SessionTypeEnum getSessionType();

    String getFromAccount();

    MsgTypeEnum getMsgType();

    String getContent();

    long getTime();

    String getAttachStr();

    int getSubtype();

    void setSubtype(int subtype);

    Map<String, Object> getRemoteExtension();

    void setRemoteExtension(Map<String, Object> remoteExtension);

    Map<String, Object> getLocalExtension();

    void setLocalExtension(Map<String, Object> localExtension);

    void setNIMAntiSpamOption(NIMAntiSpamOption option);
}
