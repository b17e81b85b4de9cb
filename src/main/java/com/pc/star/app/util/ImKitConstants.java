/*
 * Shared string keys and values for the IM kit: manifest meta-data names for the app keys, the
 * preference file and key that hold the server choice, EXTRA_ key strings, and a default setting
 * type of 0.
 */
package com.pc.star.app.util;

public class ImKitConstants {
    public static final String APP_NAME = "imkit-sample";
    /**
     * Meta-data names read by ImKitConfig.getAppKey; which one is used depends on the stored
     * server config.
     */
    public final static String APP_KEY_META = "com.netease.nim.appKey";
    public final static String OVERSEA_APP_KEY_META = "com.netease.nim.oversea.appKey";
    public final static String SERVER_HOME_URL = "https://netease.yunxin.im.demo.home";

    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_CHOICE_LIST = "choice_list";
    public static final String EXTRA_SELECTED_INDEX = "selected_index";
    public static final String EXTRA_SETTING_TYPE = "setting_type";
    public static final String EXTRA_SETTING_NAME = "setting_name";
    public static final String EXTRA_SETTING_SEXUAL = "setting_sexual";
    public static final String EXTRA_SETTING_BIRTHDAY = "setting_birthday";
    public static final String EXTRA_SETTING_PHONE = "setting_phone";
    public static final int SETTING_DEFAULT_TYPE = 0;
    public static final String EXTRA_SETTING_SIGN = "setting_sign";
    public static final String EXTRA_SETTING_EMAIL = "setting_email";

    /**
     * Matches a non-zero server config, which makes getAppKey read the overseas key.
     */
    public final static int SERVER_CONFIG_OVERSEA = 1;
    /**
     * Key inside the CONFIG_INFO_PREFS file; when it is absent, getServerConfig falls back to 0.
     */
    public final static String SERVER_CONFIG_PREFS = "imkit_server_config";
    public final static String CONFIG_INFO_PREFS = "imkit_config_info";
}
