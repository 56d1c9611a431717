/*
 * Single-method interface, so a lambda works; respond is only an alias.
 */
package mobile.wonders.octopus.webcontainer.jsbridge;

/**
 * Js回调, 把native处理结果交还给页面
 *
 */
public interface JsCallback {

    void onCallBack(String data);

    /**
     * 同onCallBack
     */
    default void respond(String data) {
        onCallBack(data);
    }
}
