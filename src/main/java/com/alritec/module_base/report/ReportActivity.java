/*
 * Report screen. initViews reads type and id from the intent, normalizes type, shows the target-id
 * field only when no id came in, and starts loading the reason list into a RadioGroup. submit
 * checks the target and the chosen reason, builds a parameter map whose target key depends on
 * type, and posts it as a request body through the config API while a loading dialog shows. A
 * successful report shows the server's message or a default toast and closes the screen.
 */
package com.alritec.module_base.report;

import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alritec.module_base.R;
import com.alritec.module_base.base_ac.BaseAc;
import com.alritec.module_base.base_api.client.ServiceProvider;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.ReportReasonBean;
import com.alritec.module_base.base_im.common.ToastUtil;
import com.alritec.module_base.base_util.ClickGuard;
import com.alritec.module_base.base_util.StringFormatUtils;
import com.alritec.module_network.api1.livedata.ResultCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.util.RequestBodies;

import java.util.List;
import java.util.Map;

/**
 * 举报页（路由 /module_base/REPORT，String 参数 type、id）
 * type 决定举报对象：房间举报 roomId，其余都按用户举报（目标用户 id）。
 * id 为空时（如"我的"页入口）由用户自己填写被举报用户 ID。
 */
public class ReportActivity extends BaseAc {

    private static final String ROUTE_PATH = "/module_base/REPORT";
    private static final String TYPE_USER = "1";
    private static final String TYPE_ROOM = "2";
    private static final String TYPE_TARGET = "3";

    /**
     * Callers pass the values from these getters as the type extra, and any other value falls back
     * to a user report.
     */
    public static String getUserReportType() {
        return TYPE_USER;
    }

    public static String getTargetReportType() {
        return TYPE_TARGET;
    }

    public static String getRoomReportType() {
        return TYPE_ROOM;
    }

    public static String getRoutePath() {
        return ROUTE_PATH;
    }

    private String type;
    private String id;
    private RadioGroup rgReason;
    private EditText etTargetId;
    private EditText etContent;

    @Override
    protected int getLayoutId() {
        return R.layout.base_ac_report;
    }

    @Override
    public void initViews() {
        super.initViews();
        // Both extras may be null: type then becomes TYPE_USER below, and an empty id makes the
        // input field visible.
        type = getIntent().getStringExtra("type");
        id = getIntent().getStringExtra("id");
        // 未知类型（包括调用方传入的路由路径）按用户举报处理
        if (!TYPE_ROOM.equals(type) && !TYPE_TARGET.equals(type)) {
            type = TYPE_USER;
        }
        rgReason = findViewById(R.id.rgReason);
        etTargetId = findViewById(R.id.etTargetId);
        etContent = findViewById(R.id.etContent);
        etTargetId.setVisibility(TextUtils.isEmpty(id) ? View.VISIBLE : View.GONE);
        findViewById(R.id.tvSubmit).setOnClickListener(v -> submit());
        // Reasons are loaded only after the views are found because the callback fills rgReason.
        loadReasons();
    }

    /** 举报原因列表：每条一个单选项，选项 id 即原因 id */
    private void loadReasons() {
        ServiceProvider.getConfigApi().getReportReasonList().observe(this,
                new CommonBaseObserver<>(new ResultCallback<ApiResponse<List<ReportReasonBean>>>() {
                    @Override
                    public void onSuccess(ApiResponse<List<ReportReasonBean>> response) {
                        // Clears the old buttons first so that a repeated success does not
                        // duplicate the options.
                        rgReason.removeAllViews();
                        if (response.getData() == null) {
                            return;
                        }
                        for (ReportReasonBean reason : response.getData()) {
                            RadioButton button = new RadioButton(ReportActivity.this);
                            // generateViewId gives each button a unique id, which lets
                            // getCheckedRadioButtonId and findViewById locate it in submit.
                            button.setId(View.generateViewId());
                            // The bean rides on the tag, and submit reads the reason id and name
                            // from it rather than from the button text.
                            button.setTag(reason);
                            button.setText(reason.getName());
                            rgReason.addView(button);
                        }
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        ToastUtil.show(ReportActivity.this, errorMsg);
                    }
                }));
    }

    private void submit() {
        // A passed-in id wins over the typed field; for example, with id null and the field
        // holding "  123 ", target becomes "123".
        String target = TextUtils.isEmpty(id) ? etTargetId.getText().toString().trim() : id;
        if (TextUtils.isEmpty(target)) {
            ToastUtil.show(this, TYPE_ROOM.equals(type) ? "请输入被举报房间ID" : "请输入被举报用户ID");
            return;
        }
        // With nothing chosen, getCheckedRadioButtonId is -1, findViewById returns null, and the
        // check below rejects it.
        View checked = rgReason.findViewById(rgReason.getCheckedRadioButtonId());
        if (checked == null || !(checked.getTag() instanceof ReportReasonBean)) {
            ToastUtil.show(this, "请选择举报原因");
            return;
        }
        // The fast-click guard runs only after validation passes, so the error toasts still show
        // on every tap.
        if (ClickGuard.isFastClick()) {
            return;
        }
        ReportReasonBean reason = (ReportReasonBean) checked.getTag();
        Map<String, Object> params = new ArrayMap<>();
        // type is one of the three known codes here because initViews normalized it.
        params.put("type", type);
        if (TYPE_ROOM.equals(type)) {
            params.put("roomId", target);
        } else {
            // User and target reports send toUserId with the prefix removed by removePcPrefix,
            // while room reports send target unchanged as roomId.
            params.put("toUserId", StringFormatUtils.removePcPrefix(target));
        }
        params.put("reasonId", reason.getId());
        params.put("reason", reason.getName());
        params.put("content", etContent.getText().toString().trim());
        // The dialog is hidden in the onFinish callback below.
        showLoadingDialog();
        ServiceProvider.getConfigApi().reportUser(RequestBodies.create(params)).observe(this,
                new CommonBaseObserver<>(new ResultCallback<ApiResponse<String>>() {
                    @Override
                    public void onSuccess(ApiResponse<String> response) {
                        ToastUtil.show(ReportActivity.this,
                                TextUtils.isEmpty(response.getData()) ? "举报成功" : response.getData());
                        // The screen closes only on success; on failure the form stays filled so
                        // the user can submit again.
                        finish();
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        ToastUtil.show(ReportActivity.this, errorMsg);
                    }

                    @Override
                    public void onFinish() {
                        hideLoadingDialog();
                    }
                }));
    }
}
