/*
 * BridgeWebView's fallback handler; it passes data unchanged to the given callback.
 */
package mobile.wonders.octopus.webcontainer.jsbridge;

/**
 * 未指定处理名的消息, 原样回给页面
 *
 */
final class DefaultHandler implements BridgeHandler {

    @Override
    public final void handle(String data, JsCallback function) {
        function.onCallBack(data);
    }
}
