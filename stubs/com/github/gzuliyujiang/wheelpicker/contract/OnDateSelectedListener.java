/* Stand-in for AndroidPicker WheelPicker (com.github.gzuliyujiang.wheelpicker), not served: only what the project calls. */
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnDateSelectedListener {
    void onDateSelected(int year, int month, int day);
}
