/*
 * Pairs a list of DatingSucItemBean, the same item type DatingSucBean holds, with a list of
 * GiftItemBean; both lists are null until set.
 */
package com.alritec.module_base.base_api.res_data;

import com.alritec.module_base.base_api.res_data.gift.GiftItemBean;

import java.util.List;

public class DatingSelectRingBean {

    private List<DatingSucItemBean> list;
    private List<GiftItemBean> matchGiftList;

    public List<DatingSucItemBean> getList() {
        return list;
    }

    public void setList(List<DatingSucItemBean> list) {
        this.list = list;
    }

    public List<GiftItemBean> getMatchGiftList() {
        return matchGiftList;
    }

    public void setMatchGiftList(List<GiftItemBean> matchGiftList) {
        this.matchGiftList = matchGiftList;
    }
}
