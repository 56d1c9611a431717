package com.belvalin.eshimin.activity;

import android.content.DialogInterface;

class WebAppActivity$9 implements android.content.DialogInterface.OnClickListener {
    final WebAppActivity activity;
    final String nonceStr;
    final String prepayId;
    final String sign;
    final String timeStamp;

    WebAppActivity$9(WebAppActivity activitywebappactivity, String s, String s1, String s2, String s3) {
        activity = activitywebappactivity;
        prepayId = s;
        nonceStr = s1;
        timeStamp = s2;
        sign = s3;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        try {
            activity.doWeiXinPayAction(prepayId, nonceStr, timeStamp, sign);
            return;
        } catch (Exception exception) {
            return;
        }
    }
}
