/*
 * Receives the YFTPayClient response for a payment started by PayYftHandler. When an error is
 * reported, it clears the PayTool paying flag and answers the stored "payWithYFT" callback with a
 * fail result.
 */
package mobile.wonders.octopus.webcontainer;

import com.belvalin.yftpay.callback.IPayResponse;

import mobile.wonders.octopus.webcontainer.util.PayTool;
import mobile.wonders.octopus.webcontainer.po.PayCallBackInfo;

final class PayResponseHandler implements IPayResponse {

    final PayYftHandler payHandler;
    PayResponseHandler(PayYftHandler payHandler){
        this.payHandler=payHandler;
    }

    @Override
    public final  void onResp(String payResult, String error) {
        // Only errors are handled; when error is null, no reply is sent from here.
        if (error != null) {
            PayTool.stopPay();
            payHandler.webView.functionMap.get("payWithYFT").respond(payHandler.webView.gson.toJson(new PayCallBackInfo("fail", error, "")));
        }
    }
}
