package com.alritec.module_base.base_api.res_data;

/**
 * One report reason (common/getReportReasonList). ReportActivity shows the name and sends both.
 */
public class ReportReasonBean {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
