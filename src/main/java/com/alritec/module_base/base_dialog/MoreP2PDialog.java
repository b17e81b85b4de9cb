/*
 * Bottom sheet of actions about another user: block, report or cancel. Blocking either sends the
 * request from here or dismisses and hands off to the listener. Reporting opens the report screen
 * for either the user or a separate target and then dismisses.
 */
package com.alritec.module_base.base_dialog;

import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alritec.module_base.R;
import com.alritec.module_base.base_api.client.ServiceProvider;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_im.common.ToastUtil;
import com.alritec.module_base.base_util.RouteNavigator;
import com.alritec.module_base.base_util.StringFormatUtils;
import com.alritec.module_base.report.ReportActivity;
import com.alritec.module_network.api1.livedata.ResultCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.util.RequestBodies;

import java.util.Map;

public class MoreP2PDialog extends BaseBottomDialog {

    private TextView blockView;
    private TextView reportView;
    private Button cancelButton;
    private String userId;
    /**
     * Empty by default. When the second constructor sets a non-empty value, reports go to this
     * target instead of to the user.
     */
    private String reportTargetId = "";
    private ActionListener actionListener;

    public interface ActionListener {
        void onBlock();
        void onReport();
    }

    public MoreP2PDialog(String userId) {
        this.userId = userId;
    }

    public MoreP2PDialog(String userId, String reportTargetId) {
        this.userId = userId;
        this.reportTargetId = reportTargetId;
    }

    public void setActionListener(ActionListener listener) {
        this.actionListener = listener;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_more_p2p;
    }

    @Override
    public void bindView(View view) {
        blockView = view.findViewById(R.id.tv_block);
        reportView = view.findViewById(R.id.tv_report);
        cancelButton = view.findViewById(R.id.btn_cancel);

        blockView.setOnClickListener(v -> {
            // A screen that listens asks its own confirmation before blocking.
            if (actionListener == null) {
                // Without a listener the request is sent here and the sheet stays open; the
                // request callbacks show the result as a toast.
                blockUser();
                return;
            }
            dismiss();
            actionListener.onBlock();
        });
        cancelButton.setOnClickListener(v -> dismiss());
        reportView.setOnClickListener(v -> {
            // The report type follows the chosen id: the user type goes with userId, and the
            // target type goes with reportTargetId.
            if (TextUtils.isEmpty(reportTargetId)) {
                RouteNavigator.navigateToReport(ReportActivity.getUserReportType(), userId);
            } else {
                RouteNavigator.navigateToReport(ReportActivity.getTargetReportType(), reportTargetId);
            }
            dismiss();
        });
    }

    private void blockUser() {
        setBlockStatus(true, userId);
    }

    private void setBlockStatus(boolean block, String userId) {
        // The body carries the flag and the user id after removePcPrefix. This dialog only ever
        // passes true.
        Map<String, Object> params = new ArrayMap<>();
        params.put("block", block);
        params.put("toUerId", StringFormatUtils.removePcPrefix(userId));
        
        // Observing with this dialog as lifecycle owner ties the response to the dialog's
        // lifecycle. showErrorMsg returns false, and onFail shows the server message itself after
        // the base handling.
        ServiceProvider.getConfigApi().opBlock(RequestBodies.create(params))
            .observe(this, new CommonBaseObserver<ApiResponse<Boolean>>(new ResultCallback<ApiResponse<Boolean>>() {
                @Override
                public boolean showErrorMsg() {
                    return false;
                }
                
                @Override
                public void onSuccess(ApiResponse<Boolean> response) {
                    ToastUtil.show(getContext(), "拉黑成功");
                }

                @Override
                public void onFail(String msg) {
                    super.onFail(msg);
                    ToastUtil.show(getContext(), msg);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }
            }));
    }
}
