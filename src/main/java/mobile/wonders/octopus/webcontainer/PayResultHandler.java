/*
 * Turns the activity result for request code 1732 into a PayCallBackInfo reply for the stored
 * "payWithYFT" callback, using the pay_result, error_msg and extra_msg extras. Each reply is
 * preceded by PayTool.stopPay(), which clears the flag so a new payment can start.
 */
package mobile.wonders.octopus.webcontainer;

import android.app.Activity;
import android.content.Intent;

import mobile.wonders.octopus.webcontainer.util.PayTool;
import mobile.wonders.octopus.webcontainer.interfaces.PayCallInfoInterface;
import mobile.wonders.octopus.webcontainer.po.PayCallBackInfo;

final class PayResultHandler implements PayCallInfoInterface {
    final WondersJsWebView webView;
    PayResultHandler(WondersJsWebView webView){
        this.webView=webView;
    }

    @Override
    public final void onPayBack(int requestCode, int resultCode, Intent data) {
        // Other request codes are ignored, as are result codes other than RESULT_OK and
        // RESULT_CANCELED.
        if (requestCode == 1732) {
            if (resultCode == Activity.RESULT_OK) {
                // This branch expects a RESULT_OK intent to carry an extras Bundle, since it is
                // read without checks.
                String payResult = data.getExtras().getString("pay_result");
                String errorMsg = data.getExtras().getString("error_msg");
                String extraMsg = data.getExtras().getString("extra_msg");
                // The not-installed message is matched ignoring case and is then sent in both
                // message fields, in place of extra_msg.
                if (errorMsg != null&&errorMsg.equalsIgnoreCase("易支付未安装")) {
                    // The null check skips the reply when no page request has stored a callback.
                    if (webView.functionMap.get("payWithYFT") != null) {
                        PayTool.stopPay();
                        webView.functionMap.get("payWithYFT").respond(webView.gson.toJson(new PayCallBackInfo(payResult, "易支付未安装", "易支付未安装")));
                    }
                }else {
                    if (webView.functionMap.get("payWithYFT") != null) {
                        PayTool.stopPay();
                        webView.functionMap.get("payWithYFT").respond(webView.gson.toJson(new PayCallBackInfo(payResult, errorMsg, extraMsg)));
                    }
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                if (webView.functionMap.get("payWithYFT") != null) {
                    PayTool.stopPay();
                    // A cancelled result always reports "cancel" with the user-cancelled message,
                    // whatever the extras hold.
                    webView.functionMap.get("payWithYFT").respond(webView.gson.toJson(new PayCallBackInfo("cancel", "用户取消", "")));
                }
            }
        }
    }
}
