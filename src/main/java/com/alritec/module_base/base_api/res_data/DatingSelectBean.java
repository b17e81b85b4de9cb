/*
 * Wraps one list of DatingSelectListBean entries, which stays null until setSelectList is called.
 */
package com.alritec.module_base.base_api.res_data;

import java.util.List;

public class DatingSelectBean {

    private List<DatingSelectListBean> selectList;

    public List<DatingSelectListBean> getSelectList() {
        return selectList;
    }

    public void setSelectList(List<DatingSelectListBean> selectList) {
        this.selectList = selectList;
    }

}
