/*
 * Runs the top-up payment screen. It loads recharge tiers from the server into a three-column
 * grid, and when the user picks a tier with the agreement box ticked it asks the server what must
 * happen next: order directly, pass face verification first, or enter ID details. Orders go
 * through createOrder, which either sends a WeChat Pay request or opens a web page, depending on
 * the tier's third-party type. WeChat results come back through PayResultReceiver and Alipay
 * results through resultHandler on the main thread, and a success in either path re-fetches the
 * account so the coin balance reaches the "USER_COIN" LiveDataBus channel. The receiver is
 * registered in initViews and unregistered in onDestroy, so the two must stay paired.
 */
package com.alritec.module_base.pay;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.alritec.module_base.bus.LiveDataBus;
import com.alritec.module_base.R;
import com.alritec.module_base.base_ac.BaseAc;
import com.alritec.module_base.base_api.client.ServiceProvider;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.AccountInfoBean;
import com.alritec.module_base.base_api.res_data.AliPayBean;
import com.alritec.module_base.base_api.res_data.AliPayItemBean;
import com.alritec.module_base.base_api.res_data.CertifyIdBean;
import com.alritec.module_base.base_api.res_data.PayAllInOne;
import com.alritec.module_base.base_api.res_data.PayMent;
import com.alritec.module_base.base_api.res_data.PayMentBean;
import com.alritec.module_base.base_api.res_data.PayResult;
import com.alritec.module_base.base_api.res_data.WxPayBean;
import com.alritec.module_base.base_im.common.ToastUtil;
import com.alritec.module_base.base_util.DensityUtil;
import com.alritec.module_base.base_util.DialogHelper;
import com.alritec.module_base.base_util.GlideUtil;
import com.alritec.module_base.base_util.RouteNavigator;
import com.alritec.module_base.config2.AppConstants;
import com.alritec.module_base.widget.GridSpacingItemDecoration;
import com.alritec.module_network.api1.livedata.ResultCallback;
import com.alritec.module_network.util.Logger;
import com.alritec.module_network.util.RequestBodies;
import com.alritec.module_network.bean.ApiResponse;
import com.pay.paytypelibrary.base.OrderInfo;
import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk;
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener;
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyResultListener;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult;
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

/** 充值支付页 */
public class PayAc extends BaseAc implements View.OnClickListener, PayMentsAdapter.OnPaymentSelectedListener {
    /**
     * Log tag, used mainly by the face-verification callbacks and by the error-code hook in
     * startFaceVerify.
     */
    private static final String TAG = "PayAc";
    public static final String SELECTED_POSITION_KEY = "TAG_SELECTED_POSITION";


    @Override
    protected void onResume() {
        super.onResume();
        // The account is fetched again on every resume, so the balance on the "USER_COIN" channel
        // catches up after the user returns from an external payment app or another screen.
        refreshCoin();
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_ac_pay;
    }


    /**
     * This one list instance is shared with paymentAdapter. loadPayMents clears and refills it in
     * place and then calls notifyDataSetChanged, so assigning a new list here would leave the
     * adapter showing stale data.
     */
    private List<PayMent> payments = new ArrayList<>();

    private RecyclerView paymentRecycler;
    private PayMentsAdapter paymentAdapter;
    private ImageView payWayIcon;
    private CheckBox agreementCheckBox;

