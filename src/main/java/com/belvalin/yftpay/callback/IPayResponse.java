/*
 * Callback receiving a payment's outcome as an error code and message.
 */
package com.belvalin.yftpay.callback;

/**
 * 支付结果回调
 */
public interface IPayResponse {
    void onResp(String error_code, String error_msg);
}
