/*
 * Mutable model of one gift in the gift panel: id, name, icon and tag images, price, backpack
 * count, an extension flag, an optional introduction banner and a selection flag. GiftManager cuts
 * lists of these into pages and keeps one selected gift for each category. The pages copy only the
 * lists, not the items, so a change to selected or restCount made on a page item is seen through
 * the catalog as well.
 */
package com.alritec.module_base.base_api.res_data.gift;

/**
 * restCount is the backpack count; selected is the grid's own single-selection flag.
 */
public class GiftItemBean {
    private int id;
    private String name;
    private String iconUrl;
    private String tagUrl;
    private int price;
    private int restCount;
    private boolean hasExt;
    /**
     * Stays null unless set, so callers must check it before reading getEnable or the URLs.
     */
    private GiftIntroBO giftIntroBO;
    private boolean selected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getTagUrl() {
        return tagUrl;
    }

    public void setTagUrl(String tagUrl) {
        this.tagUrl = tagUrl;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getRestCount() {
        return restCount;
    }

    public void setRestCount(int restCount) {
        this.restCount = restCount;
    }

    public boolean isHasExt() {
        return hasExt;
    }

    public void setHasExt(boolean hasExt) {
        this.hasExt = hasExt;
    }

    public GiftIntroBO getGiftIntroBO() {
        return giftIntroBO;
    }

    public void setGiftIntroBO(GiftIntroBO giftIntroBO) {
        this.giftIntroBO = giftIntroBO;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Banner of a gift's introduction; shown when enable is 1.
     */
    public static class GiftIntroBO {
        /**
         * An int flag rather than a boolean, so compare it with 1 instead of testing for nonzero.
         */
        private int enable;
        private String backgroundUrl;
        private String linkUrl;

        public int getEnable() {
            return enable;
        }

        public void setEnable(int enable) {
            this.enable = enable;
        }

        public String getBackgroundUrl() {
            return backgroundUrl;
        }

        public void setBackgroundUrl(String backgroundUrl) {
            this.backgroundUrl = backgroundUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }
    }
}
