/*
 * Starts the barcode scanner activity for a page request and leaves the callback in the web view's
 * shared functionMap under "getBarcode". Whatever handles the activity result for request code
 * 863105 can then answer the page later.
 */
package mobile.wonders.octopus.webcontainer;

import android.content.Intent;

import com.google.zxing.octopus.ScannerActivity;

import mobile.wonders.octopus.webcontainer.jsbridge.BridgeHandler;
import mobile.wonders.octopus.webcontainer.jsbridge.JsCallback;

final class BarcodeHandler implements BridgeHandler {

    final WondersJsWebView webView;
    BarcodeHandler(WondersJsWebView webView){
        this.webView=webView;
    }
    @Override
    public  final void handle(String data, JsCallback jsCallback) {
        webView.functionMap.put("getBarcode", jsCallback);
        Intent intent = new Intent(webView.mActivity, ScannerActivity.class);
        webView.mActivity.startActivityForResult(intent, 863105);
    }
}
