/*
 * Begins a login through LoginActivity's wxApi after clearing the SSO session. When wxApi.a()
 * returns true, it builds a request with c set to snsapi_userinfo and passes it to wxApi.a(req).
 * Otherwise it shows a dialog whose neutral button uses OpenWechatSiteListener and whose negative
 * button uses DismissDialogListener.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.app.AlertDialog;
import android.view.View;

import mobi.welvoria.apps.android.shsmy.phone.utils.CookieUtil;

class WechatLoginClickListener implements View.OnClickListener {

    final LoginActivity mActivity;

    WechatLoginClickListener(LoginActivity activity) {

        super();
        this.mActivity = activity;
    }

    @Override
    public void onClick(View v) {

        // The session is cleared on every click, before either branch.
        CookieUtil.clearSsoSession(mActivity);

        if (mActivity.wxApi.a()) {

            com.tencent.b.b.e.f req = new com.tencent.b.b.e.f();
            req.c = "snsapi_userinfo";
            req.d = "";
            mActivity.wxApi.a(req);
        } else {

            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
            builder.setTitle("");
            builder.setMessage("\u60A8\u9700\u8981\u5B89\u88C5\u5FAE\u4FE1\u4EE5\u5B8C\u6210\u767B\u5F55\uFF0C\u70B9\u51FB\u786E\u5B9A\u8FDB\u5165\u5FAE\u4FE1\u5B98\u65B9\u7F51\u7AD9\uFF01");
            // Both buttons receive this listener. The dialog closes after any button click, so the
            // negative button needs no code of its own.
            builder.setNeutralButton("", new OpenWechatSiteListener(this)).setNegativeButton("", new DismissDialogListener(this)).create().show();
        }
    }
}
