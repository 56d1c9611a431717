/*
 * Only progress and title events reach the caller's WebChromeClient; other callbacks keep the
 * default behavior. A file request stores the page's callback and a camera output Uri on the
 * BridgeWebView. The Activity's result handling can then answer mUploadMessage with the picked or
 * photographed file.
 */
package mobile.wonders.octopus.webcontainer.jsbridge;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 网页文件选择交给系统选择器(结果以863001返回), 其余事件交给webChromeClient
 *
 */
public class MainWebChromeClient extends WebChromeClient {
    final BridgeWebView webView;
    /** 使用方设置的WebChromeClient */
    public WebChromeClient webChromeClient;

    public MainWebChromeClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Forwarding is skipped while webChromeClient is null, its starting value.
        if (webChromeClient != null) {
            webChromeClient.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (webChromeClient != null) {
            webChromeClient.onReceivedTitle(view, title);
        }
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        // Without an Activity no chooser can start, so the page is answered with null at once.
        if (!(webView.getContext() instanceof Activity)) {
            uploadMsg.onReceiveValue(null);
            return;
        }
        webView.mUploadMessage = uploadMsg;
        // Each request gets a new millisecond-timestamped file, so photos from separate requests
        // use separate names.
        webView.fileUri = BridgeWebView.getOutputCameraImageFileUri();
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        camera.putExtra(MediaStore.EXTRA_OUTPUT, webView.fileUri);
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        // An empty or null accept type opens the picker for any file type.
        pick.setType(acceptType == null || acceptType.length() == 0 ? "*/*" : acceptType);
        Intent chooser = Intent.createChooser(pick, "请选择文件");
        // The camera is offered next to the picker targets and writes its photo to fileUri.
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[] { camera });
        ((Activity) webView.getContext()).startActivityForResult(chooser, 863001);
    }
}
