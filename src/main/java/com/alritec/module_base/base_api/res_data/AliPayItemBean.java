/*
 * Holds one recharge product as plain fields with getters and setters. Nothing here converts
 * values, so a price of 600 reads as 6.00 yuan only where a caller divides by 100.
 */
package com.alritec.module_base.base_api.res_data;

/**
 * One recharge product. price is in fen; selected is the grid's own single-selection flag.
 */
public class AliPayItemBean {
    private int id;
    private String name;
    private String icon;
    private int price;
    /**
     * A boolean field starts false for each new instance, so no product is selected until the grid
     * sets one.
     */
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

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
