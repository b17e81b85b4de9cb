package com.alritec.module_base.base_api.res_data.gift;

/**
 * Only the nested ListBean is referenced (GiftNumPopupWindow.ListSelectListener); no member of
 * either is read by the project's code.
 */
public class GiftInfoBean {

    public static class ListBean {
    }
}
