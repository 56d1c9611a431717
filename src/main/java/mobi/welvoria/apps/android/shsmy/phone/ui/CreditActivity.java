/*
 * Adds a JavaScript bridge named "SmyCreditJavaScriptClient" to the web view inherited from
 * AppActivity. It registers the bridge only after super.onCreate has run. When the activity is
 * destroyed, it clears the cache and removes every cookie before calling super.onDestroy.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import mobi.welvoria.apps.android.shsmy.phone.tools.AppLogger;

public class CreditActivity extends AppActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppLogger.log("CreditActivity->onCreate()");
        super.onCreate(savedInstanceState);
        webView.addJavascriptInterface(new CreditActivityHolder(this), "SmyCreditJavaScriptClient");
    }

    @Override
    protected void onDestroy() {
        clearCache();
        // On older Android versions, CookieSyncManager must be created before CookieManager is
        // used.
        CookieSyncManager.createInstance(getApplicationContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        super.onDestroy();
    }

}
