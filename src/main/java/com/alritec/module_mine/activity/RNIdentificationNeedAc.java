/*
 * Tells the user that real-name identification is needed and shows a title and description taken
 * from the launching intent. On submit it asks the server for the user's status. If an
 * identification already exists, the status screen opens with its status code; otherwise
 * navigation goes to the identification flow. A loading dialog covers the request.
 */
package com.alritec.module_mine.activity;

import android.content.Context;
import android.content.Intent;
import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import com.alritec.module_base.base_ac.BaseAc;
import com.alritec.module_base.base_api.client.ServiceProvider;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.UserStatus;
import com.alritec.module_base.base_im.common.ToastUtil;
import com.alritec.module_base.base_util.RouteNavigator;
import com.alritec.module_mine.R;
import com.alritec.module_network.api1.livedata.ResultCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.util.RequestBodies;

public class RNIdentificationNeedAc extends BaseAc {

    /**
     * Set from the "title" and "des" extras in initViews. The empty defaults only last until then,
     * because a missing extra yields null.
     */
    public String title = "";

    public String des = "";


    public static void start(Context context, String title, String des) {
        Intent intent = new Intent(context, RNIdentificationNeedAc.class);
        intent.putExtra("title", title);
        intent.putExtra("des", des);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_ac_real_name_idetification_need;
    }

    @Override
    public void initViews() {
        super.initViews();
        // Reads the extras directly, so the result is the same whether or not ARouter injection
        // ran first.
        title = getIntent().getStringExtra("title");
        des = getIntent().getStringExtra("des");

        findViewById(R.id.tvSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitIdentification();
            }
        });

        TextView tvContent = findViewById(R.id.tvContent);
        // A null title or des from a missing extra is passed straight to setText.
        tvTitle.setText(title);
        tvContent.setText(des);
    }

    private void submitIdentification() {
        // Paired with hideLoadingDialog in onFinish.
        showLoadingDialog();
        // The status query takes no parameters, so an empty map is sent.
        ArrayMap<String, Object> postMap = new ArrayMap<>();
        ServiceProvider.getConfigApi().getUserStatus(RequestBodies.create(postMap))
                .observe(this, new CommonBaseObserver<>(new ResultCallback() {
                    @Override
                    public void onSuccess(Object res) {
                        applyIdentificationStatus((ApiResponse<UserStatus>) res);
                    }

                    public void applyIdentificationStatus(ApiResponse<UserStatus> res) {
                        // isIdcardAuth picks the branch: true opens RNIdentificationStatusAc with
                        // getIdcardAuthStatus as its status code, and false routes to
                        // identification. This screen stays open in both cases.
                        if (res.getData().isIdcardAuth()) {
                            RNIdentificationStatusAc.start(RNIdentificationNeedAc.this, res.getData().getIdcardAuthStatus());
                        } else {
                            RouteNavigator.navigateToIdentification();
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        ToastUtil.show(RNIdentificationNeedAc.this, msg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        hideLoadingDialog();
                    }
                }));
    }
}
