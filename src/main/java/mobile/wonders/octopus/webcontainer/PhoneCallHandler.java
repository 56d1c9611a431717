/*
 * Opens the dialer prefilled with the number the page sends, without placing the call, and replies
 * under "phoneCall".
 */
package mobile.wonders.octopus.webcontainer;

import android.content.Intent;
import android.net.Uri;

import mobile.wonders.octopus.webcontainer.jsbridge.BridgeHandler;
import mobile.wonders.octopus.webcontainer.jsbridge.JsCallback;
import mobile.wonders.octopus.webcontainer.po.BaseInfo;

final class PhoneCallHandler implements BridgeHandler {
    final WondersJsWebView webView;
    PhoneCallHandler(WondersJsWebView webView){
        this.webView=webView;
    }
    @Override
    public final void handle(String data, JsCallback jsCallback) {
        webView.functionMap.put("phoneCall", jsCallback);
        // The data string becomes the scheme-specific part of a tel Uri. An empty string gets the
        // same 404 "Activity为空" reply as a null activity.
        if (webView.mActivity != null && data.length() > 0) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", data, null));
            webView.mActivity.startActivity(intent);
            // Success is reported as soon as the dialer is launched.
            webView.functionMap.get("phoneCall").respond(webView.successMsg);

        } else {
            BaseInfo info = new BaseInfo("404", "Activity为空");
            webView.functionMap.get("phoneCall").respond(webView.gson.toJson(info));
        }
    }
}
