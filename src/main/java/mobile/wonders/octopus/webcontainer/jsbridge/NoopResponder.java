package mobile.wonders.octopus.webcontainer.jsbridge;

/**
 * 回调消息辅助类
 *
 */
final class NoopResponder implements JsCallback {
    final MessageReceiver2 owner;

    NoopResponder(MessageReceiver2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onCallBack(String data) {
    }
}
