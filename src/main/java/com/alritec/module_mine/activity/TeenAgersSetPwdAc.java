/*
 * One password screen that serves both enabling and disabling teen mode, chosen by the actionType
 * extra. Disable mode swaps in unlock texts and hides the forgot link. In both modes, submit is
 * enabled only when exactly four characters are entered. The action value is sent as opType
 * together with the password. On success the shared UserInfoHolder flag is set to match, a toast
 * confirms, and the screen closes.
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
import com.alritec.module_base.base_im.common.ToastUtil;
import com.alritec.module_base.bus.UserInfoHolder;
import com.alritec.module_mine.R;
import com.alritec.module_mine.R2;
import com.alritec.module_network.api1.livedata.ResultCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.util.RequestBodies;
import com.king.view.splitedittext.SplitEditText;

import java.util.Map;

public class TeenAgersSetPwdAc extends BaseAc {
    @BindView(R2.id.splitEditText)
    SplitEditText splitEditText;

    @BindView(R2.id.tvPwdTitle)
    TextView tvPwdTitle;

    @BindView(R2.id.tvSubmit)
    TextView tvSubmit;

    @BindView(R2.id.tvForgetPwd)
    TextView tvForgetPwd;

    @BindView(R2.id.tvPwdDes)
    TextView tvPwdDes;

    /**
     * Overwritten from the intent in initViews, so this initializer matters only before that call.
     */
    private int actionType = ACTION_DISABLE;

    /**
     * These values are sent to the server as opType, so changing them changes the request.
     */
    public static final int ACTION_DISABLE = 0;
    public static final int ACTION_ENABLE = 1;

    public static void start(Context context, int actionType) {
        Intent intent = new Intent(context, TeenAgersSetPwdAc.class);
        intent.putExtra("actionType", actionType);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_teenagers_set_pwd;
    }

    @Override
    public void initViews() {
        super.initViews();
        // A missing extra means enable, even though the field starts as disable.
        actionType = getIntent().getIntExtra("actionType", ACTION_ENABLE);
        ivLeft.setImageResource(R.drawable.base_back_arrow_white);
        tvTitle.setTextColor(ColorUtils.getColor(R.color.darkgrey_10));

        // Enable mode keeps the layout's own texts and forgot link.
        if (actionType == ACTION_DISABLE) {
            tvPwdDes.setText("请输入青少年模式解锁密码");
            tvPwdTitle.setText("结束密码");
            tvForgetPwd.setVisibility(View.GONE);
            tvSubmit.setText("关闭青少年模式");
        }

        splitEditText.setOnTextInputListener(new SplitEditText.OnSimpleTextInputListener() {
            @Override
            public void onTextInputCompleted(String text) {

            }

            @Override
            public void onTextInputChanged(String text, int length) {
                super.onTextInputChanged(text, length);
                // Four is the full code length. After three characters submit stays disabled, the
                // fourth enables it, and deleting one disables it again.
                if (length == 4) {
                    tvSubmit.setEnabled(true);
                } else {
                    tvSubmit.setEnabled(false);
                }
            }
        });
    }

    @OnClick({R2.id.tvSubmit, R2.id.tvForgetPwd})
    public void onViewClicked(View view) {

        if (view == tvSubmit) {
            String password = splitEditText.getText().toString();
            submitPassword(password);
        }


        if (view == tvForgetPwd) {
            TeenAgersForgetPwdAc.start(this);
        }
    }

    private void submitPassword(String password) {
        Map<String, Object> map = new ArrayMap<>();
        // ACTION_ENABLE sends 1 and ACTION_DISABLE sends 0.
        map.put("opType", actionType);
        map.put("password", password);
        ServiceProvider.getConfigApi().teenagerOperate(RequestBodies.create(map))
                .observe(this, new CommonBaseObserver<>(new ResultCallback() {

                    @Override
                    public void onSuccess(Object o) {
                        handleResult((ApiResponse<Boolean>) o);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    // Returning false opts out through showErrorMsg; onErrorCode then toasts the
                    // server message itself.
                    @Override
                    public boolean showErrorMsg() {
                        return false;
                    }

                    @Override
                    public void onErrorCode(int code, String msg) {
                        super.onErrorCode(code, msg);
                        ToastUtil.show(TeenAgersSetPwdAc.this, msg);
                    }

                    public void handleResult(ApiResponse<Boolean> apiResponse) {

                        // The singleton holder's flag becomes false after a disable and true after
                        // an enable, with toasts 关闭成功 ("turned off") and 设置成功 ("set").
                        if (actionType == ACTION_DISABLE) {
                            UserInfoHolder.getInstance().setEnabled(false);
                            ToastUtil.show(TeenAgersSetPwdAc.this, "关闭成功");
                        } else {
                            UserInfoHolder.getInstance().setEnabled(true);
                            ToastUtil.show(TeenAgersSetPwdAc.this, "设置成功");
                        }
                        // When launched from TeenAgersAc, finishing brings that screen back, and
                        // its onResume refetches the status and relabels its button.
                        TeenAgersSetPwdAc.this.finish();
                    }
                }));
    }


}
