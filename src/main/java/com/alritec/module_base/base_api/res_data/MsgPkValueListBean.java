/*
 * Holds the PK score list; it starts empty, and the getter returns that live list.
 */
package com.alritec.module_base.base_api.res_data;

import java.util.ArrayList;
import java.util.List;

public class MsgPkValueListBean {

    private List<Integer> pkValueList = new ArrayList<>();

    public List<Integer> getPkValueList() {
        return pkValueList;
    }
}
