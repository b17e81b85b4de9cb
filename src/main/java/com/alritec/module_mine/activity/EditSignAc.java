/*
 * Lets the user edit a signature passed in through the intent and save it. initViews turns the
 * base activity's right-hand title view into a Save button. It then attaches a watcher that keeps
 * a length counter and the button's enabled state in step with the text, and finally fills the
 * field. saveSign posts the text to the user-update endpoint and closes the screen when the reply
 * reports success.
 */
package com.alritec.module_mine.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alritec.module_base.base_ac.BaseAc;
import com.alritec.module_base.base_api.client.ServiceProvider;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_im.common.ToastUtil;
import com.alritec.module_mine.R;
import com.alritec.module_mine.R2;
import com.alritec.module_network.util.RequestBodies;
import com.alritec.module_network.api1.livedata.ResultCallback;
import com.alritec.module_network.bean.ApiResponse;

import java.util.Map;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class EditSignAc extends BaseAc {

    @BindView(R2.id.etSign)
    EditText etSign;
    @BindView(R2.id.tvTextNumber)
    TextView tvTextNumber;

    /**
     * Initial signature, read from the intent's content extra.
     */
    private String sign = "";

    public static void launch(Context context, String content) {
        Intent intent = new Intent(context, EditSignAc.class);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_edit_sign;
    }

    @Override
    public void initViews() {
        super.initViews();
        sign = getIntent().getStringExtra("content");
        mTvRight.setTextColor(getResources().getColor(R.color.darkgrey_1));
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText("保存");
        mTvRight.setPadding(AutoSizeUtils.dp2px(getBaseContext(), 14), AutoSizeUtils.dp2px(getBaseContext(), 6), AutoSizeUtils.dp2px(getBaseContext(), 14), AutoSizeUtils.dp2px(getBaseContext(), 6));
        mTvRight.setBackgroundResource(R.drawable.common_button_style);
        etSign.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                mTvRight.setEnabled(editable.length() > 0);
                // Shows the current length out of 100; for example, twelve characters display as
                // 12/100. This watcher only displays the count.
                tvTextNumber.setText(editable.length() + "/100");
            }
        });

        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveSign();
            }
        });
        // Set last, after the watcher is attached, so the counter and the Save button's state
        // reflect the passed-in text straight away.
        etSign.setText(sign);
    }

    private void saveSign() {
        Map<String, Object> params = new ArrayMap<>();
        // Sends the current text under the signature key, using the same update call as the
        // nickname screen.
        params.put("signature", etSign.getText().toString());
        ServiceProvider.getConfigApi().updateUser(RequestBodies.create(params)).observe(this, new CommonBaseObserver<>(new ResultCallback() {

            @Override
            public void onSuccess(Object o) {
                handleResult((ApiResponse) o);
            }

            public void handleResult(ApiResponse<Boolean> o) {
                // Without success in the reply, the screen stays open and no message is shown.
                if (o.isSuccess()) {
                    ToastUtil.show(EditSignAc.this, "修改成功");
                    finish();
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                // Failure messages appear as a toast, and the user can retry.
                ToastUtil.show(EditSignAc.this, msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        }));
    }

}
