/*
 * Asks the same controller used for the action bar to hide the title bar through onTitleBarHide.
 * The reply is nulInterface when no controller is set, successMsg on true and errorMsg on false.
 */
package mobile.wonders.octopus.webcontainer;

import mobile.wonders.octopus.webcontainer.jsbridge.BridgeHandler;
import mobile.wonders.octopus.webcontainer.jsbridge.JsCallback;

// Handles the "hideTitleBar" call from the page and reports the result back to it.
final class HideTitleBarFunction implements BridgeHandler {
    final WondersJsWebView webView;

    HideTitleBarFunction(WondersJsWebView jsWebView) {
        this.webView = jsWebView;
    }

    @Override
    public final void handle(String date, JsCallback jc) {
        // The key stored here must match the one each branch below uses to read the callback back.
        this.webView.functionMap.put("hideTitleBar", jc);
        if (this.webView.mActionBarControllorInterface == null) {
            this.webView.functionMap.get("hideTitleBar").onCallBack(this.webView.nulInterface);
        } else if (this.webView.mActionBarControllorInterface.onTitleBarHide()) {
            this.webView.functionMap.get("hideTitleBar").onCallBack(this.webView.successMsg);
        } else {
            this.webView.functionMap.get("hideTitleBar").onCallBack(this.webView.errorMsg);
        }
    }
}
