/*
 * Closes the hosting activity when the page asks, after first letting the optional
 * closePageInterface veto the close. The callback is stored under "closeWindow" and is answered on
 * every path: successMsg after finish(), or a 404 BaseInfo when the interface refuses, the
 * activity is null, or anything throws.
 */
package mobile.wonders.octopus.webcontainer;

import mobile.wonders.octopus.webcontainer.jsbridge.BridgeHandler;
import mobile.wonders.octopus.webcontainer.jsbridge.JsCallback;
import mobile.wonders.octopus.webcontainer.po.BaseInfo;

final class CloseWindowHandler implements BridgeHandler {

    final WondersJsWebView webView;

    CloseWindowHandler(WondersJsWebView webView) {
        this.webView = webView;
    }

    @Override
    public void handle(String data, JsCallback jsCallback) {
        webView.functionMap.put("closeWindow", jsCallback);
        try {
            if (webView.mActivity != null) {
                // Closing is allowed by default; only a non-null closePageInterface that returns
                // false stops it.
                boolean flag = true;
                if (webView.closePageInterface != null) {
                    flag = webView.closePageInterface.onClose(webView.mActivity);
                }
                if (flag) {
                    webView.mActivity.finish();//关闭当前Activity
                    // The reply is sent after finish(), which only schedules the close, so the
                    // page still receives it.
                    webView.functionMap.get("closeWindow").respond(webView.successMsg);//触发Js回调
                } else {
                    webView.functionMap.get("closeWindow").respond(webView.gson.toJson(new BaseInfo("404", "用户取消")));
                }
            } else {
                webView.functionMap.get("closeWindow").respond(webView.gson.toJson(new BaseInfo("404", "Activity为空")));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The catch answers the stored callback as well, so the page is not left waiting after
            // an exception.
            webView.functionMap.get("closeWindow").respond(webView.gson.toJson(new BaseInfo("404", "异常")));
        }
    }
}
