package com.alritec.module_base.base_api.res_data;

/**
 * One voice-changer preset: its label and whether it is the chosen one.
 */
public class VoiceTypeBean {

    private boolean selected;
    private String type;

    public VoiceTypeBean(boolean selected, String type) {
        this.selected = selected;
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
