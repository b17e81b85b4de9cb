package com.alritec.module_base.ext

import android.view.View

/**
 * Click listener that drops taps coming within delayClickTime ms (default 500) of the last
 * accepted one.
 */
fun View.singleClick(delayClickTime: Int = 500, action: (View) -> Unit) {
    setOnClickListener(object : FilterClickListener(delayClickTime) {
        override fun filterClick(view: View) {
            action(view)
        }
    })
}
