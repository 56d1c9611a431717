package mobile.wonders.octopus.webcontainer.jsbridge;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.util.AttributeSet;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 带Js桥的WebView: 页面通过"yy://"链接通知native取消息, native通过WebViewJavascriptBridge的函数回复
 *
 */
public class BridgeWebView extends WebView {

    /**
     * Keyed by the name BridgeUtil.stripScriptCall gives; each entry is removed after its one
     * reply.
     */
    Map<String, JsCallback> responseCallbacks = new HashMap<String, JsCallback>();
    Map<String, BridgeHandler> messageHandlers = new HashMap<String, BridgeHandler>();
    BridgeHandler defaultHandler = new DefaultHandler();
    /** 网页文件选择的回调, 由MainWebChromeClient设置 */
    public ValueCallback<Uri> mUploadMessage;
    /** 拍照输出文件 */
    public Uri fileUri;

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new MainWebViewClient(this));
        setWebChromeClient(new MainWebChromeClient(this));
    }

    /**
     * 拍照图片的保存位置
     */
    public static Uri getOutputCameraImageFileUri() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        return Uri.fromFile(new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg"));
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        // A null handler is ignored; a repeated name replaces the earlier handler.
        if (handler != null) {
            messageHandlers.put(handlerName, handler);
        }
    }

    /**
     * 页面返回的数据: yy://return/函数名/数据
     */
    void handleReturnData(String url) {
        String functionName = BridgeUtil.getCallbackId(url);
        JsCallback f = responseCallbacks.get(functionName);
        String data = BridgeUtil.getPayload(url);
        // A reply with no waiting callback is dropped; removal after the call means each callback
        // answers once.
        if (f != null) {
            f.onCallBack(data);
            responseCallbacks.remove(functionName);
        }
    }

    void flushMessageQueue() {
        // The page's queue reply is routed to a MessageDispatcher through the callback map.
        loadUrl("javascript:WebViewJavascriptBridge._fetchQueue();", new MessageDispatcher(this));
    }

    public void loadUrl(String jsUrl, JsCallback returnCallback) {
        loadUrl(jsUrl);
        responseCallbacks.put(BridgeUtil.stripScriptCall(jsUrl), returnCallback);
    }

    void queueMessage(Message m) {
        // Backslashes are doubled before quotes are escaped, so the JSON survives inside a
        // single-quoted JavaScript string; for example it's becomes it\'s and a\b becomes a\\b.
        String json = m.toJson().replace("\\", "\\\\").replace("'", "\\'");
        loadUrl("javascript:WebViewJavascriptBridge._handleMessageFromNative('" + json + "');");
    }
}