    @Override
    public void initViews() {
        super.initViews();

        paymentRecycler = findViewById(R.id.rv_pay);
        payWayIcon = findViewById(R.id.iv_pay_way);
        agreementCheckBox = findViewById(R.id.selectRechargeAgreement);

        // The grid has three columns, and the item decoration on the next line is given the same
        // count of 3. The two numbers must stay equal or the spacing will not line up with the
        // columns.
        paymentRecycler.setLayoutManager(new GridLayoutManager(this, 3));

        //间隔
        paymentRecycler.addItemDecoration(new GridSpacingItemDecoration(3, UIUtil.dip2px(this, 12), false));
        // The adapter is built on the payments list before that list is filled. The rows appear
        // only once loadPayMents refills it and notifies the adapter.
        paymentAdapter = new PayMentsAdapter(payments, this);
        // A tap on a tier comes back to onPaymentSelected, which is where the whole payment flow
        // starts.
        paymentAdapter.setItemListener(this);
        paymentRecycler.setAdapter(paymentAdapter);

        /* 注册广播 */
        IntentFilter intentFilter = new IntentFilter();
        // The action is the package name plus ".WeChatPay". Whatever sends the WeChat result must
        // use exactly this string, or the receiver will not fire.
        intentFilter.addAction(getPackageName() + ".WeChatPay");
        payResultReceiver = new PayResultReceiver();
        // RECEIVER_NOT_EXPORTED exists from API 33 and limits delivery to broadcasts sent from
        // inside this app. Older versions fall back to the overload without flags.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(payResultReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(payResultReceiver, intentFilter);
        }

        // The pay-method icon is loaded with the WeChat drawable at 16dp.
        GlideUtil.getInstance().loadResourceSized(payWayIcon, R.drawable.icon_wechat, DensityUtil.dp2px(16));

