/*
 * Wraps a list of tracks that starts empty; getList returns the live list.
 */
package com.alritec.module_base.base_api.res_data;

import java.util.ArrayList;
import java.util.List;

public class MusicBean {

    private List<MusicItemBean> list = new ArrayList<>();

    public List<MusicItemBean> getList() {
        return list;
    }
}
