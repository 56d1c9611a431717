package mobile.wonders.octopus.webcontainer.jsbridge;

/**
 * Js处理管理器
 *
 */
public interface BridgeHandler {
    /**
     * 事件处理的回调方法
     *
     * @param data
     * @param function
     */
    void handle(String data, JsCallback function);
}
