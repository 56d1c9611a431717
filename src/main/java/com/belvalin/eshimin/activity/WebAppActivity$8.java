package com.belvalin.eshimin.activity;

import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.d;

class WebAppActivity$8 extends Thread {
    final WebAppActivity activity;
    final Handler handler;
    final String orderInfo;

    WebAppActivity$8(WebAppActivity activitywebappactivity, String s, Handler handler1) {
        activity = activitywebappactivity;
        orderInfo = s;
        handler = handler1;
    }

    public void run() {
        String s = (new d(activity)).a(orderInfo);
        Message message = new Message();
        message.what = 1;
        message.obj = s;
        handler.sendMessage(message);
    }
}
