/*
 * Receives a JSON batch of messages from the page and routes each one through the owning
 * BridgeWebView. A message with a responseId answers an earlier native call, and any other message
 * is a request handed to a registered handler.
 */
package mobile.wonders.octopus.webcontainer.jsbridge;

import android.text.TextUtils;

import java.util.List;

final class MessageDispatcher implements JsCallback {
    final BridgeWebView webView;

    MessageDispatcher(BridgeWebView webView) {
        this.webView = webView;
    }

    /**
     * A batch that fails to parse is printed and dropped whole. Otherwise messages are processed
     * one by one in array order.
     */
    @Override
    public final void onCallBack(String messageJSON) {
        List<Message> list = null;
        try {
            list = Message.toArrayList(messageJSON);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (list == null || list.size() == 0) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            Message t = list.get(i);
            String responseId = t.getResponseId();
            if (!TextUtils.isEmpty(responseId)) {
                // The pending callback stored under this id in webView.responseCallbacks is called
                // with the response data, then removed from the map.
                webView.responseCallbacks.get(responseId).onCallBack(t.getResponseData());
                webView.responseCallbacks.remove(responseId);
            } else {
                JsCallback responseCallback = null;
                String callbackId = t.getCallbackId();
                // With a callbackId, the handler's reply goes back under that id through
                // CallbackResponder. Without one, the handler gets a NoopResponder.
                if (!TextUtils.isEmpty(callbackId)) {
                    responseCallback = new CallbackResponder(this, callbackId);
                } else {
                    responseCallback = new NoopResponder(this);
                }
                BridgeHandler handler;
                // A named handler is looked up in messageHandlers, and a message without a name
                // goes to defaultHandler. If neither yields a handler, the message is ignored.
                if (!TextUtils.isEmpty(t.getHandlerName())) {
                    handler = webView.messageHandlers.get(t.getHandlerName());
                } else {
                    handler = webView.defaultHandler;
                }
                if (handler != null) {
                    handler.handle(t.getData(), responseCallback);
                }
            }
        }
    }
}
