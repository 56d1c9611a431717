/*
 * Asks the registered action-bar controller to hide the action bar, then replies through the
 * callback saved in functionMap. The reply is nulInterface with no controller, successMsg when
 * onActionBarHide returns true, and errorMsg otherwise.
 */
package mobile.wonders.octopus.webcontainer;

import mobile.wonders.octopus.webcontainer.jsbridge.BridgeHandler;
import mobile.wonders.octopus.webcontainer.jsbridge.JsCallback;

// Handles the "hideActionBar" call from the page and reports the result back to it.
final class HideActionBarFunction implements BridgeHandler {
    final WondersJsWebView webView;

    HideActionBarFunction(WondersJsWebView jsWebView) {
        this.webView = jsWebView;
    }

    @Override
    public final void handle(String date, JsCallback jc) {
        // Replaces any callback saved under this key by an earlier call; each branch below reads
        // it back by the same key.
        this.webView.functionMap.put("hideActionBar", jc);
        if (this.webView.mActionBarControllorInterface == null) {
            this.webView.functionMap.get("hideActionBar").onCallBack(this.webView.nulInterface);
        } else if (this.webView.mActionBarControllorInterface.onActionBarHide()) {
            this.webView.functionMap.get("hideActionBar").onCallBack(this.webView.successMsg);
        } else {
            this.webView.functionMap.get("hideActionBar").onCallBack(this.webView.errorMsg);
        }
    }
}
