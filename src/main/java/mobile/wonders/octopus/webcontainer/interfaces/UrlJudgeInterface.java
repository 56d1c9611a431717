/*
 * Passes a url and a flag to the host, which answers with a boolean.
 */
package mobile.wonders.octopus.webcontainer.interfaces;

/**
 * 页面跳转控制接口
 *
 */
public interface UrlJudgeInterface {

    boolean urlJumpProcess(String url, String urlFlag);
}
