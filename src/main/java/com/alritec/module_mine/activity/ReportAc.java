/*
 * Report screen that carries a user id supplied by ARouter injection. Its submit button only
 * closes the screen, and start launches it without any extras.
 */
package com.alritec.module_mine.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alritec.module_base.base_ac.BaseAc;
import com.alritec.module_mine.R;

public class ReportAc extends BaseAc {

    @Autowired
    public String userId = "";

    public static void start(Context context) {
        Intent intent = new Intent(context, ReportAc.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_report;
    }

    @Override
    public void initViews() {
        super.initViews();
        // Submitting just finishes the activity; nothing is sent from here.
        findViewById(R.id.tvSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
