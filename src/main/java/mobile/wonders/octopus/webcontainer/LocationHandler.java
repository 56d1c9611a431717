/*
 * Answers a page's location request synchronously from LocationHelper, caches the result in
 * webView.location and replies under "getLocation".
 */
package mobile.wonders.octopus.webcontainer;

import mobile.wonders.octopus.webcontainer.location.LocationHelper;
import mobile.wonders.octopus.webcontainer.jsbridge.BridgeHandler;
import mobile.wonders.octopus.webcontainer.jsbridge.JsCallback;
import mobile.wonders.octopus.webcontainer.po.LocationInfo;

final class LocationHandler implements BridgeHandler {

    final WondersJsWebView webView;

    LocationHandler(WondersJsWebView webView){
        this.webView=webView;
    }

    @Override
    public final void handle(String data, JsCallback jsCallback) {
        webView.functionMap.put("getLocation", jsCallback);
        webView.location=LocationHelper.getInstance(webView.mActivity).requestLocation();
        // A null result from requestLocation becomes a 404 reply with latitude and longitude both
        // 0.0. The page should therefore check the code, not the coordinates.
        if (webView.location != null) {
            // On success, the coordinates come straight from the Location object just stored.
            webView.functionMap.get("getLocation").respond(webView.gson.toJson(new LocationInfo("200", "获取成功", webView.location.getLatitude(), webView.location.getLongitude())));
        } else {
            webView.functionMap.get("getLocation").respond(webView.gson.toJson(new LocationInfo("404", "获取位置信息失败", 0.0, 0.0)));
        }
    }
}
