/*
 * One room category tab: a name, an int type and a selected flag; name and selected have setters,
 * while type has none.
 */
package com.alritec.module_base.base_api.res_data;

public class RoomTabBean {

    private String name;
    private int type;
    private boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
