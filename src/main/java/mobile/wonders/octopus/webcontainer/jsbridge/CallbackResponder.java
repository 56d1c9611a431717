/*
 * Answers a bridge call: onCallBack wraps the data in a Message whose response id is the stored
 * callback id and queues it on the owner's web view.
 */
package mobile.wonders.octopus.webcontainer.jsbridge;

final class CallbackResponder implements JsCallback {
    final MessageDispatcher owner;
    private final String callbackId;

    CallbackResponder(MessageDispatcher owner, String callbackId) {
        this.owner = owner;
        this.callbackId = callbackId;
    }

    @Override
    public final void onCallBack(String data) {
        Message response = new Message();
        response.setResponseId(this.callbackId);
        response.setResponseData(data);
        this.owner.webView.queueMessage(response);
    }
}
