package com.belvalin.eshimin.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class WebAppActivity$5 implements android.content.DialogInterface.OnClickListener {
    final WebAppActivity activity;

    WebAppActivity$5(WebAppActivity activitywebappactivity) {
        activity = activitywebappactivity;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        try {
            Uri uri = Uri.parse("http://m.alipay.com/help/queryMobilePlat.htm");
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            activity.startActivity(intent);
            return;
        } catch (Exception exception) {
            return;
        }
    }
}
