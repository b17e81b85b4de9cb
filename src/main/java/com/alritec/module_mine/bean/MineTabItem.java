package com.alritec.module_mine.bean;

/**
 * 我的页菜单项: type picks the action in MineFg, iconRes and title are shown by MineTabAdapter.
 */
public class MineTabItem {

    private int type;
    private int iconRes;
    private String title;

    public MineTabItem(int type, int iconRes, String title) {
        this.type = type;
        this.iconRes = iconRes;
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getTitle() {
        return title;
    }
}
