/*
 * Passes the page's argument to the registered title-setting interface as the new title, then
 * replies through the callback saved in functionMap. The reply is nulInterface when no interface
 * is set, successMsg when setTitle returns true, and errorMsg otherwise.
 */
package mobile.wonders.octopus.webcontainer;

import mobile.wonders.octopus.webcontainer.jsbridge.BridgeHandler;
import mobile.wonders.octopus.webcontainer.jsbridge.JsCallback;

// Handles the "setTitle" call from the page and reports the result back to it.
final class SetTitleFunction implements BridgeHandler {
    final WondersJsWebView webView;

    SetTitleFunction(WondersJsWebView jsWebView) {
        this.webView = jsWebView;
    }

    @Override
    public final void handle(String title, JsCallback jc) {
        // Every branch below reads the callback back under this same key.
        this.webView.functionMap.put("setTitle", jc);
        if (this.webView.mtitleSettingInterface == null) {
            this.webView.functionMap.get("setTitle").onCallBack(this.webView.nulInterface);
        } else if (this.webView.mtitleSettingInterface.setTitle(title)) {
            this.webView.functionMap.get("setTitle").onCallBack(this.webView.successMsg);
        } else {
            this.webView.functionMap.get("setTitle").onCallBack(this.webView.errorMsg);
        }
    }
}
