/*
 * Bottom dialog for buying coins. bindView finds the views, registers the result receiver, picks
 * Alipay, then loads the product grid and the balance. Checking a payment box reloads the products
 * for that payType. Tapping a product calls onItemSelected through PayGoodsAdapter, which asks the
 * server for an order and passes it to the Alipay SDK on a worker thread or to the WeChat SDK.
 * Alipay results return through payHandler and WeChat results through PayResultReceiver. Both
 * reload the balance on success. The receiver must stay registered between bindView and
 * onDestroyView.
 */
package com.alritec.module_base.pay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.alritec.module_base.R;
import com.alritec.module_base.base_api.client.ServiceProvider;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.AccountInfoBean;
import com.alritec.module_base.base_api.res_data.AliPayBean;
import com.alritec.module_base.base_api.res_data.AliPayGoodsBean;
import com.alritec.module_base.base_api.res_data.AliPayItemBean;
import com.alritec.module_base.base_api.res_data.PayResult;
import com.alritec.module_base.base_api.res_data.WxPayBean;
import com.alritec.module_base.base_api.res_data.WxXcxPayBean;
import com.alritec.module_base.base_dialog.BaseBottomDialog;
import com.alritec.module_base.base_im.common.ToastUtil;
import com.alritec.module_base.base_util.DensityUtil;
import com.alritec.module_base.bus.LiveDataBus;
import com.alritec.module_base.config2.AppConstants;
import com.alritec.module_base.widget.GridSpacingItemDecoration;
import com.alritec.module_network.api1.livedata.ResultCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.util.AppInfo;
import com.alritec.module_network.util.RequestBodies;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PayDialog extends BaseBottomDialog implements View.OnClickListener, PayGoodsAdapter.OnItemSelectedListener {

    private RecyclerView payList;
    //当前选中的支付方式
    private int payType = 0;
    /**
     * The same list object is handed to goodsAdapter, so loadGoods must refill it in place rather
     * than assign a new list, or the grid would keep showing the old items.
     */
    private List<AliPayItemBean> goodsItems = new ArrayList<>();
    private PayGoodsAdapter goodsAdapter;
    private AliPayGoodsBean goodsBean;
    private AliPayItemBean selectedItem;

    private CheckBox wechatCheckBox;
    private CheckBox aliCheckBox;
    /**
     * Kept in a field so onDestroyView unregisters the exact instance that bindView registered.
     */
    PayResultReceiver payResultReceiver;

    private ImageView backButton;
    private TextView coinText;

    /**
     * Sent as "scene" with every order request. It stays the empty string when the no-arg
     * constructor is used.
     */
    public String scene = "";

    public PayDialog(String scene) {
        super();
        this.scene = scene;
    }

    public PayDialog() {
        super();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_pay;
    }


    /**
     * 处理支付宝异步返回
     */
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what == 1 is handled, the value payAli's worker thread puts on its message. The
            // no-arg Handler delivers on the Looper of the thread that built the dialog, so these
            // toasts do not run on the worker thread.
            switch (msg.what) {
                case 1: {
                    // msg.obj is the Map returned by PayTask.payV2 in payAli.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // The balance is reloaded only on "9000". The cancel and pending branches
                        // leave it as shown.
                        loadCoin();
                        ToastUtil.show(getContext(), "支付成功");
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "6001")) {
                            // "6001"  用户中途取消
                            ToastUtil.show(getContext(), "支付取消");
                        } else if (TextUtils.equals(resultStatus, "8000")) {
                            // "8000"  正在处理中
                            ToastUtil.show(getContext(), "支付结果确认中");
                        } else {
                            // Any other status lands here, including null, since
                            // TextUtils.equals(null, "9000") is false.
                            ToastUtil.show(getContext(), "支付失败");
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public void bindView(View v) {
        coinText = v.findViewById(R.id.tvCoin);
        payList = v.findViewById(R.id.rv_pay);
        wechatCheckBox = v.findViewById(R.id.select_wechat);
        aliCheckBox = v.findViewById(R.id.select_ali);
        backButton = v.findViewById(R.id.iv_back);

        backButton.setOnClickListener(this);

        wechatCheckBox.setOnClickListener(this);
        aliCheckBox.setOnClickListener(this);
        // Three columns with 10dp gaps. For example, seven products fill rows of 3, 3 and 1.
        payList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        payList.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtil.dp2px(10f), false));
        // The adapter gets the goodsItems reference itself. This dialog is its listener, so a
        // tapped product reaches onItemSelected.
        goodsAdapter = new PayGoodsAdapter(goodsItems, getContext());
        goodsAdapter.setItemListener(this);
        payList.setAdapter(goodsAdapter);

        IntentFilter intentFilter = new IntentFilter();
        // Only broadcasts whose action is exactly the app's package name followed by ".WeChatPay"
        // reach PayResultReceiver.
        intentFilter.addAction(getActivity().getPackageName() + ".WeChatPay");
        payResultReceiver = new PayResultReceiver();
        getActivity().registerReceiver(payResultReceiver, intentFilter);
        // payType must be set before loadGoods, because the product request carries it.
        payType = PayResultCode.PAY_TYPE_ALI;
        this.wechatCheckBox.setChecked(false);
        this.aliCheckBox.setChecked(true);
        loadGoods();
        loadCoin();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A click on a CheckBox toggles it before this listener runs. Setting both boxes here
        // keeps them exclusive, so tapping the already checked box leaves it checked.
        if (id == R.id.select_wechat) {
            payType = PayResultCode.PAY_TYPE_WECHAT;
            this.wechatCheckBox.setChecked(true);
            this.aliCheckBox.setChecked(false);
            // Products are fetched per payType, so switching method reloads the grid.
            loadGoods();
        }

        if (id == R.id.select_ali) {
            payType = PayResultCode.PAY_TYPE_ALI;
            this.wechatCheckBox.setChecked(false);
            this.aliCheckBox.setChecked(true);
            loadGoods();
        }

        if (id == R.id.iv_back) {
            dismiss();
        }

    }

    /**
     * 唤起小程序app
     *
     * @param item
     */
    private void payMiniProgram(AliPayItemBean item) {
        if (!AppInfo.isAppInstalled(getContext(), "com.tencent.mm")) {
            ToastUtil.show(getContext(), "未安装微信");
            return;
        }

        showLoading();
        // A new IWXAPI is created and registered on each call. It is stored in wxApi so the
        // success callback can send through it.
        wxApi = WXAPIFactory.createWXAPI(getContext(), null);

        wxApi.registerApp(AppConstants.WX_APP_ID);
        Map<String, Object> params = new ArrayMap<>();
        params.put("productId", item.getId());
        params.put("scene", scene);
        params.put("appId", AppConstants.WX_APP_ID);
        // The server answers with the mini program's id and page path, which fill the launch
        // request below. The loading shown above closes in onFinish.
        ServiceProvider.getFamilyApi().xcxPay(RequestBodies.create(params)).observe(PayDialog.this, new CommonBaseObserver<>(new ResultCallback<ApiResponse<WxXcxPayBean>>() {

            @Override
            public void onSuccess(ApiResponse<WxXcxPayBean> data) {
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = data.getData().getOriginalId(); // 填小程序原始id
                req.path = data.getData().getRouteUrl();    //拉起小程序页面的路径 String
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;//拉起小程序的类型
                wxApi.sendReq(req);
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
                ToastUtil.show(getContext(), message);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoading();
            }

            @Override
            public boolean showErrorMsg() {
                return false;
            }
        }));

    }

    @Override
    public void onItemSelected(AliPayItemBean bean) {
        this.selectedItem = bean;
        // A tap starts payment when Alipay (0) or WeChat is selected. For any other payType the
        // item is just stored in selectedItem.
        if (this.payType == PayResultCode.PAY_TYPE_ALI) {
            if (bean != null) {
                payAli(bean);
            }
        } else if (this.payType == PayResultCode.PAY_TYPE_WECHAT) {
            if (bean != null) {
                payWechat(bean);
            }
        }

    }

    /**
     * 拉起支付宝
     *
     * @param item
     */
    private void payAli(AliPayItemBean item) {
        // The loading shown here closes in onFinish below.
        showLoading();
        Map<String, Object> params = new ArrayMap<>();
        params.put("productId", item.getId());
        params.put("scene", scene);
        ServiceProvider.getFamilyApi().alipay(RequestBodies.create(params)).observe(PayDialog.this, new CommonBaseObserver<>(new ResultCallback<ApiResponse<AliPayBean>>() {

            @Override
            public void onSuccess(ApiResponse<AliPayBean> data) {
                // payV2 blocks until the Alipay flow ends, so it runs on a new thread. The result
                // goes back to payHandler with what = 1, the only case handleMessage handles.
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // A null response sends no message, so no result toast appears.
                        if (data == null) {
                            return;
                        }

                        // PayTask is built with the dialog's host activity.
                        PayTask alipay = new PayTask(PayDialog.this.getActivity());
                        // 调用支付接口，获取支付结果
                        Map<String, String> result = alipay.payV2(data.getData().getOrderStr(), true);

                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = result;
                        payHandler.sendMessage(msg);
                    }
                };

                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
                ToastUtil.show(getContext(), message);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoading();
            }

            @Override
            public boolean showErrorMsg() {
                return false;
            }
        }));
    }

    private IWXAPI wxApi;

    /**
     * 拉起微信
     *
     * @param item
     */
    private void payWechat(AliPayItemBean item) {
        // Shows a "WeChat not installed" toast and returns before any loading or request when the
        // package is absent.
        if (!AppInfo.isAppInstalled(getContext(), "com.tencent.mm")) {
            ToastUtil.show(getContext(), "未安装微信");
            return;
        }

        showLoading();
        // Recreated on each payment. The field holds whichever instance was made last.
        wxApi = WXAPIFactory.createWXAPI(getContext(), null);

        wxApi.registerApp(AppConstants.WX_APP_ID);

        Map<String, Object> params = new ArrayMap<>();
        params.put("productId", item.getId());
        params.put("scene", scene);
        params.put("appId", AppConstants.WX_APP_ID);
        ServiceProvider.getFamilyApi().wxPay(RequestBodies.create(params)).observe(PayDialog.this, new CommonBaseObserver<>(new ResultCallback<ApiResponse<WxPayBean>>() {

            @Override
            public void onSuccess(ApiResponse<WxPayBean> data) {

                // Every field except appId and packageValue comes from the server's order. Partner
                // id and timestamp are turned into strings with String.valueOf.
                PayReq payRequest = new PayReq();
                payRequest.appId = AppConstants.WX_APP_ID;
                // 微信支付分配的商户号
                payRequest.partnerId = String.valueOf(data.getData().getPartnerid());
                // 预支付交易会话ID
                payRequest.prepayId = data.getData().getPrepayid();
                // 扩展字段
                payRequest.packageValue = "Sign=WXPay";
                // 随机字符串
                payRequest.nonceStr = data.getData().getNoncestr();
                // 时间戳
                payRequest.timeStamp = String.valueOf(data.getData().getTimestamp());
                // 签名
                payRequest.sign = data.getData().getSign();
                // Nothing here reports the outcome. In this class the WeChat result is handled
                // only by PayResultReceiver.
                wxApi.sendReq(payRequest);
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
                ToastUtil.show(getContext(), message);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoading();
            }

            @Override
            public boolean showErrorMsg() {
                return false;
            }
        }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with registerReceiver in bindView. Moving either call without the other leaves the
        // receiver unbalanced.
        getActivity().unregisterReceiver(payResultReceiver);
    }

    private void loadCoin() {
        // The balance request sends an empty parameter map.
        ServiceProvider.getConfigApi().getAccountInfo(RequestBodies.create(new ArrayMap<>())).observe(PayDialog.this, new CommonBaseObserver<ApiResponse<AccountInfoBean>>(new ResultCallback<ApiResponse<AccountInfoBean>>() {
            @Override
            public void onSuccess(ApiResponse<AccountInfoBean> data) {
                // Appending "" turns the number into text, e.g. 120 shows as "120".
                PayDialog.this.coinText.setText(data.getData().getCoin() + "");
                // Publishes the new balance on the "USER_COIN" channel so other observers of that
                // key update too.
                LiveDataBus.getInstance().with("USER_COIN").setValue(data.getData().getCoin());
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        }));
    }

    private void loadGoods() {
        Map<String, Object> params = new ArrayMap<>();
        // "type" is always 1. "payType" is the method currently chosen, so the list matches the
        // checked box.
        params.put("type", 1);
        params.put("payType", this.payType);
        ServiceProvider.getFamilyApi().getProducts(RequestBodies.create(params)).observe(PayDialog.this, new CommonBaseObserver<ApiResponse<AliPayGoodsBean>>(new ResultCallback<ApiResponse<AliPayGoodsBean>>() {
            @Override
            public void onSuccess(ApiResponse<AliPayGoodsBean> data) {
                PayDialog.this.goodsBean = data.getData();
                // Cleared and refilled in place because goodsAdapter holds this same list.
                // notifyDataSetChanged then redraws the grid.
                PayDialog.this.goodsItems.clear();
                PayDialog.this.goodsItems.addAll(data.getData().getList());
                PayDialog.this.goodsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
                ToastUtil.show(getContext(), message);
            }

            @Override
            public boolean showErrorMsg() {
                return false;
            }
        }));
    }


    /**
     * 接收微信支付结果广播
     */
    class PayResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // A missing "result" extra counts as -1 and shows the failure toast. Codes other than
            // -1, -2 and 0 show nothing. These three values match PayResultCode's RESULT_*
            // constants.
            int code = intent.getIntExtra("result", -1);
            switch (code) {
                case -1:
                    ToastUtil.show(getContext(), "支付失败");
                    break;
                case -2:
                    ToastUtil.show(getContext(), "支付取消");
                    break;
                case 0:
                    // Reloads the balance before the success toast, as the Alipay path does.
                    loadCoin();
                    ToastUtil.show(getContext(), "支付成功");
                    break;
            }

        }
    }
}
