/*
 * Writes the sender's profile into a chat room message's remote extension map and reads single
 * fields back from it. fillSenderExtension builds a new map with gender and age from UserCache and
 * with levels, decorations, user type and special id from UserInfoHolder. It then puts that map on
 * the message, and ChatMessageSender calls it before most sends. Each get method returns one key
 * from a received message, falling back to 0, "" or false when the message is null, has no
 * extension, or lacks the key. The parse methods read the same keys from a JSON string and fall
 * back to the same defaults when parsing fails.
 */
package com.alritec.module_base.base_im.chatext;

import com.alritec.module_base.bus.UserInfoHolder;
import com.alritec.module_base.config.UserCache;
import com.alritec.module_network.util.Logger;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 扩展工具类 用于填充ext
 */
public class RemoteExtUtils {


    /**
     * 填充远程扩展字段
     * @param message
     * @param roomId
     */
    public static void fillSenderExtension(ChatRoomMessage message,String roomId) {
        // A new map on every call, so setRemoteExtension replaces any extension already on the
        // message rather than merging into it.
        Map<String, Object> ext = new HashMap<>();
        // The two groups are added independently; if both sources are null, the message gets an
        // empty map.
        if (UserCache.getInstance().getUserInfo() != null) {
            ext.put("gender", UserCache.getInstance().getUserInfo().getGender());
            ext.put("age", UserCache.getInstance().getUserInfo().getAge());
        }
        if (UserInfoHolder.getInstance().getUserInfoExt() != null) {
            ext.put("richLevel", UserInfoHolder.getInstance().getUserInfoExt().getRichLevel());
            ext.put("charmLevel", UserInfoHolder.getInstance().getUserInfoExt().getCharmLevel());
            // The "refresh" key holds the isFresh value, and isRefresh reads it back under that
            // same key.
            ext.put("refresh", UserInfoHolder.getInstance().getUserInfoExt().isFresh());
            ext.put("headFrame", UserInfoHolder.getInstance().getUserInfoExt().getHeadFrame());
            ext.put("entryEffect", UserInfoHolder.getInstance().getUserInfoExt().getEntryEffect());
            ext.put("vehicle", UserInfoHolder.getInstance().getUserInfoExt().getVehicle());

            ext.put("micEffect", UserInfoHolder.getInstance().getUserInfoExt().getMicEffect());//闪光麦

            ext.put("userType", UserInfoHolder.getInstance().getUserInfoExt().getUserType());
            ext.put("specialId", UserInfoHolder.getInstance().getUserInfoExt().getSpecialId());

            //标签
            ext.put("label", UserInfoHolder.getInstance().getUserInfoExt().getLabel());
            //聊天气泡
            ext.put("chatPop", UserInfoHolder.getInstance().getUserInfoExt().getChatPop());
        }

        // Must run before the message is sent, or receivers see none of these fields.
        message.setRemoteExtension(ext);
    }

    /**
     * 获取爵位等级
     *
     * @param message
     * @return
     */
    public static int getNobleLevel(ChatRoomMessage message) {
        // fillSenderExtension writes no "nobleLevel" key, so a message it built yields 0 here.
        if (message == null) {
            return 0;
        }
        Map<String, Object> extension = message.getRemoteExtension();
        if (extension != null && extension.containsKey("nobleLevel")) {
            // The stored value must be an Integer: another type makes the cast throw
            // ClassCastException, and a null value throws NullPointerException when unboxed.
            return (int) extension.get("nobleLevel");
        }
        return 0;
    }

    /**
     * 获取特殊id
     *
     * @param message
     * @return
     */
    public static String getSpecialId2(ChatRoomMessage message) {
        if (message == null) {
            return "";
        }
        Map<String, Object> extension = message.getRemoteExtension();
        if (extension != null && extension.containsKey("specialId")) {
            // A key that is present but holds null returns null, not "".
            return (String) extension.get("specialId");
        }
        return "";
    }


    /**
     * 获取用户类型
     *
     * @param message
     * @return
     */
    public static String getUserType2(ChatRoomMessage message) {
        if (message == null) {
            return "";
        }
        Map<String, Object> extension = message.getRemoteExtension();
        if (extension != null && extension.containsKey("userType")) {
            return (String) extension.get("userType");
        }
        return "";
    }

    /**
     * 座驾
     *
     * @param message
     * @return
     */
    public static String getVehicle2(ChatRoomMessage message) {
        if (message == null) {
            return "";
        }
        Map<String, Object> extension = message.getRemoteExtension();
        if (extension != null && extension.containsKey("vehicle")) {
            return (String) extension.get("vehicle");
        }
        return "";
    }

    /**
     * 头像挂件
     *
     * @param message
     * @return
     */
    public static String getHeadFrame2(ChatRoomMessage message) {
        if (message == null) {
            return "";
        }
        Map<String, Object> extension = message.getRemoteExtension();
        if (extension != null && extension.containsKey("headFrame")) {
            return (String) extension.get("headFrame");
        }
        return "";
    }

