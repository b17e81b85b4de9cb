/*
 * Forwards a click to filterClick only when at least delayClickTime ms (default 500) have passed
 * since the last accepted click. Clicks at t and t+300 fire once.
 */
package com.alritec.module_base.ext

import android.view.View
import java.util.Calendar

abstract class FilterClickListener(private var delayClickTime: Int = 500) : View.OnClickListener {
    private var lastClickTime: Long = 0
    override fun onClick(v: View) {
        val curClickTime = Calendar.getInstance().timeInMillis
        if ((curClickTime - lastClickTime) >= delayClickTime) {
            lastClickTime = curClickTime
            filterClick(v)
        }
    }

    abstract fun filterClick(view: View)
}
