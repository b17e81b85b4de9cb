/* Stand-in for the NetEase IM SDK (com.netease.nimlib), not served: only what the project calls. */
package com.netease.nimlib.sdk.msg.constant;

public enum MsgTypeEnum {
    text(0);

    private final int value;

    MsgTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
