/*
 * Sends a payment request off the main thread and passes the server's answer on to a payment
 * screen. doInBackground signs the request with a random nonce and a timestamp, using the AES key
 * and app id held by YFTPayClient. It posts the order fields and returns either the parsed reply
 * or the shared error object. onPostExecute then either reports a failure through YFTPayClient's
 * response callback or, when the returned channel matches the requested one, starts the app's
 * wxapi.WXPayEntryActivity with the reply. YFTPayClient.init must run first, because both threads
 * read its instance and stored context.
 */
package com.belvalin.yftpay.task;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.AsyncTask;

import com.belvalin.yftpay.YFTPayClient;
import com.belvalin.yftpay.entities.PayEntity;
import com.belvalin.yftpay.utils.LogUtil;
import com.belvalin.yftpay.utils.ServiceClient;
import com.belvalin.yftpay.utils.ServiceClient.RequestMethod;

import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.security.SecureRandom;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs once per instance, so each payment needs a new task started by execute with one PayEntity.
 */
public final class PayTask extends AsyncTask<PayEntity, Void, JSONObject>{

    /**
     * Every catch block below fills this object and returns it as the task result.
     */
    private JSONObject errorJson = null;
    /**
     * Kept here so onPostExecute, on the UI thread, can compare the returned channel with the
     * requested one.
     */
    private PayEntity entity = null;

    /**
     * Sent as the message when doInBackground hands back null instead of a reply or error object.
     */
    private String defaultErrorMsg = "";

