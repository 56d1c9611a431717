/*
 * Asks the same controller used for the action bar to show the title bar through onTitleBarShow.
 * The reply is nulInterface when no controller is set, successMsg on true and errorMsg on false.
 */
package mobile.wonders.octopus.webcontainer;

import mobile.wonders.octopus.webcontainer.jsbridge.BridgeHandler;
import mobile.wonders.octopus.webcontainer.jsbridge.JsCallback;

// Handles the "showTitleBar" call from the page and reports the result back to it.
final class ShowTitleBarFunction implements BridgeHandler {
    final WondersJsWebView webView;

    ShowTitleBarFunction(WondersJsWebView jsWebView) {
        this.webView = jsWebView;
    }

    @Override
    public final void handle(String date, JsCallback jc) {
        // The key stored here must match the one each branch below uses to read the callback back.
        this.webView.functionMap.put("showTitleBar", jc);
        if (this.webView.mActionBarControllorInterface == null) {
            this.webView.functionMap.get("showTitleBar").onCallBack(this.webView.nulInterface);
        } else if (this.webView.mActionBarControllorInterface.onTitleBarShow()) {
            this.webView.functionMap.get("showTitleBar").onCallBack(this.webView.successMsg);
        } else {
            this.webView.functionMap.get("showTitleBar").onCallBack(this.webView.errorMsg);
        }
    }
}
