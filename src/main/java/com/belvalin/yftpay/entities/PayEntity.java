/*
 * Immutable payment request: seven strings set once in the constructor and read through getters,
 * with no checking of any value.
 */
package com.belvalin.yftpay.entities;

/**
 * 请求支付实体
 */
public class PayEntity {
    private String order_no;
    /**
     * Held as a string, so its unit and format are whatever the caller passes; nothing here
     * converts or checks it.
     */
    private String amount;
    private String subject;
    private String body;
    private String description;
    private String channel;
    private String open_id;

    /**
     * Parameter order matches field order; all are strings, so swapping two still compiles.
     */
    public PayEntity(String order_no, String amount, String subject, String body,
                     String description, String channel, String open_id) {
        this.order_no = order_no;
        this.amount = amount;
        this.subject = subject;
        this.body = body;
        this.description = description;
        this.channel = channel;
        this.open_id = open_id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getAmount() {
        return amount;
    }

    public String getSubject() {
        return subject;
    }

    public String getBody() {
        return body;
    }

    public String getDescription() {
        return description;
    }

    public String getChannel() {
        return channel;
    }

    public String getOpen_id() {
        return open_id;
    }
}
