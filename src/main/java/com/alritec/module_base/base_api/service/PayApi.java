package com.alritec.module_base.base_api.service;

import androidx.lifecycle.LiveData;

import com.alritec.module_base.base_api.res_data.AliPayBean;
import com.alritec.module_base.base_api.res_data.AliPayGoodsBean;
import com.alritec.module_base.base_api.res_data.BankPayBean;
import com.alritec.module_base.base_api.res_data.PayAllInOne;
import com.alritec.module_base.base_api.res_data.PayMentBean;
import com.alritec.module_base.base_api.res_data.SendAlipayBean;
import com.alritec.module_base.base_api.res_data.WxPayBean;
import com.alritec.module_base.base_api.res_data.WxXcxPayBean;
import com.alritec.module_network.bean.ApiResponse;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * desc   : 支付相关接口
 */

public interface PayApi {
    //支付方式
    @GET("/pay/payments")
    LiveData<ApiResponse<PayMentBean>> getPayments(@QueryMap Map<String, String> map);


    //pay/ll-bank
    @POST("pay/ll-bank")
    LiveData<ApiResponse<BankPayBean>> llBankPay(@Body RequestBody requestBody);

    //pay/ll-bank/sms
    @POST("pay/ll-bank/sms")
    LiveData<ApiResponse<Boolean>> llBankSms(@Body RequestBody requestBody);

    //pay/alipay/h5
    @POST("pay/alipay/h5")
    LiveData<ApiResponse<AliPayBean>> alipayH5(@Body RequestBody requestBody);


    //pay/alipay APP 支付宝
    @POST("pay/alipay")
    LiveData<ApiResponse<AliPayBean>> alipay(@Body RequestBody requestBody);

    //pay/wx
    @POST("pay/wx")
    LiveData<ApiResponse<WxPayBean>> wxPay(@Body RequestBody requestBody);


    //pay/products
    @POST("pay/products")
    LiveData<ApiResponse<AliPayGoodsBean>> getProducts(@Body RequestBody requestBody);

    //支付AllInOne
    @POST("/pay/payAllInOne")
    LiveData<ApiResponse<PayAllInOne>> payAllInOne(@Body RequestBody requestBody);

    //pay/xcx
    @POST("pay/xcx")
    LiveData<ApiResponse<WxXcxPayBean>> xcxPay(@Body RequestBody requestBody);


    //pay/sand-xcx
    @POST("pay/sand-xcx")
    LiveData<ApiResponse<SendAlipayBean>> sendXcx(@Body RequestBody requestBody);

    //pay/sand-alipay
    @POST("/pay/sand-alipay")
    LiveData<ApiResponse<SendAlipayBean>> sendAlipay(@Body RequestBody requestBody);


}
