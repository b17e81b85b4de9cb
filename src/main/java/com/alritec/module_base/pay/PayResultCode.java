package com.alritec.module_base.pay;

public class PayResultCode {
    // 支付结果码
    public static final int RESULT_SUCCESS = 0;  //支付成功
    /**
     * These result codes match the "result" extra that PayDialog.PayResultReceiver switches on: 0,
     * -1 and -2.
     */
    public static final int RESULT_FAIL=-1;      //支付失败
    public static final int RESULT_CANCEL=-2;    // 支付取消
    // 支付类型
    public static final int PAY_TYPE_ALI = 0;    //支付宝支付
    /**
     * Sent as "payType" when loading goods.
     */
    public static final int PAY_TYPE_WECHAT = 1; //微信支付
    public static final int PAY_TYPE_MINI_PROGRAM = 2; //小程序支付
    // 渠道
    public static final int CHANNEL_WECHAT_SDK = 1;  //sdk渠道
    public static final int CHANNEL_MINI_PROGRAM = 2;  //小程序渠道
}
