/*
 * Serializable holder for an int coin amount and an int expireSec; it declares no
 * serialVersionUID, so changing its fields changes the default serialization id.
 */
package com.alritec.module_base.base_api.res_data;

import java.io.Serializable;

public class FFRechargeMsgBeanBean  implements Serializable {

    private int expireSec;
    private int coin;

    public int getExpireSec() {
        return expireSec;
    }

    public void setExpireSec(int expireSec) {
        this.expireSec = expireSec;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }
}
