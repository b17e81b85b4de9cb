/*
 * A two-level region list in which a named entry holds Shi items, each with a name and area
 * strings; toString yields only the name.
 */
package com.alritec.module_base.base_api.res_data;

import java.util.List;

public class CityBean {

    public String name;
    public List<Shi> city;


    @Override
    public String toString() {
        return name;
    }

    public static class Shi {
        public String name;
        public List<String> area;
    }
}
