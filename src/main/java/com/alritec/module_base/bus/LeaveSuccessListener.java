/*
 * Callback interface with one method that takes no arguments and returns nothing.
 */
package com.alritec.module_base.bus;

public interface LeaveSuccessListener {
    void onLeveaSuccess();
}
