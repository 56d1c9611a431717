/*
 * Launches the system camera to take a picture for the page. It stores the callback under
 * "getPictureByCamera" and the output file Uri on the web view, so the handling of the result for
 * request code 863004 can find both.
 */
package mobile.wonders.octopus.webcontainer;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.MediaStore;

import mobile.wonders.octopus.webcontainer.jsbridge.BridgeHandler;
import mobile.wonders.octopus.webcontainer.jsbridge.JsCallback;
import mobile.wonders.octopus.webcontainer.po.FilePathInfo;

final class CameraPictureHandler implements BridgeHandler {
    final WondersJsWebView webView;
    CameraPictureHandler(WondersJsWebView webView){
        this.webView=webView;
    }
    @Override
    public final void handle(String data, JsCallback jsCallback) {
        webView.functionMap.put("getPictureByCamera", jsCallback);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The Uri is kept on the shared web view because EXTRA_OUTPUT tells the camera to write
        // the image there; each new request replaces it.
        webView.fileUri = WondersJsWebView.getOutputCameraImageFileUri();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, webView.fileUri);
        try {
            webView.mActivity.startActivityForResult(intent, 863004);
        } catch (ActivityNotFoundException e) {
            // When no app can handle the capture intent, the page gets a 404 FilePathInfo with an
            // empty path right away.
            webView.functionMap.get("getPictureByCamera").respond(webView.gson.toJson(new FilePathInfo("404", "未安装相机", "")));
        }
    }
}
