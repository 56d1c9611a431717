/*
 * Read-only holder of a page url and a message, as returned by the gateway.
 */
package mobile.wonders.octopus.webcontainer.po;

/**
 * 网关返回的页面地址
 */
public class RemoteDataInfo {
    private String url;
    private String msg;

    public String getUrl() {
        return this.url;
    }

    public String getMsg() {
        return this.msg;
    }
}
