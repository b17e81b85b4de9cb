/*
 * Shows the About screen: the installed version name prefixed with "v", and two rows that open the
 * user and privacy agreements in the titled web page. Callers start it through the static launcher
 * object.
 */
package com.alritec.module_mine.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.alritec.module_base.base_ac.BaseAc;
import com.alritec.module_base.base_util.RouteNavigator;
import com.alritec.module_mine.R;
import com.alritec.module_network.util.AppInfo;

/**
 * 关于我们：应用名、版本号，以及用户协议、隐私协议入口
 */
public class AboutUsActivity extends BaseAc {

    /** 启动入口：AboutUsActivity.launcher.start(context) */
    public static final Launcher launcher = new Launcher();

    public static class Launcher {
        /**
         * No FLAG_ACTIVITY_NEW_TASK is added, so callers should pass an Activity context.
         */
        public void start(Context context) {
            context.startActivity(new Intent(context, AboutUsActivity.class));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_ac_about_us;
    }

    @Override
    public void initViews() {
        super.initViews();
        TextView tvVersion = findViewById(R.id.tvVersion);
        // getVersionName returns an empty string when the package info can't be read, so the label
        // then reads just "v".
        tvVersion.setText("v" + AppInfo.getVersionName(this));
        findViewById(R.id.llUserAgreement).setOnClickListener(v ->
                RouteNavigator.openWebWithTitle("https://web.example/agreements/user.html", "用户协议"));
        findViewById(R.id.llPrivacy).setOnClickListener(v ->
                RouteNavigator.openWebWithTitle("https://web.example/agreements/privacy.html", "隐私协议"));
    }
}
