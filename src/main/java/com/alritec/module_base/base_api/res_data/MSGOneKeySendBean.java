package com.alritec.module_base.base_api.res_data;

/**
 * The "one key send" chat notice. toNickname comes from TyMsgBean, so it is not declared again
 * (Gson rejects a field name declared twice in one class chain).
 */
public class MSGOneKeySendBean extends TyMsgBean {

    private String fromNickname;
    private int totalPrice;

    public String getFromNickname() {
        return fromNickname;
    }

    public int getTotalPrice() {
        return totalPrice;
    }
}
