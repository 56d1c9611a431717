/*
 * Lets the host decide on a URL jump the page asks for. The argument is parsed with Gson into
 * UrlInfo, and its url and urlFlag go to the registered url-judge interface, whose boolean result
 * picks successMsg or errorMsg for the reply. With no interface registered the reply is
 * nulInterface, and a null argument gets errorMsg without any parsing.
 */
package mobile.wonders.octopus.webcontainer;

import mobile.wonders.octopus.webcontainer.jsbridge.BridgeHandler;
import mobile.wonders.octopus.webcontainer.jsbridge.JsCallback;
import mobile.wonders.octopus.webcontainer.po.UrlInfo;

// Handles the "urlJumpControl" call; the page passes a JSON-encoded UrlInfo.
final class UrlJumpFunction implements BridgeHandler {
    final WondersJsWebView webView;

    UrlJumpFunction(WondersJsWebView jsWebView) {
        this.webView = jsWebView;
    }

    @Override
    public final void handle(String date, JsCallback jc) {
        // Each reply below reads the callback back under this same key.
        this.webView.functionMap.put("urlJumpControl", jc);
        if (this.webView.mUrlJudgeInterface == null) {
            this.webView.functionMap.get("urlJumpControl").onCallBack(this.webView.nulInterface);
        } else if (date != null) {
            UrlInfo urlInfo = this.webView.gson.fromJson(date, UrlInfo.class);
            if (this.webView.mUrlJudgeInterface.urlJumpProcess(urlInfo.getUrl(), urlInfo.getUrlFlag())) {
                this.webView.functionMap.get("urlJumpControl").onCallBack(this.webView.successMsg);
            } else {
                this.webView.functionMap.get("urlJumpControl").onCallBack(this.webView.errorMsg);
            }
        } else {
            this.webView.functionMap.get("urlJumpControl").onCallBack(this.webView.errorMsg);
        }
    }
}
