/*
 * Payment outcome for the page, not a BaseInfo: a result word plus an error message and an extra
 * message, all strings.
 */
package mobile.wonders.octopus.webcontainer.po;

/**
 * 支付结果: payResult为success/fail/cancel
 */
public class PayCallBackInfo {
    private String payResult;
    private String errorMsg;
    private String extraMsg;

    public PayCallBackInfo(String payResult, String errorMsg, String extraMsg) {
        this.payResult = payResult;
        this.errorMsg = errorMsg;
        this.extraMsg = extraMsg;
    }
}
