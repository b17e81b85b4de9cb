/* Stand-in for the NetEase YunXin UI kit (com.netease.yunxin.kit), not served: only what the project calls, working over the NIM stand-in. */
package com.netease.yunxin.kit.conversationkit.ui;

public class ConversationKitClient {
    private static ConversationUIConfig conversationUIConfig;

    private ConversationKitClient() {
    }

    /** Null until one is set. */
    public static ConversationUIConfig getConversationUIConfig() {
        return conversationUIConfig;
    }

    public static void setConversationUIConfig(ConversationUIConfig config) {
        conversationUIConfig = config;
    }
}
