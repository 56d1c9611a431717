/*
 * Web screen built on AppActivity that hides the search bar, exposes a TaxActivityHolder to page
 * JavaScript as SmyTaxJavaScriptClient, and clears the cache and all WebView cookies when
 * destroyed.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.RelativeLayout;

import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.tools.AppLogger;

public class TaxActivity extends AppActivity {
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		AppLogger.log("TaxActivity->onCreate()");
        super.onCreate(savedInstanceState);
        
        RelativeLayout searchLayout = (RelativeLayout) findViewById(R.id.search_layout);
        searchLayout.setVisibility(RelativeLayout.GONE);
        // search_layout and webView come from AppActivity's setup, so these lines must follow
        // super.onCreate.
        webView.addJavascriptInterface(new TaxActivityHolder(this), "SmyTaxJavaScriptClient");
    }
    
    @Override
	protected void onDestroy() {
		clearCache();
    	// The sync manager is created before cookies are removed, as older Android versions
    	// require.
    	CookieSyncManager.createInstance(getApplicationContext());
    	CookieManager cookieManager = CookieManager.getInstance();
    	cookieManager.removeAllCookie();
		super.onDestroy();
	}
}
