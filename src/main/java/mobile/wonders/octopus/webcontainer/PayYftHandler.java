/*
 * Starts a YFT payment from JSON sent by the page. The PayTool paying flag guards against
 * overlapping payments: it is set before the client is called and cleared on each failure path
 * here, while PayResponseHandler and PayResultHandler clear it when they reply. The callback is
 * stored under "payWithYFT" so those classes can answer the page.
 */
package mobile.wonders.octopus.webcontainer;

import com.belvalin.yftpay.YFTPayClient;
import com.belvalin.yftpay.entities.PayEntity;

import mobile.wonders.octopus.webcontainer.util.DebugLog;
import mobile.wonders.octopus.webcontainer.util.PayTool;
import mobile.wonders.octopus.webcontainer.jsbridge.BridgeHandler;
import mobile.wonders.octopus.webcontainer.jsbridge.JsCallback;
import mobile.wonders.octopus.webcontainer.po.BaseInfo;
import mobile.wonders.octopus.webcontainer.po.PayYFTInfo;

final class PayYftHandler implements BridgeHandler {
    final WondersJsWebView webView;
    PayYftHandler(WondersJsWebView webView){
        this.webView=webView;
    }

    @Override
    public final void handle(String data,JsCallback jsCallback) {
        // the payment data carries the pay key, so only its presence is logged
        DebugLog.log("payWithYFT data", String.valueOf(data != null));
        // A request that arrives while a payment is running is answered through its own callback.
        // It returns before the put, so the running payment's stored callback is not replaced.
        if (PayTool.isOnPaying()) {
            jsCallback.respond(webView.gson.toJson(new BaseInfo("404", "支付启动异常")));
            return;
        }
        webView.functionMap.put("payWithYFT", jsCallback);
        PayYFTInfo payYFTInfo = null;
        if (data != null) {
            try {
                // Malformed JSON leaves payYFTInfo null and falls through to the parameter-error
                // reply.
                payYFTInfo = webView.gson.fromJson(data, PayYFTInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (payYFTInfo != null) {
            try {
                if (!PayTool.isOnPaying()) {
                    PayTool.startPay();
                    YFTPayClient.init(webView.mActivity, payYFTInfo.getKey(), payYFTInfo.getAppid());
                    // PayResponseHandler is given this handler so it can reach the web view's
                    // functionMap and gson.
                    YFTPayClient.setOnResponse(new PayResponseHandler(this));
                    PayEntity entity = new PayEntity(payYFTInfo.getOrderno(), payYFTInfo.getAmount(),
                            payYFTInfo.getSubject(), payYFTInfo.getBody(), payYFTInfo.getDescription(),
                            payYFTInfo.getChannel(), payYFTInfo.getOpenid());
                    YFTPayClient.getInstance().pay(entity);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Clearing the flag here lets the page retry after init or pay throws.
                PayTool.stopPay();
                webView.functionMap.get("payWithYFT").respond(webView.gson.toJson(new BaseInfo("404", "支付启动异常")));
            }
        } else {
            PayTool.stopPay();
            webView.functionMap.get("payWithYFT").respond(webView.gson.toJson(new BaseInfo("404", "支付启动异常,参数解析错误")));
        }
    }
}
