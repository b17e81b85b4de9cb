/*
 * Screen for exchanging the account's cash balance for coins, either by picking a preset from a
 * three-column grid or by typing a whole amount. On creation it requests the exchange config,
 * which fills the balance text and the grid. After a successful exchange it requests account info
 * to refresh the balance. The preset (selectedItem) and the typed amount exclude each other:
 * picking a preset empties the input, and a typed or "exchange all" amount above 10 clears the
 * preset. The exchange button opens a confirmation dialog, and only its confirm button sends the
 * request.
 */
package com.alritec.module_home.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alritec.module_base.base_ac.BaseAc;
import com.alritec.module_base.base_api.client.ServiceProvider;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.AccountInfoBean;
import com.alritec.module_base.base_api.res_data.ExchangeConfigBean;
import com.alritec.module_base.base_api.res_data.ExchangeItemBean;
import com.alritec.module_base.base_dialog.CommonDialog;
import com.alritec.module_base.base_im.common.ToastUtil;
import com.alritec.module_base.base_util.DensityUtil;
import com.alritec.module_base.base_util.RouteNavigator;
import com.alritec.module_base.config2.AppConstants;
import com.alritec.module_base.widget.GridSpacingItemDecoration;
import com.alritec.module_home.R;
import com.alritec.module_home.adapters.ExchangeAdapter;
import com.alritec.module_network.api1.livedata.ResultCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.util.RequestBodies;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @description 兑换界面
 */
public class ExchangeAc extends BaseAc implements ExchangeAdapter.ItemClickListener2 {

    private RecyclerView recyclerView;

    private TextView cashMoneyText;

    private EditText amountInput;
    /**
     * Balance in whole units: cash divided by 100 with the remainder dropped. It gates the
     * exchange-all button.
     */
    private int cashAmount;
    private ExchangeAdapter adapter;

    /**
     * Typed amount; it is 0 when the input is empty or not an integer. It is used only while no
     * preset is selected.
     */
    private int amount;

    /**
     * Preset chosen in the grid, or null when the typed amount applies.
     */
    private ExchangeItemBean selectedItem;

    /**
     * Cleared and refilled in place by handleConfig, and walked by clearSelection to reset each
     * item's selected flag.
     */
    private List<ExchangeItemBean> items = new ArrayList<>();

