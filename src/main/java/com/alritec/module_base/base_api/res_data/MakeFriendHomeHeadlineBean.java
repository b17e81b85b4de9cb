/*
 * Holds one price as an int, exposed only through its getter.
 */
package com.alritec.module_base.base_api.res_data;

public class MakeFriendHomeHeadlineBean {

    private int price;

    public int getPrice() {
        return price;
    }
}
