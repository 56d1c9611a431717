package com.belvalin.eshimin.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;
import mobi.welvoria.adapter.android.shsmy.po.UserInfo;
import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;
import mobi.welvoria.apps.android.shsmy.phone.utils.PayResult;
import mobi.welvoria.apps.android.shsmy.phone.utils.ToastUtil2;

class WebAppActivity$7 extends Handler {
    final WebAppActivity activity;

    WebAppActivity$7(WebAppActivity activitywebappactivity, Looper looper) {
        super(looper);
        activity = activitywebappactivity;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                PayResult payresult = new PayResult((String) message.obj);
                ToastUtil2.makeToast(activity, payresult.getResult(), 1).show();
                UserInfo userinfo = UserSessionManager.getInstance().loadUserInfo();
                String s1 = AppConfig.gatewayUrl;
                String s;
                if (userinfo != null)
                    s = (new StringBuilder()).append(s1).append(userinfo.getUsername()).toString();
                else
                    s = s1;
                activity.mContentWebView.loadUrl(s);
                break;
            default:
                break;
        }
    }
}
