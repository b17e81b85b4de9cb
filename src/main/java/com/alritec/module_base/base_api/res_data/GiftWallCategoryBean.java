/*
 * Pairs a category's display name with its int category code through plain accessors.
 */
package com.alritec.module_base.base_api.res_data;

public class GiftWallCategoryBean {
    private String name;
    /**
     * category reads 0 when it is never set.
     */
    private int category;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }
}
