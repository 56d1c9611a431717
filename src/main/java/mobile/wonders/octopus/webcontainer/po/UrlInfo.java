/*
 * Read-only request to move to a url, with a urlFlag string alongside.
 */
package mobile.wonders.octopus.webcontainer.po;

/**
 * 页面跳转请求
 */
public class UrlInfo {
    private String url;
    private String urlFlag;

    public String getUrl() {
        return this.url;
    }

    public String getUrlFlag() {
        return this.urlFlag;
    }
}
