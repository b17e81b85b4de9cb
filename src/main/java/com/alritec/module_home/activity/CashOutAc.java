/*
 * Activity screen for withdrawing the user's cash balance to either an Alipay account or a bank
 * card. Setup wires the method toggle, the amount field and the submit button, then sends two
 * requests: one for the account balance, which is divided by 100 and shown with two decimals, and
 * one for the withdrawal settings, which prefill the name and account fields and choose the
 * starting method. The useAlipay flag is the shared state: the toggle, the settings response and
 * submitCashOut all read or write it, and refreshWayView renders it. Submitting checks the amount,
 * the name and the chosen method's account, posts a withdraw request, and reloads the balance when
 * it succeeds.
 */
package com.alritec.module_home.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alritec.module_base.base_ac.BaseAc;
import com.alritec.module_base.base_api.client.ServiceProvider;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.AccountInfoBean;
import com.alritec.module_base.base_api.res_data.CashOutInfoBean;
import com.alritec.module_base.base_im.common.ToastUtil;
import com.alritec.module_base.base_util.RouteNavigator;
import com.alritec.module_base.config2.AppConstants;
import com.alritec.module_home.R;
import com.alritec.module_home.R2;
import com.alritec.module_network.util.Logger;
import com.alritec.module_network.util.RequestBodies;
import com.alritec.module_network.api1.livedata.ResultCallback;
import com.alritec.module_network.bean.ApiResponse;

import java.text.DecimalFormat;
import java.util.Map;

public class CashOutAc extends BaseAc {

    /**
     * No extras are needed because the screen loads all of its data itself.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, CashOutAc.class));
    }

    /**
     * These fields are filled by CashOutAc_ViewBinding using the matching R.id values.
     */
    @BindView(R2.id.llSelect)
    LinearLayout llSelect;
    @BindView(R2.id.llCard)
    LinearLayout llCard;
    @BindView(R2.id.llZfb)
    LinearLayout llZfb;
    @BindView(R2.id.tvCashOut)
    TextView tvCashOut;
    @BindView(R2.id.etName)
    EditText etName;
    @BindView(R2.id.etCard)
    EditText etCard;
    @BindView(R2.id.etZFB)
    EditText etZFB;
    @BindView(R2.id.tvWay)
    TextView tvWay;

