/*
 * Reports connectivity to the page as a NetworkStatusInfo under "getNetworkStatus". It maps
 * NetworkUtil's connection type to a string, which is also kept in webView.networkType.
 */
package mobile.wonders.octopus.webcontainer;

import mobile.wonders.octopus.webcontainer.util.NetworkUtil;
import mobile.wonders.octopus.webcontainer.jsbridge.BridgeHandler;
import mobile.wonders.octopus.webcontainer.jsbridge.JsCallback;
import mobile.wonders.octopus.webcontainer.po.NetworkStatusInfo;

final class NetworkStatusHandler implements BridgeHandler {
    final WondersJsWebView webView;
    NetworkStatusHandler(WondersJsWebView webView){
        this.webView=webView;
    }

    @Override
    public final void handle(String data, JsCallback jsCallback){
        webView.functionMap.put("getNetworkStatus", jsCallback);
        if (webView.mActivity != null) {
            if (NetworkUtil.isConnected(webView.mActivity)) {
                // Type 1 maps to "wifi", 2 to "3G", and 0 or any other value to "disconnect". For
                // example, a type of 2 replies with code 200, true and networkType "3G".
                switch (NetworkUtil.getNetworkType(webView.mActivity)) {
                    case 1:
                        webView.networkType = "wifi";
                        break;
                    case 2:
                        webView.networkType = "3G";
                        break;
                    case 0:
                    default:
                        webView.networkType = "disconnect";
                        break;
                }
                webView.functionMap.get("getNetworkStatus").respond(webView.gson.toJson(new NetworkStatusInfo("200", "请求成功", true, webView.networkType)));
            } else {
                // A device that is not connected still gets code 200 and true; only the
                // networkType "disconnect" tells the page it is offline.
                webView.networkType = "disconnect";
                webView.functionMap.get("getNetworkStatus").respond(webView.gson.toJson(new NetworkStatusInfo("200", "请求成功", true, webView.networkType)));
            }
        } else {
            // Only a null activity yields the 404 reply with false and "未连接".
            webView.functionMap.get("getNetworkStatus").respond(webView.gson.toJson(new NetworkStatusInfo("404", "请求失败", false, "未连接")));

        }
    }
}
