/*
 * Asks the system to pick a JPEG image and stores the callback under "getLocalPicture" for the
 * result with request code 863003.
 */
package mobile.wonders.octopus.webcontainer;

import android.content.Intent;

import mobile.wonders.octopus.webcontainer.jsbridge.BridgeHandler;
import mobile.wonders.octopus.webcontainer.jsbridge.JsCallback;
import mobile.wonders.octopus.webcontainer.po.FilePathInfo;

final class LocalPictureHandler implements BridgeHandler {
    final WondersJsWebView webView;
    LocalPictureHandler(WondersJsWebView webView){
        this.webView=webView;
    }
    @Override
    public final void handle(String data, JsCallback jsCallback) {
        webView.functionMap.put("getLocalPicture", jsCallback);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/jpeg");
        try {
            webView.mActivity.startActivityForResult(intent, 863003);
        } catch (Exception e) {
            // This catch takes every Exception, so any launch failure is reported to the page as
            // the 404 no-picker reply.
            webView.functionMap.get("getLocalPicture").respond(webView.gson.toJson(new FilePathInfo("404", "未安装图片选择器", "")));
        }
    }
}
