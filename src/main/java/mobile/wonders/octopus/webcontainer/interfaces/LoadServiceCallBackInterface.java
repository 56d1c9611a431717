/*
 * Host callback receiving the error text for a failed service load.
 */
package mobile.wonders.octopus.webcontainer.interfaces;

/**
 * 加载服务失败回调
 *
 */
public interface LoadServiceCallBackInterface {

    void onError(String msg);
}
