/*
 * One system message: its text and a creation time held as a long.
 */
package com.alritec.module_base.base_api.res_data;

public class SystemMsgBean {

    private String content;
    private long createTime;

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }
}
