/*
 * Describes one emoji. EmojiTyMsgBean parses this class from message JSON with Gson and copies id,
 * url and result out of it.
 */
package com.alritec.module_base.base_api.res_data;

import java.util.List;

/**
 * Ids 1 and 2 are random emojis: one entry of dynamicList is picked and its index sent as result.
 */
public class EmojiItemBean {
    private int id;
    private String name;
    private String url;
    /**
     * dynamicList starts as null, not as an empty list, until a setter or the parser fills it.
     */
    private List<String> dynamicList;
    /**
     * An unset result reads 0, the same value as the index of the first dynamicList entry.
     */
    private int result;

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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<String> getDynamicList() {
        return dynamicList;
    }

    public void setDynamicList(List<String> dynamicList) {
        this.dynamicList = dynamicList;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
