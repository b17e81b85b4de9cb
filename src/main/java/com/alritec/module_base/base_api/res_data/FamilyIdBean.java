/*
 * Groups the user's family id, title and cover, the membership status, the owner and admin flags,
 * and an application id and count. All of them go through plain pass-through accessors.
 */
package com.alritec.module_base.base_api.res_data;

/**
 * The user's family and membership. familyId is empty without a family; status 1 member,
 * 2 application pending, 3 leave request pending.
 */
public class FamilyIdBean {
    /**
     * familyId is a String and reads null when it is never set, which is a different value from
     * the empty one.
     */
    private String familyId;
    private String title;
    private String cover;
    /**
     * status is an int, so an unset value reads 0, which is none of the listed states 1 to 3.
     */
    private int status;
    private String applyId;
    private int applyCnt;
    /**
     * owner and admin are separate flags, so both can be true at once; nothing here keeps them
     * exclusive.
     */
    private boolean owner;
    private boolean admin;

    public String getFamilyId() {
        return familyId;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getApplyId() {
        return applyId;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public int getApplyCnt() {
        return applyCnt;
    }

    public void setApplyCnt(int applyCnt) {
        this.applyCnt = applyCnt;
    }

    public boolean isOwner() {
        return owner;
    }

    public void setOwner(boolean owner) {
        this.owner = owner;
    }

    public boolean isAdmin() {
        return admin;
    }

    public void setAdmin(boolean admin) {
        this.admin = admin;
    }
}
