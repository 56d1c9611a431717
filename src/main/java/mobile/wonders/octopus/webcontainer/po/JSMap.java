/*
 * One key/value string pair. A list of these goes with ActivityInfo.
 */
package mobile.wonders.octopus.webcontainer.po;

/**
 * 跳转Activity时带的参数
 */
public class JSMap {
    private String key;
    private String value;

    public String getKey() {
        return this.key;
    }

    public String getValue() {
        return this.value;
    }
}
