/*
 * Shows the give layout and closes itself when a "GIVE_SUCCESS" event of type String is posted on
 * the shared LiveDataBus. The observer is bound to this activity's lifecycle. launch starts the
 * activity with no extras.
 */
package com.alritec.module_mine.activity

import android.content.Context
import android.content.Intent
import com.alritec.module_base.base_ac.BaseAc
import com.alritec.module_base.bus.LiveDataBus
import com.alritec.module_mine.R

class GiveActivity : BaseAc() {
    override fun initViews() {
        super.initViews()

        LiveDataBus.getInstance().with("GIVE_SUCCESS", String::class.java).observe(this) {
            finish()
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_give

    fun getStatus() {}

    companion object {
        @JvmStatic
        fun launch(context: Context) {
            context.startActivity(Intent(context, GiveActivity::class.java))
        }
    }
}
