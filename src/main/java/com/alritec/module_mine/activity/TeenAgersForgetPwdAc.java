/*
 * Informational screen for a forgotten teen-mode password. It only inflates its layout and
 * restyles the inherited back icon and title colour.
 */
package com.alritec.module_mine.activity;

import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.ColorUtils;
import com.alritec.module_base.base_ac.BaseAc;
import com.alritec.module_mine.R;

public class TeenAgersForgetPwdAc extends BaseAc {

    public static void start(Context context) {
        Intent intent = new Intent(context, TeenAgersForgetPwdAc.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_teenagers_forget_pwd;
    }

    @Override
    public void initViews() {
        super.initViews();
        // White back arrow with a dark-grey title, the same styling the other teen-mode screens
        // apply.
        ivLeft.setImageResource(R.drawable.base_back_arrow_white);
        tvTitle.setTextColor(ColorUtils.getColor(R.color.darkgrey_10));
    }
}
