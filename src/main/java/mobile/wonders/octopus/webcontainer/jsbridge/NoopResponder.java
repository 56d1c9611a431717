/*
 * A JsCallback whose onCallBack discards the data, so nothing is sent back.
 */
package mobile.wonders.octopus.webcontainer.jsbridge;

/**
 * 回调消息辅助类
 *
 */
final class NoopResponder implements JsCallback {
    final MessageDispatcher owner;

    NoopResponder(MessageDispatcher owner) {
        this.owner = owner;
    }

    @Override
    public final void onCallBack(String data) {
    }
}
