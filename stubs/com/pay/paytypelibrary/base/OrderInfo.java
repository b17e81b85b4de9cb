/* Stand-in for paytypelibrary (com.pay.paytypelibrary), not served: only what the project calls. */
package com.pay.paytypelibrary.base;

import java.io.Serializable;

/** An order's WeChat mini-program payment details, as the payment server returns them (filled by JSON). */
public class OrderInfo implements Serializable {
    private String wxAppId;
    private String ghOriId;
    private String pathUrl;
    private String tokenId;
    private String miniProgramType;

    public String getWxAppId() {
        return wxAppId;
    }

    public String getGhOriId() {
        return ghOriId;
    }

    public String getPathUrl() {
        return pathUrl;
    }

    public String getTokenId() {
        return tokenId;
    }

    public String getMiniProgramType() {
        return miniProgramType;
    }
}
