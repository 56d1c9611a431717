/*
 * Splits the raw string on semicolons and keeps each part's text between key={ and its last }:
 * resultStatus={9000};memo={};result={x} gives 9000, empty and x.
 */
package com.belvalin.yftpay.entities;

/**
 * 支付宝同步返回结果，形如 resultStatus={9000};memo={...};result={...}
 */
public class AlipayResult {
    public String resultStatus;
    public String memo;
    public String result;

    public AlipayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus")) {
                resultStatus = valueOf(part, "resultStatus");
            } else if (part.startsWith("memo")) {
                memo = valueOf(part, "memo");
            } else if (part.startsWith("result")) {
                result = valueOf(part, "result");
            }
        }
    }

    private String valueOf(String part, String key) {
        String prefix = key + "={";
        int end = part.lastIndexOf("}");
        if (!part.startsWith(prefix) || end < prefix.length()) {
            // A part lacking its prefix or closing brace yields an empty string, not null; null
            // input leaves all three fields null.
            return "";
        }
        return part.substring(prefix.length(), end);
    }
}