    /**
     * 请求支付
     */
    @Override
    protected JSONObject doInBackground(PayEntity... params) {

        // Only the first entity is read; YFTPayClient.pay passes exactly one, with a non-null
        // channel and order number.
        entity = params[0];

        JSONObject resObj = null;
        ServiceClient client;

        // 随机字符串可用字符
        String charList = "abcdefghijklmnopqrstuvwxyz" +"" +
                "1234567890";
        StringBuffer buffer = new StringBuffer();
        SecureRandom random = new SecureRandom();
        // 随机字符串
        int linkSize = 32;
        // Draws 32 characters uniformly from the 36 lowercase letters and digits to build the
        // nonce.
        for(int i=0; i < linkSize; i++){
            if(charList != null){
                int charIndex = random.nextInt(charList.length());
                buffer.append(charList.substring(charIndex, charIndex+1));
            }
        }
        String nonce = ""+buffer;

        // 时间戳
        String timestamp = String.valueOf(System.currentTimeMillis());
        // 签名
        String sign;
        try {
            // The key is reloaded from YFTPayClient on every request, so a later init with a new
            // key applies to the next payment.
            YFTPayClient.getInstance().getAes()
                    .setKey(YFTPayClient.getAesKey().toCharArray());
            // The signature encrypts app id, nonce and timestamp joined in that order; nonce and
            // timestamp are also sent in plain form below so the receiver can rebuild it.
            sign = YFTPayClient.getInstance()
                    .encrypt(YFTPayClient.getAppId() + nonce + timestamp);
            if(LogUtil.DEBUG){
                LogUtil.d(sign);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // If setting the key or encrypting fails, the task ends here with "encrypt error" and
            // no request is sent.
            try {
                errorJson.put("error_code", "encrypt error");
                errorJson.put("error_msg", "加密密钥不能为空");
                errorJson.put("success", false);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            return errorJson;
        }
        client = new ServiceClient(YFTPayClient.getServiceApiUrl(),
                RequestMethod.POST);
        // These four fields are always posted; the optional ones below are added only when
        // non-null and non-empty.
        client.addParam("order_no", entity.getOrder_no());
        client.addParam("appid", YFTPayClient.getAppId());
        client.addParam("channel", entity.getChannel());
        client.addParam("amount", entity.getAmount());
        if(entity.getSubject() != null
                && !"".equalsIgnoreCase(entity.getSubject())){
            client.addParam("subject", entity.getSubject());
        }
        if(entity.getBody() != null && !"".equalsIgnoreCase(entity.getBody())){
            client.addParam("body", entity.getBody());
        }
        if(entity.getOpen_id() != null
                && !"".equalsIgnoreCase(entity.getOpen_id())){
            client.addParam("open_id", entity.getOpen_id());
        }
        if(entity.getDescription() != null
                && !"".equalsIgnoreCase(entity.getDescription())){
            client.addParam("description", entity.getDescription());
        }
        client.addParam("nonce", nonce);
        client.addParam("timestamp", timestamp);
        client.addParam("sign", sign);

        try {
            // IOException subtypes all map to "net error" but carry different messages: unknown
            // host, failed connection, or the exception text.
            resObj = client.requestJson();
        } catch (IOException e) {
            e.printStackTrace();
            // 处理网络错误
            if(e instanceof UnknownHostException){
                try {
                    errorJson.put("error_code", "net error");
                    errorJson.put("error_msg", "找不到与主机名称对应的地址，网络错误");
                    errorJson.put("success", false);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                resObj = errorJson;
            }else if(e instanceof ConnectException){
                try {
                    errorJson.put("error_code", "net error");
                    errorJson.put("error_msg", "没有网络链接");
                    errorJson.put("success", false);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                resObj = errorJson;
            }else{
                try {
                    errorJson.put("error_code", "net error");
                    errorJson.put("error_msg", e.toString());
                    errorJson.put("success", false);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                resObj = errorJson;
            }

        } catch (JSONException e) {
            e.printStackTrace();
            try {
                // Raised when the reply cannot be parsed as JSON.
                errorJson.put("error_code", "data error");
                errorJson.put("error_msg", "数据解析异常");
                errorJson.put("success", false);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            resObj = errorJson;
        }

        return resObj;
    }

    @Override
    protected void onPostExecute(JSONObject resObject) {

        // A null result, or one whose success flag is false, goes to the callback; otherwise the
        // "data" object's channel decides whether the payment screen opens.
        try {

            String error_code, error_msg;

            // 如果result==null或者result为错误代码,处理错误
            if(resObject == null || !resObject.getBoolean("success")){
                if(resObject != null){
                    error_code = resObject.getString("error_code");
                    error_msg = resObject.getString("error_msg");
                    YFTPayClient.getOnResponse().onResp(error_code, error_msg);
                }else{
                    YFTPayClient.getOnResponse().onResp("net error",
                            defaultErrorMsg);
                }
                return;

            }

            // 获取到charge
            JSONObject responseJSON = resObject.optJSONObject("data");

            // charge中获取当前唤起的支付渠道是否与发起支付时的支付渠道一致
            if(responseJSON.getString("channel").equalsIgnoreCase
                    (this.entity.getChannel())){

                //转入微信支付处理界面
                final Intent mainIntent = new Intent();
                //获取本app的包名
                String pkgName = YFTPayClient.getInstance().getCtx().getPackageName();
                //跳转到支付的Activity
                mainIntent.setComponent(new ComponentName(pkgName, pkgName
                        + ".wxapi.WXPayEntryActivity"));
                // 传入付款的pay_object对象
                mainIntent.putExtra("com.belvalin.yftpay.YFTPayActivity.PAY_REQUEST_RESULT",
                        responseJSON.toString());
                ((Activity)YFTPayClient.getInstance().getCtx()).startActivityForResult(mainIntent,
                        YFTPayClient.REQUEST_CODE_PAYMENT);

            }else{
                // Reached when the server answers for a different channel than the one requested;
                // no payment screen is opened.
                YFTPayClient.getOnResponse().onResp("1000",
                        "请求支付渠道与返回支付渠道不符");
            }

        } catch (JSONException e) {
            // Also catches a reply without a "success" key, since getBoolean throws; the callback
            // gets the exception's messages.
            e.printStackTrace();
            YFTPayClient.getOnResponse().onResp(e.getLocalizedMessage(),
                    e.getMessage());
        }

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // AsyncTask calls this on the UI thread before doInBackground, so errorJson exists before
        // any catch block writes to it.
        errorJson = new JSONObject();
    }

}
