/*
 * Shows a web page in an embedded WebView, with JavaScript, DOM storage, database, app cache and
 * geolocation turned on. onCreate reads webURL and organcode from the launching Intent. It appends
 * the session user's name and the organ code as query parameters and loads the result. A missing
 * user or organ code loads a local error page instead. The back key steps back through the WebView
 * history, or closes the screen when it is on the error page or there is no history left.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import mobi.welvoria.adapter.android.shsmy.po.UserInfo;
import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;
import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.tools.AppLogger;
import mobi.welvoria.apps.android.shsmy.phone.ui.BaseActivity;

public class Sb_mycollection_affair_det extends BaseActivity 
{
	/**
	 * Static and shared by all instances; onKeyDown compares the WebView's current URL against it
	 * to decide whether back should close the screen instead of navigating.
	 */
	public static String errorPageUrl = "file:///android_asset/404.html";
	
	protected Handler handler = new AffairDetHandler(this);
		
	WebView webView;
	private ImageView backButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		AppLogger.log("Sb_mycolletion_affair_det:onCreate()");
		
		setContentView(R.layout.sb_mycollection_affair_det);
		
		Intent intent = getIntent();
		String webURL = intent.getStringExtra("webURL");
		String organcode = intent.getStringExtra("organcode");
		AppLogger.log("Sb_mycolletion_affair_det:webURL=" + webURL);
		
		//close
		backButton = (ImageView) findViewById(R.id.main_affair_detail_close);
		backButton.setOnClickListener(new AffairDetCloseListener(this));
		
		//webview
		webView = (WebView) findViewById(R.id.affair_det_web);
        
		webView.setPadding(0, 10, 0, 10);

		WebSettings webSetting = webView.getSettings();
		
		// The private "database" directory is reused as the geolocation database path and, below,
		// as the WebSQL database path.
		String dir = this.getDir("database", Context.MODE_PRIVATE).getPath();
		
		webSetting.setDatabaseEnabled(true);
		webSetting.setGeolocationDatabasePath(dir);
		webSetting.setGeolocationEnabled(true);
		webSetting.setJavaScriptEnabled(true);
		webSetting.setDefaultTextEncodingName("utf-8");
		webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
		
		webSetting.setDomStorageEnabled(true);
		webSetting.setDatabaseEnabled(true);
		webSetting.setDatabasePath(this.getDir("database", Context.MODE_PRIVATE).getPath());
		webSetting.setAppCacheEnabled(true);
		webSetting.setAppCachePath(this.getDir("cache", Context.MODE_PRIVATE).getPath());

		webView.setWebChromeClient(new AffairDetChromeClient(this));
		webView.setWebViewClient(new ReserveWebViewClient(this));
		
		// A null or empty webURL loads nothing, so the WebView stays blank; the back key then
		// finishes because there is no history.
		if(webURL != null && webURL.length() > 0)
		{
			UserInfo userInfo = UserSessionManager.getInstance().loadUserInfo();
			String reserveURL;
			if(userInfo != null)
			{
				// The parameter is appended with no separator, so the caller's webURL supplies its
				// own; a null username becomes "", e.g. username u1 and organcode A give webURL +
				// "account=u1&organcode=A".
				reserveURL = webURL + "account=" + (userInfo.getUsername() == null ? "" : userInfo.getUsername());
				if(organcode != null)
				{
					reserveURL = reserveURL + "&organcode=" + organcode;
				}
				else
				{
					// Without an organ code the whole URL is replaced by the error page, even when
					// a user is logged in.
					reserveURL = errorPageUrl;
				}
				
	    	}
			else
			{
				reserveURL = errorPageUrl;
			}
			
			AppLogger.log("预约url：" + reserveURL);
			webView.loadUrl(reserveURL);
		}
	}

	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		AppLogger.log("Sb_mycolletion_affair_det:onDestory()");
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		boolean result = false;
		
		if (keyCode == KeyEvent.KEYCODE_BACK) 
		{
			// The back key is always consumed here, whatever branch follows.
			result = true;
			
			if(this.webView != null)
			{
				// On the error page the screen closes directly, so back never returns to a page
				// left before the error.
				if(this.errorPageUrl.equals(this.webView.getUrl()))
				{
					this.finish();
				}
				else
				{
					if (this.webView.canGoBack()) 
					{
						this.webView.goBack();
					}
					else
					{
						this.finish();
					}
				}
			}
			else
			{
				this.finish();
			}
		}
		else
		{
			result = false;
		}
		
		return result;
    }
	
	@Override
	protected void onPause() 
	{
		super.onPause();
		AppLogger.log("Sb_mycolletion_affair_det:onPause()");
	}
	
	@Override
	protected void onResume() 
	{
		super.onResume();
		AppLogger.log("Sb_mycolletion_affair_det:onResume()");
	}
}
