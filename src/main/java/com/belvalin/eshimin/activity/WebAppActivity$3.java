package com.belvalin.eshimin.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Map;

import mobi.welvoria.apps.android.shsmy.phone.tools.AppLogger;
import mobi.welvoria.apps.android.shsmy.phone.utils.CookieUtil;

class WebAppActivity$3 extends WebViewClient {
    final WebAppActivity activity;

    WebAppActivity$3(WebAppActivity activitywebappactivity) {
        activity = activitywebappactivity;
    }

    public void onPageFinished(WebView webview, String s) {
        super.onPageFinished(webview, s);
    }

    public void onPageStarted(WebView webview, String s, Bitmap bitmap) {
        super.onPageStarted(webview, s, bitmap);
    }

    public void onReceivedError(WebView webview, int i, String s, String s1) {
        super.onReceivedError(webview, i, s, s1);
    }

    public boolean shouldOverrideUrlLoading(WebView webview, String s) {
        boolean flag = true;
        AppLogger.log((new StringBuilder()).append("url=").append(s).toString());
        CookieUtil.syncCookie(activity, s);
        if (!s.startsWith("file://") && !s.startsWith("ftp://") && !s.startsWith("http://") && !s.startsWith("https://")) {
            if (s.startsWith("wechatpay://pay")) {
                Map map = activity.getURLParams(s.substring("wechatpay://pay".length()));
                String s5 = "";
                if (map.containsKey("prepayid"))
                    s5 = (String) map.get("prepayid");
                String s2 = "";
                if (map.containsKey("noncestr"))
                    s2 = (String) map.get("noncestr");
                String s3 = "";
                if (map.containsKey("timestamp"))
                    s3 = (String) map.get("timestamp");
                String s4 = "";
                if (map.containsKey("sign"))
                    s4 = (String) map.get("sign");
                activity.checkWeiXinPayApp(s5, s2, s3, s4);
                flag = false;
            } else if (s.startsWith("quickalipay://pay")) {
                try {
                    Map map1 = activity.getURLParams(s.substring(1 + "quickalipay://pay".length()));
                    map1.put("sign", (new StringBuilder()).append("\"").append((String) map1.get("signedstr")).append("\"").toString());
                    map1.put("sign_type", "\"RSA\"");
                    map1.remove("signedstr");
                    String as[] = (new String[] {
                            "_input_charset", "body", "it_b_pay", "notify_url", "out_trade_no", "partner", "payment_type", "seller_id",
                            "service", "show_url", "subject", "total_fee", "sign", "sign_type"
                    });
                    for (int i = 0; i < as.length; i++) {
                        String s1 = as[i];
                        if (!s1.equalsIgnoreCase("sign") && !s1.equalsIgnoreCase("sign_type")) {
                            map1.put(s1, URLDecoder.decode((String) map1.get(s1), "utf-8"));
                            if (s1.equalsIgnoreCase("notify_url") || s1.equalsIgnoreCase("show_url"))
                                map1.put(s1, (new StringBuilder()).append("\"").append(URLEncoder.encode(((String) map1.get(s1)).replaceAll("\"", ""), "utf-8"))
                                        .append("\"").toString());
                        }
                    }

                    String s6 = activity.getURLString(map1, as);
                    activity.checkAliPayApp(s6);
                } catch (UnsupportedEncodingException unsupportedencodingexception) {
                    unsupportedencodingexception.printStackTrace();
                }
                flag = false;
            } else {
                Uri uri = Uri.parse(s);
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.addCategory("android.intent.category.DEFAULT");
                intent.addFlags(0x10000000);
                intent.setData(uri);
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException activitynotfoundexception) {
                    AppLogger.log((new StringBuilder()).append("no activity for url=").append(s).toString());
                }
            }
        } else {
            flag = false;
        }
        return flag;
    }
}
