/*
 * Asks the registered action-bar controller to show the action bar, then replies through the
 * callback saved in functionMap. The reply is nulInterface when there is no controller, successMsg
 * when onActionBarShow returns true, and errorMsg otherwise.
 */
package mobile.wonders.octopus.webcontainer;

import mobile.wonders.octopus.webcontainer.jsbridge.BridgeHandler;
import mobile.wonders.octopus.webcontainer.jsbridge.JsCallback;

// Handles the "showActionBar" call from the page and reports the result back to it.
final class ShowActionBarFunction implements BridgeHandler {
    final WondersJsWebView webView;

    ShowActionBarFunction(WondersJsWebView jsWebView) {
        this.webView = jsWebView;
    }

    @Override
    public final void handle(String date, JsCallback jc) {
        // Replaces any callback saved under this key by an earlier call; each branch below reads
        // it back by the same key.
        this.webView.functionMap.put("showActionBar", jc);
        if (this.webView.mActionBarControllorInterface == null) {
            this.webView.functionMap.get("showActionBar").onCallBack(this.webView.nulInterface);
        } else if (this.webView.mActionBarControllorInterface.onActionBarShow()) {
            this.webView.functionMap.get("showActionBar").onCallBack(this.webView.successMsg);
        } else {
            this.webView.functionMap.get("showActionBar").onCallBack(this.webView.errorMsg);
        }
    }
}