    /**
     * Alipay is the default until the settings response reports "bank" as the last withdrawal
     * type.
     */
    private boolean useAlipay = true;
    /**
     * Null until getWithdrawInfo succeeds; taps on the method toggle are ignored while it is null.
     */
    private CashOutInfoBean cashOutInfo;
    private TextView cashMoneyView;
    private EditText exchangeInput;
    /**
     * Kept in step with the amount field on every edit; it is 0 whenever the text is not a valid
     * int.
     */
    private int exchangeAmount;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_cash_out;
    }

    @Override
    public void initViews() {
        super.initViews();
        llSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.log("llSelect");
                if (cashOutInfo == null) {
                    Logger.log("mCashOutInfoBean == null");
                    return;
                }
                // The method only flips if the server enables the other one; otherwise a toast
                // explains that it is unsupported and the current choice stays. For example, on
                // Alipay with isShowBank() false, the bank-card toast shows and useAlipay stays
                // true.
                if (useAlipay) {
                    if (cashOutInfo.isShowBank()) {
                        useAlipay = false;
                    }else {
                        ToastUtil.show(CashOutAc.this, "不支持银行卡提现");
                        return;
                    }
                } else {
                    if (cashOutInfo.isShowAlipay()) {
                        useAlipay = true;
                    }else {
                        ToastUtil.show(CashOutAc.this, "不支持支付宝提现");
                        return;
                    }
                }
                // Only reached after an actual switch, so the view is redrawn only when the method
                // changed.
                refreshWayView();
            }
        });
        // These two views are looked up by hand instead of through @BindView.
        cashMoneyView = findViewById(R.id.tvCashMoney);
        exchangeInput = findViewById(R.id.etExchage);
        exchangeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // "150" gives 150, while "", "12.5" or a value beyond int range throw and fall
                    // back to 0, which submitCashOut then rejects.
                    exchangeAmount = Integer.parseInt(s.toString());
                }catch (Exception e){
                    exchangeAmount = 0;
                }
            }
        });
        // Both requests run without any set order between them, and each callback updates only its
        // own part of the screen.
        loadAccountInfo();
        loadCashOutInfo();

        tvCashOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitCashOut();
            }
        });
        mTvRight.setText("提现记录");
        // The records list opens as a web page at AppConstants.CASH_OUT_RECORDS instead of a
        // native screen.
        mTvRight.setOnClickListener(CashOutAc::openRecords);
    }

    private static void openRecords(View view) {
        RouteNavigator.openWeb(AppConstants.CASH_OUT_RECORDS);
    }

    /**
     * Shows only the input row for the selected method and labels it, so only one account field is
     * visible at a time.
     */
    private void refreshWayView() {
        if (useAlipay) {
            tvWay.setText("支付宝");
            llCard.setVisibility(View.GONE);
            llZfb.setVisibility(View.VISIBLE);
        } else {
            tvWay.setText("银行卡");
            llCard.setVisibility(View.VISIBLE);
            llZfb.setVisibility(View.GONE);
        }

    }

    private void submitCashOut() {
        // The checks run in this order: amount, then name, then the chosen method's account. The
        // first one that fails shows a toast and returns before any request is sent.
        if (exchangeAmount <= 0) {
            ToastUtil.show(this, "请选择需要提现的星币");
            return;
        }
        if (TextUtils.isEmpty(etName.getText().toString())) {
            ToastUtil.show(this, "请输入真实姓名");
            return;
        }
        // For Alipay with amount 150 this builds account = Alipay text, type = 0, itemId = -1,
        // amount = 150 and name = name text; a bank card sends type = 1 and the card text instead.
        Map<String,Object> params = new ArrayMap<>();
        if (useAlipay) {
            if (TextUtils.isEmpty(etZFB.getText().toString())) {
                ToastUtil.show(this, "请输入支付宝账号");
                return;
            }
            params.put("account", etZFB.getText().toString());
            params.put("type", 0);
        }else {
            if (TextUtils.isEmpty(etCard.getText().toString())) {
                ToastUtil.show(this, "请输入银行卡账号");
                return;
            }
            params.put("account", etCard.getText().toString());
            params.put("type", 1);
        }
        params.put("itemId", -1);
        params.put("amount",exchangeAmount);
        params.put("name",etName.getText().toString());
        ServiceProvider.getConfigApi().withdraw(RequestBodies.create(params))
                .observe(this, new CommonBaseObserver<ApiResponse<Boolean>>(new ResultCallback<ApiResponse<Boolean>>() {


                    @Override
                    public void onSuccess(ApiResponse<Boolean> data) {
                        ToastUtil.show(CashOutAc.this, "申请成功");
                        // The balance is reloaded so the shown cash reflects the request; the
                        // input fields are left as they are.
                        loadAccountInfo();
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        ToastUtil.show(CashOutAc.this, msg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                }));
    }

    private void loadCashOutInfo() {
        ServiceProvider.getConfigApi().getWithdrawInfo(RequestBodies.create(new ArrayMap<>()))
                .observe(this, new CommonBaseObserver<ApiResponse<CashOutInfoBean>>(new ResultCallback<ApiResponse<CashOutInfoBean>>() {


                    @Override
                    public void onSuccess(ApiResponse<CashOutInfoBean> data) {
                        cashOutInfo = data.getData();
                        if (cashOutInfo.getBankInfo() != null) {
                            etCard.setText(cashOutInfo.getBankInfo().getRealAccount());
                            etName.setText(cashOutInfo.getBankInfo().getRealName());
                        }
                        // When both infos are present this runs second, so the Alipay real name
                        // overwrites the bank one in etName.
                        if (cashOutInfo.getAlipayInfo() != null) {
                            etZFB.setText(cashOutInfo.getAlipayInfo().getRealAccount());
                            etName.setText(cashOutInfo.getAlipayInfo().getRealName());
                        }
                        // Only "bank" changes the selection; any other value leaves useAlipay as
                        // it already is.
                        if (cashOutInfo.getLastWithdrawType().equals("bank")) {
                            useAlipay = false;
                        }
                        // Renders the starting method even when it stayed on Alipay, so the rows
                        // match useAlipay after loading.
                        refreshWayView();
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        ToastUtil.show(CashOutAc.this, msg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                }));
    }

    private void loadAccountInfo() {
        ServiceProvider.getConfigApi().getAccountInfo(RequestBodies.create(new ArrayMap<>()))
                .observe(this, new CommonBaseObserver<ApiResponse<AccountInfoBean>>(new ResultCallback<ApiResponse<AccountInfoBean>>() {


                    @Override
                    public void onSuccess(ApiResponse<AccountInfoBean> data) {
                        // Casting to float before dividing keeps the fraction; e.g. cash 12345
                        // gives 123.45, and 5 shows as "0.05" through the "0.00" pattern.
                        float cashMoney = (float)data.getData().getCash()/100;
                        // 保留小数点
                        DecimalFormat decimalFormat=new DecimalFormat("0.00");
                        String format = decimalFormat.format(cashMoney);
                        cashMoneyView.setText(format+"");
                    }

                    // Unlike the other two requests, this callback does not override onFail.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                }));
    }
}
