/*
 * Activity that only supplies its layout resource to BaseAc.
 */
package com.alritec.module_home.activity;

import com.alritec.module_base.base_ac.BaseAc;
import com.alritec.module_home.R;

public class HomeAc extends BaseAc {

    @Override
    protected int getLayoutId() {
        return R.layout.ac_home;
    }
}
