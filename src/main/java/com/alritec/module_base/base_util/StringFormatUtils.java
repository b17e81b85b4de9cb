package com.alritec.module_base.base_util;

import android.text.TextUtils;

/**
 * Text forms used across screens: the IM account prefix, counts, gender.
 */
public class StringFormatUtils {

    /** IM accounts are the server user id with this prefix: user 10086 chats as "pc-10086". */
    public static final String PC_PREFIX = "pc-";

    /**
     * The IM account of a user id; an id that already has the prefix is returned as it is. Null
     * stays null.
     */
    public static String addPcPrefix(String userId) {
        if (userId == null || userId.startsWith(PC_PREFIX)) {
            return userId;
        }
        return PC_PREFIX + userId;
    }

    /**
     * The server user id of an IM account; an id without the prefix is returned as it is. Null
     * stays null.
     */
    public static String removePcPrefix(String account) {
        if (account == null || !account.startsWith(PC_PREFIX)) {
            return account;
        }
        return account.substring(PC_PREFIX.length());
    }

    /**
     * Counts from 10000 up in units of 万 with one decimal, cut not rounded, ".0" dropped:
     * 9999 gives "9999", 12345 gives "1.2w", 20000 gives "2w".
     */
    public static String formatInt(int value) {
        return formatLong(value);
    }

    /**
     * formatInt for a count sent as text. Empty gives "0"; text that is not a whole number is shown
     * as it is.
     */
    public static String formatCount(String value) {
        if (TextUtils.isEmpty(value)) {
            return "0";
        }
        try {
            return formatLong(Long.parseLong(value.trim()));
        } catch (NumberFormatException e) {
            return value;
        }
    }

    private static String formatLong(long value) {
        if (Math.abs(value) < 10000) {
            return String.valueOf(value);
        }
        long tenths = value / 1000; // 12345 -> 12, i.e. 1.2w
        long whole = tenths / 10;
        long decimal = Math.abs(tenths % 10);
        return decimal == 0 ? whole + "w" : whole + "." + decimal + "w";
    }

    /**
     * 0 is male, 1 female, as the gender dialog sets them; anything else shows nothing.
     */
    public static String genderText(int gender) {
        if (gender == 0) {
            return "男";
        }
        if (gender == 1) {
            return "女";
        }
        return "";
    }
}
