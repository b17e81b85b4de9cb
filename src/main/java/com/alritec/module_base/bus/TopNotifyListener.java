/*
 * Callback interface that receives one TopNotifyBean per call.
 */
package com.alritec.module_base.bus;

import com.alritec.module_base.base_api.res_data.gift.TopNotifyBean;

public interface TopNotifyListener {
    void onTopNotifyReceived(TopNotifyBean notifyBean);
}
