/*
 * Holds one game's int id, name and cover through pass-through getters and setters, with no
 * checks.
 */
package com.alritec.module_base.base_api.res_data;

public class GameItemBean {
    /**
     * id reads 0 when it is never set.
     */
    private int id;
    private String name;
    private String cover;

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

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }
}
