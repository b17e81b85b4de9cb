/* Stand-in for QiYu customer service (com.qiyukf), not served: only what the project calls. */
package com.qiyukf.unicorn.api;

/** Look of the customer-service screens; colours are resolved ARGB unless noted, backgrounds are drawable ids. */
public class UICustomization {
    public boolean titleCenter;
    public String rightAvatar;
    public int statusBarColor;
    public int msgBackgroundColor;
    public int topTipBarBackgroundColor;
    public int topTipBarTextColor;
    public int tipsTextColor;
    public int msgItemBackgroundLeft;
    public int msgItemBackgroundRight;
    public int msgRobotItemBackgroundLeft;
    public int msgRobotItemBackgroundRight;
    public int textMsgColorLeft;
    public int textMsgColorRight;
    public int titleBackgroundColor;
    public int titleBarStyle;
    /** A colour-state-list resource id. */
    public int buttonBackgroundColorList;
    public int buttonTextColor;
}
