package com.alritec.module_base.base_api.res_data;

/**
 * A coin option of the exchange config, with the choice the user made on the exchange screen.
 */
public class ExchangeItemBean extends ExchangeConfigBean.ToCoinConfigDTO {
    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
