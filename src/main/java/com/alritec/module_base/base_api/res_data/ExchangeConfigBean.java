/*
 * Groups one exchange configuration: an int cash figure, a list of ToCashConfigDTO items, one
 * ToCashTaxDTO, and a toCoinConfig list of ExchangeItemBean items. The three nested static classes
 * are plain holders with getter and setter pairs and no logic. ToCoinConfigDTO and ToCashConfigDTO
 * have the same six fields. All object fields are null and all ints are 0 until set.
 */
package com.alritec.module_base.base_api.res_data;

import java.util.List;

public class ExchangeConfigBean {


    private int cash;
    private List<ToCashConfigDTO> toCashConfig;
    private ToCashTaxDTO toCashTax;
    /**
     * Typed as ExchangeItemBean, so these entries are not ToCoinConfigDTO objects even though the
     * names match, and changing one type does not change the other.
     */
    private List<ExchangeItemBean> toCoinConfig;

    public int getCash() {
        return cash;
    }

    public void setCash(int cash) {
        this.cash = cash;
    }

    public List<ToCashConfigDTO> getToCashConfig() {
        return toCashConfig;
    }

    public void setToCashConfig(List<ToCashConfigDTO> toCashConfig) {
        this.toCashConfig = toCashConfig;
    }

    public ToCashTaxDTO getToCashTax() {
        return toCashTax;
    }

    public void setToCashTax(ToCashTaxDTO toCashTax) {
        this.toCashTax = toCashTax;
    }

    public List<ExchangeItemBean> getToCoinConfig() {
        return toCoinConfig;
    }

    public void setToCoinConfig(List<ExchangeItemBean> toCoinConfig) {
        this.toCoinConfig = toCoinConfig;
    }

    /**
     * Each item ties an itemId to a require side, requireName with an int requireValue, and a
     * target side, targetName with targetUnit and an int targetValue. No method here computes one
     * value from another.
     */
    public static class ToCoinConfigDTO {

        private int itemId;
        private String requireName;
        private int requireValue;
        private String targetName;
        private String targetUnit;
        private int targetValue;

        public int getItemId() {
            return itemId;
        }

        public void setItemId(int itemId) {
            this.itemId = itemId;
        }

        public String getRequireName() {
            return requireName;
        }

        public void setRequireName(String requireName) {
            this.requireName = requireName;
        }

        public int getRequireValue() {
            return requireValue;
        }

        public void setRequireValue(int requireValue) {
            this.requireValue = requireValue;
        }

        public String getTargetName() {
            return targetName;
        }

        public void setTargetName(String targetName) {
            this.targetName = targetName;
        }

        public String getTargetUnit() {
            return targetUnit;
        }

        public void setTargetUnit(String targetUnit) {
            this.targetUnit = targetUnit;
        }

        public int getTargetValue() {
            return targetValue;
        }

        public void setTargetValue(int targetValue) {
            this.targetValue = targetValue;
        }
    }

    /**
     * Has the same six fields as ToCoinConfigDTO but is a separate class, so edits to one do not
     * reach the other; the outer class uses this one for toCashConfig.
     */
    public static class ToCashConfigDTO {

        private int itemId;
        private String requireName;
        private int requireValue;
        private String targetName;
        private String targetUnit;
        private int targetValue;

        public int getItemId() {
            return itemId;
        }

        public void setItemId(int itemId) {
            this.itemId = itemId;
        }

        public String getRequireName() {
            return requireName;
        }

        public void setRequireName(String requireName) {
            this.requireName = requireName;
        }

        public int getRequireValue() {
            return requireValue;
        }

        public void setRequireValue(int requireValue) {
            this.requireValue = requireValue;
        }

        public String getTargetName() {
            return targetName;
        }

        public void setTargetName(String targetName) {
            this.targetName = targetName;
        }

        public String getTargetUnit() {
            return targetUnit;
        }

        public void setTargetUnit(String targetUnit) {
            this.targetUnit = targetUnit;
        }

        public int getTargetValue() {
            return targetValue;
        }

        public void setTargetValue(int targetValue) {
            this.targetValue = targetValue;
        }
    }

    /**
     * Holds an int tax and a taxDesc string stored apart, so nothing here keeps the number and the
     * text in agreement.
     */
    public static class ToCashTaxDTO {

        private int tax;
        private String taxDesc;

        public int getTax() {
            return tax;
        }

        public void setTax(int tax) {
            this.tax = tax;
        }

        public String getTaxDesc() {
            return taxDesc;
        }

        public void setTaxDesc(String taxDesc) {
            this.taxDesc = taxDesc;
        }
    }
}
