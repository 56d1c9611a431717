/*
 * Holds the fields of one payment request as plain strings, set and read through matching getter
 * and setter pairs with no validation or conversion. Every field starts as null and each setter
 * simply replaces the stored value, so a caller must fill whichever fields the payment step reads
 * before passing the object on.
 */
package mobile.wonders.octopus.webcontainer.po;

public class PayYFTInfo {
    /**
     * Amount is kept as text, so its format and unit are whatever the caller supplied; nothing
     * here parses or checks it.
     */
    private String amount;
    private String appid;
    private String body;
    private String channel;
    private String description;
    private String key;
    private String openid;
    private String orderno;
    private String subject;

    public String getAmount() {
        return this.amount;
    }

    public String getAppid() {
        return this.appid;
    }

    public String getBody() {
        return this.body;
    }

    public String getChannel() {
        return this.channel;
    }

    public String getDescription() {
        return this.description;
    }

    public String getKey() {
        return this.key;
    }

    public String getOpenid() {
        return this.openid;
    }

    public String getOrderno() {
        return this.orderno;
    }

    public String getSubject() {
        return this.subject;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
