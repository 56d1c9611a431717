/*
 * Returns the channelId, sId and apiId held on the web view to the page as HDUserInfo JSON under
 * "getHDUserInfo".
 */
package mobile.wonders.octopus.webcontainer;

import mobile.wonders.octopus.webcontainer.jsbridge.BridgeHandler;
import mobile.wonders.octopus.webcontainer.jsbridge.JsCallback;
import mobile.wonders.octopus.webcontainer.po.HDUserInfo;

final class HdUserInfoHandler implements BridgeHandler {
    final WondersJsWebView webView;
    HdUserInfoHandler(WondersJsWebView webView){
        this.webView=webView;
    }

    @Override
    public final void handle(String data, JsCallback jsCallback) {
        webView.functionMap.put("getHDUserInfo", jsCallback);
        // All three ids must be set; if any one is null, the page gets a 404 with three empty
        // strings rather than a partial set.
        if (webView.channelId != null && webView.sId != null && webView.apiId != null) {
            webView.functionMap.get("getHDUserInfo").respond(webView.gson.toJson(new HDUserInfo("200", "success", webView.channelId, webView.sId, webView.apiId)));
        } else {
            webView.functionMap.get("getHDUserInfo").respond(webView.gson.toJson(new HDUserInfo("404", "获取汇道用户信息失败", "", "", "")));
        }
    }
}
