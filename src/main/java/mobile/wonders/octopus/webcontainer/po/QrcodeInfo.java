/*
 * A BaseInfo result whose result field holds the scanned text.
 */
package mobile.wonders.octopus.webcontainer.po;

/**
 * 扫码结果
 */
public class QrcodeInfo extends BaseInfo {
    private String result;

    public QrcodeInfo(String code, String msg, String result) {
        super(code, msg);
        this.result = result;
    }
}
