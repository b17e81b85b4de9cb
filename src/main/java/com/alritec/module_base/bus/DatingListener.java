/*
 * Callback interface for a dating flow: one success callback carrying gift and result lists, one
 * failure callback, and callbacks for selection lists, result lists and room step updates.
 */
package com.alritec.module_base.bus;

import com.alritec.module_base.base_api.res_data.DatingFailBean;
import com.alritec.module_base.base_api.res_data.DatingRoomStepBean;
import com.alritec.module_base.base_api.res_data.DatingSelectListBean;
import com.alritec.module_base.base_api.res_data.DatingSucItemBean;
import com.alritec.module_base.base_api.res_data.gift.GiftItemBean;

import java.util.List;

public  interface DatingListener {
    /**
     * Both lists arrive in a single call rather than as separate events.
     */
    void onDatingSucceeded(List<GiftItemBean> giftItemBeanList,List<DatingSucItemBean> datingSucItemBeanList);
    void onDatingFailed(DatingFailBean failBean);
    void onDatingSelectList(List<DatingSelectListBean> result);
    void onDatingResultList(List<DatingSucItemBean> result);
    void onDatingStep(DatingRoomStepBean datingRoomStepBean);
}
