/*
 * Pairs a list of QtghRecordBean with a title string. getName and setName read and write the title
 * field, which starts empty, while the list starts null.
 */
package com.alritec.module_base.base_api.res_data;

import java.util.List;

public class SugarInfoRecordBean{
    private List<QtghRecordBean> list;
    private String title = "";

    public List<QtghRecordBean> getList() {
        return list;
    }

    public void setList(List<QtghRecordBean> list) {
        this.list = list;
    }

    public String getName() {
        return title;
    }

    public void setName(String title) {
        this.title = title;
    }
}