        // This runs asynchronously, so the grid stays empty until the server replies.
        loadPayMents();
        findViewById(R.id.tvPayXy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteNavigator.openWebWithTitle("https://static.example/agreements/rechargeAgreement.html","充值协议");
            }
        });
        findViewById(R.id.btm_agreen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the surrounding row flips the checkbox, which makes the whole row act as
                // a toggle.
                agreementCheckBox.setChecked(!agreementCheckBox.isChecked());
            }
        });
        findViewById(R.id.cl_choose_recharge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same agreement check is repeated in onPaymentSelected. Both places block the
                // action until the box is ticked.
                if(!agreementCheckBox.isChecked()){
                    ToastUtil.show(PayAc.this,"请勾选充值协议");
                    return;
                }

            }
        });

    }


    /**
     * Posts the amount as "rechargeAmount" to the next-step endpoint that onPaymentSelected also
     * calls. On failure it hides the loading dialog and shows the server message.
     */
    private void checkRechargeAmount(String amount){
        Map<String,String> params = new ArrayMap<>();
        params.put("rechargeAmount",amount);
        ServiceProvider.getConfigApi().getNextRechargeStep(params)
                .observe(this, new CommonBaseObserver<>(new ResultCallback<ApiResponse<Integer>>() {
                    @Override
                    public void onSuccess(ApiResponse<Integer> data) {
                            handleResponse(data);
                    }

                    public void handleResponse(ApiResponse<Integer> response) {
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        hideLoadingDialog();
                        ToastUtil.show(PayAc.this,msg);
                    }
                }));
    }

    private void loadPayMents() {
        // The request is sent with an empty parameter map.
        ArrayMap<String, String> params = new ArrayMap<>();
        ServiceProvider.getFamilyApi().getPayments(params)
                .observe(this, new CommonBaseObserver<>(new ResultCallback<ApiResponse<PayMentBean>>() {
                    @Override
                    public void onSuccess(ApiResponse<PayMentBean> data) {
                        handleResponse(data);
                    }

                    public void handleResponse(ApiResponse<PayMentBean> response) {
                        payments.clear();
                        // Only the wechat group of the response fills the grid, so the tier
                        // objects that reach onPaymentSelected all come from that group.
                        payments.addAll(response.getData().getWechat());
                        paymentAdapter.notifyDataSetChanged();
                    }


                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        ToastUtil.show(PayAc.this,msg);
                    }
                }));
    }

    /**
     * Sends the product id to the server, which answers with an order string. That string goes to
     * the Alipay PayTask on a worker thread, and the outcome comes back to the main thread through
     * resultHandler.
     */
    private void payByAlipay(AliPayItemBean aliPayItemBean) {
        showLoadingDialog();
        Map<String, Object> params = new ArrayMap<>();
        params.put("productId", aliPayItemBean.getId());
        ServiceProvider.getFamilyApi().alipay(RequestBodies.create(params))
                .observe(this, new CommonBaseObserver<>(new ResultCallback<ApiResponse<AliPayBean>>() {
                    @Override
                    public boolean showErrorMsg() {
                        return false;
                    }

                    @Override
                    public void onSuccess(ApiResponse<AliPayBean> data) {
                        handleResponse(data);
                    }

                    public void handleResponse(ApiResponse<AliPayBean> response) {

                        final Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                // The null check runs inside the runnable, so an empty response
                                // starts the thread but does nothing else.
                                if (response != null && response.getData() != null) {
                                    PayTask alipay = new PayTask(PayAc.this);
                                    // payV2 returns only when the payment flow ends, handing back
                                    // the raw result map that resultHandler wraps in PayResult.
                                    // The second argument asks the SDK to show its own loading
                                    // view.
                                    Map<String, String> result = alipay.payV2(response.getData().getOrderStr(), true);
                                    Message msg = new Message();
                                    // The value 1 is the only what code that resultHandler
                                    // handles, so the two must match.
                                    msg.what = 1;
                                    msg.obj = result;
                                    // The message moves the result back to the thread that owns
                                    // resultHandler, because the toasts and setResult it triggers
                                    // must run on the UI thread.
                                    resultHandler.sendMessage(msg);
                                }
                            }
                        };

                        // 必须异步调用
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();

                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);

                        ToastUtil.show(PayAc.this,msg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // The loading dialog is hidden here rather than in onSuccess, so it closes
                        // when the request finishes.
                        hideLoadingDialog();
                    }
                }));
    }


    /**
     * This field is reassigned on each WeChat payment, in payByWeChat and in createOrder. It keeps
     * only the most recent API instance.
     */
    private IWXAPI wxApi;

    private void payByWeChat(AliPayItemBean aliPayItemBean) {
        showLoadingDialog();
        Map<String, Object> params = new ArrayMap<>();
        params.put("productId", aliPayItemBean.getId());
        // The request carries the product id and an appId field.
        params.put("appId", "");
        ServiceProvider.getFamilyApi().wxPay(RequestBodies.create(params))
                .observe(this, new CommonBaseObserver<>(new ResultCallback<ApiResponse<WxPayBean>>() {
                    @Override
                    public boolean showErrorMsg() {
                        return false;
                    }

                    @Override
                    public void onSuccess(ApiResponse<WxPayBean> data) {
                        handleResponse(data);
                    }

                    public void handleResponse(ApiResponse<WxPayBean> response) {
                        if (response != null && response.getData() != null) {

                            // The API is created without an app id, and the app id returned by the
                            // server is registered on the next line before any request is sent.
                            wxApi = WXAPIFactory.createWXAPI(PayAc.this, null);
                            wxApi.registerApp(response.getData().getAppid());
                            PayReq payReq = new PayReq();
                            payReq.appId = response.getData().getAppid();
                            payReq.partnerId = String.valueOf(response.getData().getPartnerid());
                            payReq.prepayId = response.getData().getPrepayid();
                            // The package value here is fixed, while createOrder takes the package
                            // value from the server response instead.
                            payReq.packageValue = "Sign=WXPay";
                            payReq.nonceStr = response.getData().getNoncestr();
                            payReq.timeStamp = String.valueOf(response.getData().getTimestamp());
                            payReq.sign = response.getData().getSign();
                            // sendReq only hands the request to WeChat. The payment result arrives
                            // later as a broadcast to PayResultReceiver, not through this
                            // callback.
                            wxApi.sendReq(payReq);
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);

                        ToastUtil.show(PayAc.this,msg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        hideLoadingDialog();
                    }
                }));
    }

    /**
     * Created and registered in initViews, and released in onDestroy.
     */
    PayResultReceiver payResultReceiver;

    @Override
    protected void onDestroy() {
        // Unregistering here balances the registration in initViews. If initViews had not run,
        // this field would be null when it is passed in.
        unregisterReceiver(payResultReceiver);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Turns the integer "result" extra of the WeChat broadcast into a toast. The value 0 also
     * refreshes the coin balance, while -1 and -2 only inform the user; any other value is ignored
     * without a message.
     */
    class PayResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // When the "result" extra is missing, the default of -1 makes the broadcast count as a
            // failure.
            int result = intent.getIntExtra("result", -1);
            switch (result) {
                case 0:
                    refreshCoin();
                    ToastUtil.show(PayAc.this,"支付成功");
                    onPaySuccess();
                    break;
                case -1:
                    //支付失败
                    ToastUtil.show(PayAc.this,"支付失败");
                    break;
                case -2:
                    //支付取消
                    ToastUtil.show(PayAc.this,"支付取消");
                    break;
            }

        }
    }

    /**
     * A Handler built with no Looper binds to the thread that creates the activity, which is the
     * main thread, so handleMessage can touch the UI.
     */
    private Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // PayResult wraps the map returned by payV2 and exposes the status and result
                    // fields read below.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        refreshCoin();
                        ToastUtil.show(PayAc.this,"支付成功");
                        onPaySuccess();
                        // RESULT_OK is set only in this Alipay success branch; the WeChat success
                        // path in PayResultReceiver does not set a result.
                        setResult(RESULT_OK);

                    } else {
                        // Status "6001" shows a cancel message and "8000" shows a pending message.
                        // Every other status that is not "9000" is treated as a failure.
                        if (TextUtils.equals(resultStatus, "6001")) {

                            ToastUtil.show(PayAc.this,"支付取消");
                        } else if (TextUtils.equals(resultStatus, "8000")) {

                            ToastUtil.show(PayAc.this,"支付结果确认中");
                        } else {

                            ToastUtil.show(PayAc.this,"支付失败");
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Posts the paid amount, payment type, third-party type and third-party id of the chosen tier.
     * The tier's type then decides the next step: 1000 sends a WeChat Pay request built from the
     * returned clientPaymentInfo, and 1010 opens the returned qrData in a web page. The loading
     * dialog is hidden inside each of those branches and in onFail.
     */
    public void createOrder(PayMent aliPayItemBean) {
        showLoadingDialog();
        Map<String, Object> paramsMap = new ArrayMap<>();
        paramsMap.put("amountPaidInYuan", aliPayItemBean.getRechargeLevel());//实付金额
        paramsMap.put("paymentType", aliPayItemBean.getPaymentType());//支付方式
        paramsMap.put("rechargeThirdPartyType", aliPayItemBean.getRechargeThirdPartyType());
        paramsMap.put("rechargeThirdPartyId", aliPayItemBean.getRechargeThirdPartyId());
        ServiceProvider.getFamilyApi().payAllInOne(RequestBodies.create((paramsMap)))
                .observe(this, new CommonBaseObserver<>(new ResultCallback<ApiResponse<PayAllInOne>>() {
                    @Override
                    public void onSuccess(ApiResponse<PayAllInOne> data) {
                        handleResponse(data);
                    }

                    public void handleResponse(ApiResponse<PayAllInOne> response) {
                        // The branch is chosen from the tier the user selected, not from any field
                        // of the server response.
                        switch (aliPayItemBean.getRechargeThirdPartyType()) {
                            case 1000: {
                                hideLoadingDialog();
                                // Every level of the response is checked for null before it is
                                // read. A response with any of these parts missing closes the
                                // dialog and sends nothing.
                                if (response != null && response.getData() != null && response.getData().getClientPaymentInfo()!=null && response.getData().getClientPaymentInfo().getAppid() != null) {
                                    wxApi = WXAPIFactory.createWXAPI(PayAc.this, null);
                                    wxApi.registerApp(response.getData().getClientPaymentInfo().getAppid());
                                    PayReq payReq = new PayReq();
                                    payReq.appId = response.getData().getClientPaymentInfo().getAppid();
                                    payReq.partnerId = String.valueOf(response.getData().getClientPaymentInfo().getPartnerid());
                                    payReq.prepayId = response.getData().getClientPaymentInfo().getPrepayid();
                                    // The package value comes from the server, unlike the fixed
                                    // value used in payByWeChat.
                                    payReq.packageValue = response.getData().getClientPaymentInfo().getPackageX();
                                    payReq.nonceStr = response.getData().getClientPaymentInfo().getNoncestr();
                                    payReq.timeStamp = String.valueOf(response.getData().getClientPaymentInfo().getTimestamp());
                                    payReq.sign = response.getData().getClientPaymentInfo().getSign();
                                    wxApi.sendReq(payReq);
                                }
                                break;

                            }
                            // This is the last case, so it needs no break.
                            case 1010: {
                                hideLoadingDialog();
                                if (response != null && response.getData() != null && response.getData().getClientPaymentInfo() != null && response.getData().getClientPaymentInfo().getQrData()!=null){
                                    // qrData is opened as a page address with an empty title.
                                    RouteNavigator.openWebWithTitle(response.getData().getClientPaymentInfo().getQrData(), "");
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        hideLoadingDialog();
                        ToastUtil.show(PayAc.this,msg);
                    }
                }));
    }

    @Override
    public void onPaymentSelected(PayMent payMent) {
        // The agreement check comes before any network call, so no next-step query is made while
        // the box is unticked.
        if(!agreementCheckBox.isChecked()){
            ToastUtil.show(this,"请勾选充值协议");
            return;
        }
        Map<String,String> params = new ArrayMap<>();
        // The tier's recharge level is sent as a string. For example, a level of 30 is sent as
        // "rechargeAmount" = "30"; if the server then returns 1, startFaceVerify runs for that
        // tier.
        params.put("rechargeAmount",""+payMent.getRechargeLevel());
        ServiceProvider.getConfigApi().getNextRechargeStep(params)
                .observe(this, new CommonBaseObserver<>(new ResultCallback<ApiResponse<Integer>>() {
                    // 0: 直接下单；1: 需要人脸识别；2: 需要填写身份证信息
                    @Override
                    public void onSuccess(ApiResponse<Integer> data) {
                        handleResponse(data);
                    }

                    public void handleResponse(ApiResponse<Integer> response) {
                        // The Integer is unboxed here. Any value other than 0, 1 or 2 falls
                        // through the switch without any action.
                        switch (response.getData()){
                            case 0:
                                createOrder(payMent);
                                break;
                            case 1:
                                startFaceVerify(payMent);
                                // The toast appears while the face-ID request started on the line
                                // above is still in flight.
                                ToastUtil.show(PayAc.this,"需要人脸识别");
                                break;
                            case 2:
                                // This path opens the identification screen without placing an
                                // order, so the user has to select a tier again afterwards.
                                RouteNavigator.navigateToIdentification();
                                ToastUtil.show(PayAc.this,"需要填写身份证信息");
                                break;
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        ToastUtil.show(PayAc.this,msg);
                    }
                }));
    }


    private void refreshCoin() {

        // The account request is posted with an empty body.
        ServiceProvider.getConfigApi().getAccountInfo(RequestBodies.create(new ArrayMap<>()))
                .observe(this, new CommonBaseObserver<>(new ResultCallback<ApiResponse<AccountInfoBean>>() {

                    @Override
                    public void onSuccess(ApiResponse<AccountInfoBean> data) {
                        handleResponse(data);
                    }

                    public void handleResponse(ApiResponse<AccountInfoBean> response) {
                        // The coin value is published on the "USER_COIN" channel, where other
                        // screens pick up the new balance. setValue is called inside this observer
                        // callback.
                        LiveDataBus.getInstance().with("USER_COIN").setValue(response.getData().getCoin());
                    }
                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                }));


    }

    private void onPaySuccess() {
    }

    private void onPayCancel() {
    }

    /**
     * 拉起微信小程序
     * @param context
     * @param orderInfo
     */
    public void launchMiniProgram(Context context, OrderInfo orderInfo) {
        // The path is the page URL with "token_id=" and the token appended directly, so getPathUrl
        // must already end in "?" or "&". For example, "pages/pay?" with token "abc" gives
        // "pages/pay?token_id=abc".
        String wxAppId = orderInfo.getWxAppId();
        // Unlike the payment paths, this API object is created with the app id and kept in a local
        // variable, not in wxApi.
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, wxAppId);
        iwxapi.registerApp(wxAppId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = orderInfo.getGhOriId();
        req.path = orderInfo.getPathUrl() + "token_id=" + orderInfo.getTokenId();
        // 可选打开 开发版，体验版和正式版
        req.miniprogramType = Integer.parseInt(orderInfo.getMiniProgramType());
        Logger.log(req.userName);
        Logger.log(req.path);
        iwxapi.sendReq(req);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When the activity is relaunched from a link, the "payCode" query parameter is read and
        // logged, and nothing else is done with it.
        Uri data = intent.getData();
        if (data != null) {
            String code = data.getQueryParameter("payCode");
            Logger.log("payCode:" + code);
        }
    }

    /**
     * Requests a face id with an empty body. On success the loading dialog closes, the camera
     * permission is requested, and once it is granted startFaceSdk runs with the returned
     * CertifyIdBean and the same tier, so the tier travels through to createOrder.
     */
    private void startFaceVerify(PayMent payMent) {
        showLoadingDialog();
        ArrayMap<String, Object> params = new ArrayMap<>();
        ServiceProvider.getConfigApi().getFaceId(RequestBodies.create(params))
                .observe(this, new CommonBaseObserver<>(new ResultCallback<ApiResponse<CertifyIdBean>>() {
                    @Override
                    public void onSuccess(ApiResponse<CertifyIdBean> data) {
                        handleResponse(data);
                    }

                    public void handleResponse(ApiResponse<CertifyIdBean> response) {
                        hideLoadingDialog();
                        // The face SDK needs the camera. If the permission is denied, the flow
                        // stops without placing an order.
                        DialogHelper.requestPermissions(PayAc.this, "相机权限申请", "拍照需获取设备相机权限，不授权将无法使用此功能。", new DialogHelper.PermissionCallback() {
                            @Override
                            public void onGranted() {
                                startFaceSdk(response.getData(),payMent);
                            }

                            @Override
                            public void onDenied() {

                            }
                        }, Manifest.permission.CAMERA);

                    }


                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        hideLoadingDialog();
                        ToastUtil.show(PayAc.this,msg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        hideLoadingDialog();
                    }

                    @Override
                    public void onErrorCode(int errorCode, String msg) {
                        super.onErrorCode(errorCode, msg);
                        // Error codes are logged verbosely in addition to the handling in the base
                        // observer.
                        Log.v(TAG,"异常"+errorCode+msg);
                    }
                }));
    }


    /**
     * Builds the SDK input from the server's face id, order number, nonce, user id and sign, plus
     * the app's face id and licence constants. It logs in with initAdvSdk and starts verification
     * only after onLoginSuccess. A successful scan leads to checkFaceResult with the same order
     * number, and the server's verdict there decides whether createOrder runs.
     */
    public void startFaceSdk(CertifyIdBean certifyIdBean,PayMent payMent) {
        showLoadingDialog();
        Bundle inputData = new Bundle();
        inputData.putSerializable("inputData",
                new WbCloudFaceVerifySdk.InputData(certifyIdBean.getFaceId(),
                        certifyIdBean.getOrderNo(),
                        AppConstants.FACE_APP_ID,
                        "1.0.0",
                        certifyIdBean.getNonce(),
                        certifyIdBean.getUserId(),
                        certifyIdBean.getSign(),
                        FaceVerifyStatus.Mode.GRADE,
                        AppConstants.FACE_KEY_LICENCE));

        // These Bundle keys set the SDK's colour mode, video upload, voice prompts, comparison
        // type and logging.
        inputData.putString("colorMode", "white");

        inputData.putBoolean("videoUpload", false);
        inputData.putBoolean("playVoice", true);
        inputData.putString("compareType", "idCard");
        // 视情况设置，若需开启日志请设置为true
        inputData.putBoolean("isEnableLog", false);
        // startWbFaceVerifySdk may only run after this login succeeds, which is why it is nested
        // inside onLoginSuccess.
        WbCloudFaceVerifySdk.getInstance().initAdvSdk(this,inputData, new WbCloudFaceVerifyLoginListener() {
            @Override
            public void onLoginSuccess() {
                // The dialog opened at the start of startFaceSdk is hidden on both login outcomes,
                // here and in onLoginFailed.
                hideLoadingDialog();

                WbCloudFaceVerifySdk.getInstance().startWbFaceVerifySdk(PayAc.this, new WbCloudFaceVerifyResultListener() {
                    @Override
                    public void onFinish(WbFaceVerifyResult result) {
                        if (result != null) {
                            if (result.isSuccess()) {
                                // The SDK's sign, live rate, similarity and risk info are written
                                // to the log. Only the order number moves the flow forward.
                                Log.d(TAG, "刷脸成功! Sign=" + result.getSign()
                                        + "; liveRate=" + result.getLiveRate()
                                        + "; similarity=" + result.getSimilarity()+ "riskInfo="+result.getRiskInfo().toString());
                                checkFaceResult(certifyIdBean.getOrderNo(),payMent);

                            } else {
                                WbFaceError error = result.getError();
                                if (error != null) {
                                    Log.d(TAG, "刷脸失败！domain=" + error.getDomain()
                                            + " ;code= " + error.getCode() + " ;desc=" + error.getDesc() +";reason="+ error.getReason());
                                    // A failure in this error domain still triggers the server
                                    // check, so createOrder can run if the server reports a pass.
                                    // The failure toast on the following line is shown either way.
                                    if (error.getDomain().equals("WBFaceErrorDomainCompareServer")) {
                                        checkFaceResult(certifyIdBean.getOrderNo(),payMent);
                                    }
                                    ToastUtil.show(PayAc.this,"刷脸失败!"+error.getDesc());
                                } else {
                                    Log.e(TAG, "sdk返回error为空！");
                                }
                            }
                        }
                        //释放资源
                        WbCloudFaceVerifySdk.getInstance().release();
                    }

                });


            }

            @Override
            public void onLoginFailed(WbFaceError error) {
                hideLoadingDialog();
                // 登录失败，请根据错误码排查问题
                if (error != null) {
                    Log.d(TAG, "登录失败！domain=" + error.getDomain() + " ;code= "
                            + error.getCode() + " ;desc=" + error.getDesc() +";reason="+ error.getReason());
                    // Errors in the parameters domain get their own message; every other login
                    // error shares the generic one.
                    if (error.getDomain().equals("WBFaceErrorDomainParams")) {
                        Toast.makeText(PayAc.this, "传入参数有误！" + error.getDesc(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(PayAc.this, "登录刷脸sdk失败！"+ error.getDesc(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Log.e(TAG, "sdk返回error为空！");
                }
            }
        });
    }

    /**
     * Asks the server for the verification verdict on the given order number. True places the
     * order through createOrder, which opens its own loading dialog, and false shows a failure
     * toast.
     */
    private void checkFaceResult(String orderNo,PayMent payMent) {
        Map<String,String> params = new ArrayMap<>();
        params.put("orderNo",orderNo);
        ServiceProvider.getConfigApi().getFaceCheckResult(params)
                .observe(this, new CommonBaseObserver<>(new ResultCallback<ApiResponse<Boolean>>() {
                    @Override
                    public void onSuccess(ApiResponse<Boolean> data) {
                        handleResponse(data);
                    }

                    public void handleResponse(ApiResponse<Boolean> response) {
                        // The Boolean from the server is unboxed here to choose between ordering
                        // and the failure toast.
                        if (response.getData()){
                            createOrder(payMent);
                        }else {
                            ToastUtil.show(PayAc.this,"人脸核验失败");

                        }
                    }
                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        ToastUtil.show(PayAc.this,msg);

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // The loading dialog is hidden when the check request finishes.
                        hideLoadingDialog();
                    }
                }));


    }


}