    public static void start(Context context) {
        Intent intent = new Intent(context, ExchangeAc.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_exchange;
    }

    @Override
    public void initViews() {
        super.initViews();
        recyclerView = findViewById(R.id.rvGoods);
        cashMoneyText = findViewById(R.id.tvCashMoney);
        amountInput = findViewById(R.id.etExchage);
        adapter = new ExchangeAdapter();
        adapter.setListener(this);
        // Three columns scrolling vertically; the decoration below is also given 3 so its spacing
        // matches the span count.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtil.dp2px(9.0f), false));
        recyclerView.setAdapter(adapter);
        // The grid stays empty and the balance unset until this config request returns.
        loadExchangeConfig();

        mTvRight.setText("兑换记录");
        mTvRight.setOnClickListener((v) -> {
            openExchangeRecord(v);
        });

        findViewById(R.id.tvExchange).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A selected preset always wins over a typed amount. With no preset, itemId -1
                // marks a free amount, and the pair (0, -1) is rejected in confirmExchange.
                if (selectedItem != null) {
                    confirmExchange(selectedItem.getTargetValue(), selectedItem.getItemId());
                } else {
                    confirmExchange(amount, -1);
                }
            }
        });

        findViewById(R.id.tvExchangeAll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only balances above 10 units fill the input; for example, a cash of 1050 gives
                // cashAmount 10, and the tap does nothing. Setting the text also fires the watcher
                // below, which reparses the same number.
                if (cashAmount > 10) {
                    clearSelection();
                    amount = cashAmount;
                    amountInput.setText("" + cashAmount);
                }
            }
        });

        amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Empty or non-numeric text throws NumberFormatException, and amount becomes
                    // 0. Values of 10 or less are stored but leave any preset selected, so the
                    // exchange button still uses the preset.
                    amount = Integer.parseInt(s.toString());
                    if (amount > 10) {
                        clearSelection();
                    }
                } catch (Exception e) {
                    amount = 0;
                }
            }
        });
    }

    /**
     * The clicked view is not used; the record list opens as a web page through the shared
     * navigator.
     */
    private static void openExchangeRecord(View v) {
        RouteNavigator.openWeb(AppConstants.EXCHANGE_RECORD_URL);
    }

    /**
     * Posts an empty body and observes the result against this activity's lifecycle.
     */
    private void loadExchangeConfig() {
        ArrayMap<String, Object> body = new ArrayMap<>();
        ServiceProvider.getWalletApi()
                .getWithdrawConfig(RequestBodies.create(body))
                .observe(this, new CommonBaseObserver<ApiResponse<ExchangeConfigBean>>(new ResultCallback<ApiResponse<ExchangeConfigBean>>() {
                    @Override
                    public void onSuccess(ApiResponse<ExchangeConfigBean> result) {
                        handleConfig(result);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public boolean showErrorMsg() {
                        // Returns false; onFail below shows failures as a toast on this screen.
                        return false;
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        ToastUtil.show(ExchangeAc.this, msg);
                    }
                }));
    }

    /**
     * Refreshes only the balance text and cashAmount; the grid is left as it is. No failure
     * override is given, so errors follow CommonBaseObserver's own handling.
     */
    private void loadAccountInfo() {
        ArrayMap<String, Object> body = new ArrayMap<>();
        ServiceProvider.getConfigApi()
                .getAccountInfo(RequestBodies.create(body))
                .observe(this, new CommonBaseObserver<ApiResponse<AccountInfoBean>>(new ResultCallback<ApiResponse<AccountInfoBean>>() {
                    @Override
                    public void onSuccess(ApiResponse<AccountInfoBean> result) {
                        handleAccount(result);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                }));
    }

    /**
     * For a preset, amount is the item's target value and itemId is its id; for a typed amount,
     * itemId is -1.
     */
    private void exchange(int amount, int itemId) {
        Map<String, Object> body = new ArrayMap<>();
        body.put("amount", amount);
        body.put("itemId", itemId);
        ServiceProvider.getWalletApi()
                .withdrawCoin(RequestBodies.create(body))
                .observe(this, new CommonBaseObserver<ApiResponse<Boolean>>(new ResultCallback<ApiResponse<Boolean>>() {
                    @Override
                    public void onSuccess(ApiResponse<Boolean> result) {
                        handleExchange(result);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public boolean showErrorMsg() {
                        return false;
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        ToastUtil.show(ExchangeAc.this, msg);
                    }
                }));
    }

    private void handleConfig(ApiResponse<ExchangeConfigBean> raw) {
        // Example: a cash of 1234 gives cashAmount 12 and the text "12.34".
        cashAmount = raw.getData().getCash() / 100;
        // This local float shadows the field and is used only for the two-decimal display.
        float cashAmount = raw.getData().getCash() / 100.0f;
        DecimalFormat df = new DecimalFormat("0.00");
        String amount = df.format(cashAmount);
        cashMoneyText.setText("" + amount);
        items.clear();
        items.addAll(raw.getData().getToCoinConfig());
        adapter.setNewInstance(items);
    }

    /**
     * Same balance steps as handleConfig; for example, a cash of 999 gives cashAmount 9, so
     * "exchange all" stays inactive.
     */
    private void handleAccount(ApiResponse<AccountInfoBean> raw) {
        cashAmount = raw.getData().getCash() / 100;
        float cashAmount = raw.getData().getCash() / 100.0f;
        DecimalFormat df = new DecimalFormat("0.00");
        String amount = df.format(cashAmount);
        cashMoneyText.setText("" + amount);
    }

    /**
     * The Boolean payload is not inspected; any success callback triggers a balance reload.
     */
    private void handleExchange(ApiResponse<Boolean> raw) {
        loadAccountInfo();
    }

    @Override
    public void onItemSelected(ExchangeItemBean item) {
        // Emptying the input fires the watcher, where parsing "" fails and amount is set to 0
        // again. Since 0 is not above 10, the watcher does not clear the selection, and the preset
        // is assigned afterwards.
        amount = 0;
        amountInput.setText("");
        selectedItem = item;
    }

    /**
     * Resets every item's selected flag and redraws the whole grid.
     */
    private void clearSelection() {
        selectedItem = null;
        for (ExchangeItemBean item : items) {
            item.setSelected(false);
        }
        adapter.notifyDataSetChanged();
    }

    private void confirmExchange(int amount, int itemId) {
        // Rejects only when both the amount and the item id are non-positive; a preset always
        // reaches the dialog.
        if (itemId <= 0 && amount <= 0) {
            ToastUtil.show(this, "请选择需要兑换的星币");
            return;
        }

        CommonDialog dialog = new CommonDialog(this);
        dialog.setTitle("温馨提示");
        dialog.setContent("确认将【" + amount + "星币】兑换成星币？");
        // The listener captures the effectively final parameters, so the request uses the values
        // from when the dialog opened, even if the input changes later.
        dialog.setRightButton("确定兑换", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                exchange(amount, itemId);
            }
        });

        // Cancel only closes the dialog; no request is sent.
        dialog.setLeftButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
