/*
 * Answers the page's user-info request through the callback stored in
 * WondersJsWebView.functionMap. It replies with nulInterface when no user-info provider is
 * registered, with the provider's string when it returns one, and with errorMsg when it returns
 * null.
 */
package mobile.wonders.octopus.webcontainer;

import mobile.wonders.octopus.webcontainer.jsbridge.BridgeHandler;
import mobile.wonders.octopus.webcontainer.jsbridge.JsCallback;
import mobile.wonders.octopus.webcontainer.util.DebugLog;

// Handles the "getUserInfo" call and passes the host's user info back to the page.
final class GetUserInfoFunction implements BridgeHandler {
    final WondersJsWebView webView;

    GetUserInfoFunction(WondersJsWebView jsWebView) {
        this.webView = jsWebView;
    }

    @Override
    public final void handle(String date, JsCallback jc) {
        // Putting the callback under this key replaces any callback saved by an earlier call, and
        // each reply below reads it back by the same key.
        this.webView.functionMap.put("getUserInfo", jc);
        if (this.webView.mUserInfoInterface == null) {
            this.webView.functionMap.get("getUserInfo").onCallBack(this.webView.nulInterface);
            return;
        }
        // The result is also kept in the web view's shared userInfo field.
        this.webView.userInfo = this.webView.mUserInfoInterface.getUserInfo();
        if (this.webView.userInfo != null) {
            DebugLog.log("userinfo", this.webView.userInfo);
            this.webView.functionMap.get("getUserInfo").onCallBack(this.webView.userInfo);
            return;
        }
        this.webView.functionMap.get("getUserInfo").onCallBack(this.webView.errorMsg);
    }
}
