package com.alritec.module_base.base_util;

public class MobileFormatter {

    /**
     * Masks the middle of a phone number for display: "13812345678" gives "138****5678". A number
     * shorter than 7 characters is shown as it is; null gives "".
     */
    public static String format(String mobile) {
        if (mobile == null) {
            return "";
        }
        String m = mobile.trim();
        if (m.length() < 7) {
            return m;
        }
        StringBuilder sb = new StringBuilder(m.substring(0, 3));
        for (int i = 3; i < m.length() - 4; i++) {
            sb.append('*');
        }
        return sb.append(m.substring(m.length() - 4)).toString();
    }
}
