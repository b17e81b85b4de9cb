/*
 * Holds two lists, secConfig of Long values and rateConfig of Double values. Both stay null until
 * set, and the setters keep the given list references.
 */
package com.alritec.module_base.base_api.res_data;

import java.util.List;

public class SyRechargeMsgBeanBean {

    private List<Long> secConfig;

    private List<Double> rateConfig;

    public List<Long> getSecConfig() {
        return secConfig;
    }

    public void setSecConfig(List<Long> secConfig) {
        this.secConfig = secConfig;
    }

    public List<Double> getRateConfig() {
        return rateConfig;
    }

    public void setRateConfig(List<Double> rateConfig) {
        this.rateConfig = rateConfig;
    }
}
