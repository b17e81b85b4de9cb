/*
 * Activity that only supplies its layout resource to BaseAc. A static helper launches it with an
 * explicit intent.
 */
package com.alritec.module_home.activity;

import android.content.Context;
import android.content.Intent;

import com.alritec.module_base.base_ac.BaseAc;
import com.alritec.module_home.R;

public class NewPeoplesActivity extends BaseAc {

    public static void start(Context context){
        Intent intent = new Intent(context, NewPeoplesActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_new_peoples;
    }
}
