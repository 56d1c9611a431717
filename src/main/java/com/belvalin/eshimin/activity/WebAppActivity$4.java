package com.belvalin.eshimin.activity;

import android.content.DialogInterface;

class WebAppActivity$4 implements android.content.DialogInterface.OnClickListener {
    final WebAppActivity activity;
    final String orderInfo;

    WebAppActivity$4(WebAppActivity activitywebappactivity, String s) {
        activity = activitywebappactivity;
        orderInfo = s;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        try {
            activity.doAlipaysPayAction(orderInfo);
            return;
        } catch (Exception exception) {
            return;
        }
    }
}
