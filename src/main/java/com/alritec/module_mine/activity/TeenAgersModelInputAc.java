/*
 * Teen-mode password gate that the back key cannot dismiss. The entered code is sent with opType
 * 2. On success a toast shows and the gate closes; on failure the server error is toasted and the
 * gate stays open. The left icon calls logout instead of going back, and the forgot link opens the
 * forgotten-password screen on top.
 */
package com.alritec.module_mine.activity;

import android.util.ArrayMap;
import android.view.View;

import com.alritec.module_base.base_ac.BaseAc;
import com.alritec.module_base.base_api.client.ServiceProvider;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_im.common.ToastUtil;
import com.alritec.module_mine.R;
import com.alritec.module_network.api1.livedata.ResultCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.util.RequestBodies;
import com.king.view.splitedittext.SplitEditText;

import java.util.Map;

public class TeenAgersModelInputAc extends BaseAc {

    private SplitEditText splitEditText;


    @Override
    public void initViews() {
        super.initViews();
        // Views are found by id here rather than through field binding.
        splitEditText = findViewById(R.id.splitEditText);
        findViewById(R.id.tvSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is sent as typed; this screen applies no length check before
                // submitting.
                String password = splitEditText.getText().toString();
                submitPassword(password);
            }
        });

        findViewById(R.id.ivLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Together with a successful submit, this is the way out the screen itself offers,
                // since the back key is swallowed.
                logout();
            }
        });

        findViewById(R.id.tvForgetPwd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TeenAgersForgetPwdAc.start(TeenAgersModelInputAc.this);
            }
        });
    }

    private void submitPassword(String password) {
        Map<String, Object> map = new ArrayMap<>();
        // opType 2 marks verification. It differs from the 0 and 1 that TeenAgersSetPwdAc sends to
        // disable and enable the mode.
        map.put("opType", 2);
        map.put("password", password);
        ServiceProvider.getConfigApi().teenagerOperate(RequestBodies.create(map))
                .observe(TeenAgersModelInputAc.this, new CommonBaseObserver<>(new ResultCallback() {

                    @Override
                    public void onSuccess(Object o) {
                        handleSubmitResult((ApiResponse<Boolean>) o);
                    }

                    @Override
                    public void onFail(String error) {
                        super.onFail(error);
                        ToastUtil.show(TeenAgersModelInputAc.this, error);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    public void handleSubmitResult(ApiResponse<Boolean> apiResponse) {
                        // Reaching onSuccess is enough: it shows 验证成功 ("verified") and closes the
                        // gate without reading the Boolean payload.
                        ToastUtil.show(TeenAgersModelInputAc.this, "验证成功");
                        TeenAgersModelInputAc.this.finish();
                    }
                }));
    }

    @Override
    public void onBackPressed() {
        //不允许返回
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_dialog_teenagers_input_pwd;
    }
}
