/*
 * Teen-mode status screen. Each onResume asks the server whether the mode is on and writes the
 * matching enable or disable label on the main button. A click then reads that label to decide
 * which password action to open. The canClose flag from the launching intent decides whether back
 * and the right-hand control finish this screen or exit the app, and a server answer of "off" sets
 * it to true.
 */
package com.alritec.module_mine.activity;

import android.content.Context;
import android.content.Intent;
import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.alritec.module_base.base_ac.BaseAc;
import com.alritec.module_base.base_api.client.ServiceProvider;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.TeenAgerInfoBean;
import com.alritec.module_base.base_util.RouteNavigator;
import com.alritec.module_base.bus.ActivityStack;
import com.alritec.module_mine.R;
import com.alritec.module_mine.R2;
import com.alritec.module_network.api1.livedata.ResultCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.util.RequestBodies;

public class TeenAgersAc extends BaseAc {
    @BindView(R2.id.open_bt)
    TextView tvOpen;

    @BindView(R2.id.young_xy)
    TextView tvYoungXy;

    /**
     * True lets the user leave normally; false turns leaving into exiting the app.
     */
    private boolean canClose = true;

    public static void start(Context context, boolean canClose) {
        Intent intent = new Intent(context, TeenAgersAc.class);
        intent.putExtra("canClose", canClose);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_teenagers;
    }

    @Override
    public void initViews() {
        super.initViews();
        // A missing extra counts as closable.
        canClose = getIntent().getBooleanExtra("canClose", true);
        ivLeft.setImageResource(R.drawable.base_back_arrow_white);
        tvTitle.setTextColor(ColorUtils.getColor(R.color.darkgrey_10));
        tvYoungXy.setOnClickListener(TeenAgersAc::openAgreement);
    }

    private static void openAgreement(View view) {
        RouteNavigator.openWeb("https://pcwebstatic.company.example/agreements/minorsProtectionAgreement.html");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetched on every resume, so the label reflects any change made on the password screen
        // the user returns from.
        loadTeenagerStatus();
    }

    @Override
    public void onBackPressed() {
        if (canClose) {
            finish();
        } else {
            ActivityStack.exitApp(this);
        }
    }

    @OnClick({R2.id.open_bt, R2.id.ivRight})
    public void onViewClicked(View view) {
        if (view == tvOpen) {
            // The label, not a stored flag, chooses the action. Text containing 开启 ("turn on")
            // opens the password screen to enable the mode, and any other text opens it to
            // disable. Before the first status answer, the label is whatever the layout holds.
            if (tvOpen.getText().toString().contains("开启")) {
                TeenAgersSetPwdAc.start(this, TeenAgersSetPwdAc.ACTION_ENABLE);
            } else {
                TeenAgersSetPwdAc.start(this, TeenAgersSetPwdAc.ACTION_DISABLE);
            }
        }
        // mTvRight follows the same close-or-exit rule as the back key.
        if (view == mTvRight) {
            if (canClose) {
                finish();
            } else {
                ActivityStack.exitApp(this);
            }
        }
    }


    private void loadTeenagerStatus() {
        ServiceProvider.getConfigApi()
                .getTeenagerInfo(RequestBodies.create(new ArrayMap<>()))
                .observe(this, new CommonBaseObserver<>(new ResultCallback() {

                    @Override
                    public void onSuccess(Object o) {
                        handleTeenagerStatus((ApiResponse<TeenAgerInfoBean>) o);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    public void handleTeenagerStatus(ApiResponse<TeenAgerInfoBean> apiResponse) {
                        TeenAgerInfoBean teenagerData = apiResponse.getData();

                        if (teenagerData.isOpen()) {
                            tvOpen.setText("关闭青少年模式");
                        } else {
                            // When the mode is off, closing is allowed whatever the intent said.
                            // When it is on, canClose keeps the value from the intent.
                            canClose = true;
                            tvOpen.setText("开启青少年模式");
                        }
                    }
                }));
    }
}
