/*
 * Shows the outcome of real-name identification for a status code from the launching intent.
 * initViews picks the icon, label and visible views for codes 1, 0 and 2. Only code 1 shows the
 * content area and fetches the name and ID number to fill it. The submit button just closes the
 * screen.
 */
package com.alritec.module_mine.activity;

import android.content.Context;
import android.content.Intent;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alritec.module_base.base_ac.BaseAc;
import com.alritec.module_base.base_api.client.ServiceProvider;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.UserStatusInfoBean;
import com.alritec.module_base.base_im.common.ToastUtil;
import com.alritec.module_mine.R;
import com.alritec.module_mine.R2;
import com.alritec.module_network.api1.livedata.ResultCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.util.RequestBodies;

public class RNIdentificationStatusAc extends BaseAc {
    @BindView(R2.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R2.id.tvRealName)
    TextView tvRealName;
    @BindView(R2.id.tvRealCard)
    TextView tvRealCard;
    @BindView(R2.id.ivStatus)
    ImageView ivStatus;
    @BindView(R2.id.llContent)
    LinearLayout llContent;
    @BindView(R2.id.tvStatus)
    TextView tvStatus;

    /**
     * Defaults to 1, and initViews also falls back to 1 when the extra is missing. A plain launch
     * therefore shows the verified layout and sends the info request.
     */
    public int status = 1;

    public static void start(Context context, int status) {
        Intent starter = new Intent(context, RNIdentificationStatusAc.class);
        starter.putExtra("status", status);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_ac_real_name_idetification_success;
    }

    @Override
    public void initViews() {
        super.initViews();
        // A code other than 0, 1 or 2 matches no branch below, so the icon, text and visibility
        // stay as the layout defines them.
        status = getIntent().getIntExtra("status", 1);
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 1 = verified, 0 = in review, 2 = failed
        if (status == 1) {
            ivStatus.setImageResource(R.drawable.icon_real_name_idetification_success);
            tvStatus.setText("认证成功");
            tvSubmit.setVisibility(View.GONE);
            llContent.setVisibility(View.VISIBLE);
            // Only the verified state requests details, so tvRealName and tvRealCard stay unfilled
            // in the other states.
            loadRealNameInfo();
        } else if (status == 0) {
            ivStatus.setImageResource(R.drawable.icon_real_name_idetification_in_review);
            tvStatus.setText("审核中");
            llContent.setVisibility(View.GONE);
            tvSubmit.setVisibility(View.GONE);
        } else if (status == 2) {
            ivStatus.setImageResource(R.drawable.icon_real_name_idetification_faile);
            tvStatus.setText("认证失败");
            // Failed is the only branch that does not hide tvSubmit, so the close button keeps its
            // layout visibility.
            llContent.setVisibility(View.GONE);
        }
    }

    private void loadRealNameInfo() {
        // The details query takes no parameters, so an empty map is sent.
        ArrayMap<String, Object> arrayMap = new ArrayMap<>();
        ServiceProvider.getConfigApi().getIdcardInfo(RequestBodies.create(arrayMap)).observe(this, new CommonBaseObserver<>(new ResultCallback() {
            @Override
            public void onSuccess(Object res) {
                applyRealNameInfo((ApiResponse<UserStatusInfoBean>) res);
            }

            public void applyRealNameInfo(ApiResponse<UserStatusInfoBean> res) {
                // Name and ID number are shown exactly as returned, with no masking in this class.
                tvRealName.setText(res.getData().getName());
                tvRealCard.setText(res.getData().getIdcard());
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                ToastUtil.show(RNIdentificationStatusAc.this, msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        }));
    }
}