    /**
     * 进场特效
     *
     * @param message
     * @return
     */
    public static String getEntryEffect2(ChatRoomMessage message) {
        if (message == null) {
            return "";
        }
        Map<String, Object> extension = message.getRemoteExtension();
        if (extension != null && extension.containsKey("entryEffect")) {
            return (String) extension.get("entryEffect");
        }
        return "";
    }

    /**
     * 是否刷新
     *
     * @param message
     * @return
     */
    public static boolean isRefresh(ChatRoomMessage message) {
        if (message == null) {
            return false;
        }
        Map<String, Object> extension = message.getRemoteExtension();
        if (extension != null && extension.containsKey("refresh")) {
            // As with the int getters, the value must be a Boolean, or the cast throws.
            return (boolean) extension.get("refresh");
        }
        return false;
    }

    public static String getChatPop2(ChatRoomMessage message) {
        if (message == null) {
            return "";
        }
        Map<String, Object> extension = message.getRemoteExtension();
        if (extension != null && extension.containsKey("chatPop")) {
            return (String) extension.get("chatPop");
        }
        return "";
    }

    /**
     * Reads from JSON text instead of a message; for example, {"chatPop":"p1"} gives "p1". Invalid
     * JSON or a missing key raises a JSONException, which is caught after its stack trace is
     * printed, so the result is "".
     */
    public static String parseChatPop(String chatRoomMessage) {
        if (chatRoomMessage == null) {
            return "";
        }
        JSONObject json = null;
        String chatPop = "";
        try {
            json = new JSONObject(chatRoomMessage);
            chatPop = json.getString("chatPop");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return chatPop;
    }

    public static String parseLabel(String chatRoomMessage) {
        if (chatRoomMessage == null) {
            return "";
        }
        JSONObject json = null;
        // The variable named chatPop holds the label here.
        String chatPop = "";
        try {
            json = new JSONObject(chatRoomMessage);
            chatPop = json.getString("label");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return chatPop;
    }

    public static String getLabel2(ChatRoomMessage message) {
        if (message == null) {
            return "";
        }
        Map<String, Object> extension = message.getRemoteExtension();
        if (extension != null && extension.containsKey("label")) {
            return (String) extension.get("label");
        }
        return "";
    }

    public static int parseRichLevel(String chatRoomMessage) {
        if (chatRoomMessage == null) {
            return 0;
        }
        JSONObject json = null;
        int richLevel = 0;
        try {
            json = new JSONObject(chatRoomMessage);
            // For example, {"richLevel":5} gives 5; a missing key or non-numeric value leaves the
            // default 0.
            richLevel = json.getInt("richLevel");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return richLevel;

    }


    public static int parseCharmLevel(String chatRoomMessage) {
        if (chatRoomMessage == null) {
            return 0;
        }
        JSONObject json = null;
        int charmLevel = 0;
        try {
            json = new JSONObject(chatRoomMessage);
            // Works like parseRichLevel, with 0 when the key is missing or the JSON is invalid.
            charmLevel = json.getInt("charmLevel");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return charmLevel;

    }

    /**
     * 获取土豪等级
     *
     * @param message
     * @return
     */
    public static int getRichLevel2(ChatRoomMessage message) {
        if (message == null) {
            return 0;
        }
        Map<String, Object> extension = message.getRemoteExtension();
        if (extension != null && extension.containsKey("richLevel")) {
            return (int) extension.get("richLevel");
        }
        return 0;
    }

    /**
     * 获取魅力等级
     *
     * @param message
     * @return
     */
    public static int getCharmLevel2(ChatRoomMessage message) {
        if (message == null) {
            return 0;
        }
        Map extension = message.getRemoteExtension();
        if (extension != null && extension.containsKey("charmLevel")) {
            // Logs the whole extension map each time a charm level is found.
            Logger.log("extImInfo : " + extension.toString());
            return (int) extension.get("charmLevel");
        }

        return 0;
    }

    /**
     * 获取年龄
     *
     * @param message
     * @return
     */
    public static int getAge2(ChatRoomMessage message) {
        if (message == null) {
            return 0;
        }
        Map<String, Object> extension = message.getRemoteExtension();
        if (extension != null && extension.containsKey("age")) {
            // Gives the value fillSenderExtension stored from UserCache; the cast requires an
            // Integer.
            return (int) extension.get("age");
        }
        return 0;
    }

    /**
     * 获取性别
     *
     * @param message
     * @return
     */
    public static int getGender2(ChatRoomMessage message) {
        if (message == null) {
            return 0;
        }
        Map<String, Object> extension = message.getRemoteExtension();
        if (extension != null && extension.containsKey("gender")) {
            // Returns 0 both when gender is absent and when the stored value is 0, so callers
            // cannot tell the two apart.
            return (int) extension.get("gender");
        }
        return 0;
    }

}
