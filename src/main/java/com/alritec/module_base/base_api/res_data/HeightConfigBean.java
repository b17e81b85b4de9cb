package com.alritec.module_base.base_api.res_data;

/**
 * One height choice of HeightPicker: value in cm, name as shown ("170cm").
 */
public class HeightConfigBean {
    private int value;
    private String name;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // The option picker shows its items through toString.
        return name;
    }
}
