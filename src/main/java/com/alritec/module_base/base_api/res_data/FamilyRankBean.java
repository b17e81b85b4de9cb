/*
 * Holds one family's row of a ranking: ids, title, cover, owner nickname and hot value, all kept
 * as Strings.
 */
package com.alritec.module_base.base_api.res_data;

public class FamilyRankBean {
    /**
     * familyId and showFamilyId are two separate strings, and no code here links them.
     */
    private String familyId;
    private String showFamilyId;
    private String title;
    private String cover;
    private String ownerNickname;
    /**
     * hotValue is a String, not a number, so it must be parsed before sorting or summing. Text
     * order differs from numeric order: "9" sorts after "10".
     */
    private String hotValue;

    public String getFamilyId() {
        return familyId;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public String getShowFamilyId() {
        return showFamilyId;
    }

    public void setShowFamilyId(String showFamilyId) {
        this.showFamilyId = showFamilyId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getOwnerNickname() {
        return ownerNickname;
    }

    public void setOwnerNickname(String ownerNickname) {
        this.ownerNickname = ownerNickname;
    }

    public String getHotValue() {
        return hotValue;
    }

    public void setHotValue(String hotValue) {
        this.hotValue = hotValue;
    }
}
