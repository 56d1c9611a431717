package com.belvalin.eshimin.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import mobi.welvoria.apps.android.shsmy.phone.ui.ShareActivity;

public final class WebAppActivity$SmyJavaScriptClient {
    final WebAppActivity activity;

    WebAppActivity$SmyJavaScriptClient(WebAppActivity activitywebappactivity) {
        activity = activitywebappactivity;
    }

    @JavascriptInterface
    public void backToCarBilling() {
        activity.setResult(-1);
        activity.finish();
    }

    @JavascriptInterface
    public int isAppInstalled(String s) {
        int i;
        try {
            if (activity.getPackageManager().getPackageInfo(s, 0) != null) {
                i = 1;
            } else {
                i = 0;
            }
        } catch (android.content.pm.PackageManager.NameNotFoundException namenotfoundexception) {
            i = 0;
        }

        return i;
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

    @JavascriptInterface
    public void startApp(String s, String s1, String s2, String s3) {
        Bundle bundle = new Bundle();
        bundle.putString("idCard", s3);
        bundle.putString("authCode", s2);
        bundle.putString("userName", s1);
        Intent intent = new Intent();
        intent.setAction("android.intent.action.ThirdPartyCallActivity");
        intent.addCategory("android.intent.category.ThirdPartyCallActivity");
        intent.setComponent(new ComponentName("com.smilingmobile.reader", "com.smilingmobile.reader.ui.MainActivity"));
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
