/*
 * Opens a system chooser for picking any openable file and stores the callback under
 * "getLocalFile" for the result with request code 863002.
 */
package mobile.wonders.octopus.webcontainer;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.widget.Toast;

import mobile.wonders.octopus.webcontainer.jsbridge.BridgeHandler;
import mobile.wonders.octopus.webcontainer.jsbridge.JsCallback;
import mobile.wonders.octopus.webcontainer.po.FilePathInfo;

final class LocalFileHandler implements BridgeHandler {

    final WondersJsWebView webView;
    LocalFileHandler(WondersJsWebView webView){
        this.webView=webView;
    }
    @Override
    public final  void handle(String data, JsCallback jsCallback) {
        webView.functionMap.put("getLocalFile", jsCallback);
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        try {
            webView.mActivity.startActivityForResult(
                    Intent.createChooser(intent, "请选择文件"),
                    863002);
        } catch (ActivityNotFoundException ex) {
            // With no picker installed, the page gets a 404 FilePathInfo and the user also sees a
            // short toast with the same text.
            webView.functionMap.get("getLocalFile").respond(webView.gson.toJson(new FilePathInfo("404", "未安装文件选择器", "")));

            Toast.makeText(webView.mActivity, "未安装文件选择器", Toast.LENGTH_SHORT).show();
        }
    }
}
