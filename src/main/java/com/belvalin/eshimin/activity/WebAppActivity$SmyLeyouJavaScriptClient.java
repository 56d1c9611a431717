package com.belvalin.eshimin.activity;

import android.content.Intent;
import android.webkit.JavascriptInterface;

import mobi.welvoria.apps.android.shsmy.phone.ui.ShareActivity;

public final class WebAppActivity$SmyLeyouJavaScriptClient {
    final WebAppActivity activity;

    WebAppActivity$SmyLeyouJavaScriptClient(WebAppActivity webappactivity) {
        activity = webappactivity;
    }

    @JavascriptInterface
    public void close() {
        activity.finish();
    }

    @JavascriptInterface
    public void share(String s, String s1, String s2, String s3) {
        Intent intent = new Intent(activity, ShareActivity.class);
        intent.putExtra("title", s);
        intent.putExtra("text", s1);
        intent.putExtra("imgUrl", s2);
        intent.putExtra("shareurl", s3);
        activity.startActivityForResult(intent, 100);
    }
}
