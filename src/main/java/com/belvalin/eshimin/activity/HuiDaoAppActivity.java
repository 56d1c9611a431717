/*
 * Hosts a WondersWebContainer that loads the single service named by sid and apiid, under a title
 * passed in the launching intent. onCreate marks the screen as running, inflates the layout and
 * calls initView first, because initView assigns wdWebContainer and progressDialog, which every
 * later step and the web clients use. The container is then initialised with the channel id, app
 * key and a fixed user-info JSON, its web view is configured, and loadService starts the load.
 * Activity results go to the container's PayCall, and IS_RUNNING is cleared again in both finish
 * and onDestroy.
 */
package com.belvalin.eshimin.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvalin.eshimin.R;

import mobi.welvoria.apps.android.shsmy.phone.tools.LogTool;
import mobi.welvoria.apps.android.shsmy.phone.utils.UrlUtils;

import mobile.wonders.octopus.webcontainer.WondersWebContainer;
import mobile.wonders.octopus.webcontainer.interfaces.UserInfoInterface;

public class HuiDaoAppActivity extends Activity {
	/**
	 * Static flag shared by every instance and public, so code outside the class can read it; it
	 * is set true in onCreate and false in finish and onDestroy.
	 */
	public static boolean IS_RUNNING = false;
	ProgressDialog progressDialog;
	private WondersWebContainer wdWebContainer;
	private ImageView imageViewLeft, imageViewRight;
	private TextView textViewTitle;
	private String octopus_channelid = "YOUR_OCTOPUS_CHANNEL_ID";
	private String octopus_appkey = "YOUR_OCTOPUS_APP_KEY";
	private String sid = "YOUR_SERVICE_ID";
	private String apiid = "YOUR_API_ID";

	private void initView() {
		imageViewLeft = (ImageView) this.findViewById(R.id.lefticon);
		imageViewRight = (ImageView) this.findViewById(R.id.righticon);
		textViewTitle = (TextView) this.findViewById(R.id.title);
		imageViewRight.setVisibility(View.GONE);

		// A missing extra and an empty string both leave the title blank.
		String title = getIntent().getStringExtra("title");
		if (title != null && !title.equals("")) {
			textViewTitle.setText(title);

		} else {
			textViewTitle.setText("");
		}
		progressDialog = new ProgressDialog(this);
		// The dialog can be cancelled with the back key but not by touching outside it.
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(false);
		// The container comes from the layout, so it is null until this method has run.
		wdWebContainer = (WondersWebContainer) findViewById(R.id.webview);

	}
	 @Override
     public void finish() {
         IS_RUNNING = false;
         super.finish();
     }
	public void leftClick(View view) {
		this.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result goes straight to the container's PayCall; super is not called here.
		wdWebContainer.mWebview.PayCall(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        IS_RUNNING = true;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hui_dao_preview);
		LogTool.log("HuiDaoAppActivity onCreate");
		initView();

		// The container receives the same JSON, with source "smy", on every call, whatever user is
		// signed in.
		UserInfoInterface activityuserInfoInterface = new UserInfoInterface() {
			@Override
			public String getUserInfo() {
				return "{\"source\":\"smy\"}";
			}
		};

		wdWebContainer.initWebContainer(HuiDaoAppActivity.this, octopus_channelid, octopus_appkey,
				activityuserInfoInterface);
		// LOAD_NO_CACHE makes each page load go to the network instead of the cache.
		wdWebContainer.mWebview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		wdWebContainer.mWebview.setWebChromeClient(new WebChromeClient());
		// Setting a client here replaces any WebViewClient the container installed during
		// initWebContainer.
		wdWebContainer.mWebview.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				progressDialog.dismiss();
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				progressDialog.setMessage("正在加载，请稍后...");
				progressDialog.show();
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// UrlUtils gets the URL first and the page is then still loaded in this view;
				// returning true stops the WebView from handling the navigation itself.
				UrlUtils.handleUrl(HuiDaoAppActivity.this, url);
				view.loadUrl(url);
				return true;
			}
		});
		wdWebContainer.loadService(sid, apiid);
	}
	@Override
    public void onDestroy() {
        IS_RUNNING = false;
        super.onDestroy();
    }
}
