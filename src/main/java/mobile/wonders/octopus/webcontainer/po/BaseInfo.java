/*
 * Result sent back to the page: a code string and a message, set once in the constructor.
 */
package mobile.wonders.octopus.webcontainer.po;

/**
 * 回给页面的结果: code 200成功, 404失败
 */
public class BaseInfo {
    private String code;
    private String msg;

    public BaseInfo(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
