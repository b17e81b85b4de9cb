/*
 * Wraps a single svga string that stays null until it is set.
 */
package com.alritec.module_base.base_api.res_data;

public class DatingFailBean {
    private String svga;

    public String getSvga() {
        return svga;
    }

    public void setSvga(String svga) {
        this.svga = svga;
    }
}
