/*
 * Lets the user edit a nickname passed in through the intent and save it. initViews fills the text
 * field with the passed value and turns the base activity's right-hand title view into a Save
 * button, enabled only while the field holds text. saveNickName posts the text to the user-update
 * endpoint and closes the screen once the reply reports success.
 */
package com.alritec.module_mine.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;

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

public class EditNickNameAc extends BaseAc {


    @BindView(R2.id.etName)
    EditText etName;

    /**
     * Initial nickname, read from the intent's content extra.
     */
    private String content = "";

    public static void launch(Context context, String content) {
        Intent intent = new Intent(context, EditNickNameAc.class);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_edit_nickname;
    }

    @Override
    public void initViews() {
        super.initViews();
        content = getIntent().getStringExtra("content");
        // The text is set before the watcher below is attached, so the Save button's enabled state
        // only starts tracking the text from the first edit.
        etName.setText(content);

        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveNickName();
            }
        });
        mTvRight.setTextColor(getResources().getColor(R.color.darkgrey_1));
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText("保存");
        // Padding is given in dp and converted to pixels for the current screen: 14 horizontally
        // and 6 vertically.
        mTvRight.setPadding(AutoSizeUtils.dp2px(getBaseContext(), 14), AutoSizeUtils.dp2px(getBaseContext(), 6), AutoSizeUtils.dp2px(getBaseContext(), 14), AutoSizeUtils.dp2px(getBaseContext(), 6));
        mTvRight.setBackgroundResource(R.drawable.common_button_style);
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                mTvRight.setEnabled(editable.length() > 0);
            }
        });
    }



    private void saveNickName() {
        Map<String, Object> params = new ArrayMap<>();
        // Sends the field's current text as is, under the nickname key.
        params.put("nickname", etName.getText().toString());
        ServiceProvider.getConfigApi().updateUser(RequestBodies.create(params)).observe(this, new CommonBaseObserver<>(new ResultCallback() {

            @Override
            public void onSuccess(Object o) {
                handleResult((ApiResponse) o);
            }

            public void handleResult(ApiResponse<Boolean> o) {
                // A reply without success leaves the screen open and shows nothing.
                if (o.isSuccess()) {
                    ToastUtil.show(EditNickNameAc.this, "修改成功");
                    finish();
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                // Failure messages are shown as a toast, and the screen stays open for another
                // try.
                ToastUtil.show(EditNickNameAc.this, msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        }));
    }


}
