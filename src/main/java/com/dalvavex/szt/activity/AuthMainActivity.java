/*
 * Entry screen that reads the provider, photo flag and style settings from its launch extras. For
 * one fixed provider name it sets its layout, keeps the screen on, forwards the photo flag and
 * style values to PictureActivity and finishes. For any other provider name it sets no layout and
 * stays open. Key events go through ActivityHelper first, and keep-awake is switched on in
 * onResume and off in onPause.
 */
package com.dalvavex.szt.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;

import com.dalvavex.szt.util.ActivityHelper;
import com.alderel.um.dao.ResourceUtils;

public class AuthMainActivity extends Activity {

	private String providerName = "";
	private String photoFlag = "";

	private int stylePosition = 0;
	private int styleColor = 0;
	private int styleVoice = 1;

	/**
	 * Builds a fresh bundle instead of passing the incoming intent on, so only isPhoto and the
	 * three style ints reach PictureActivity and providerName is not sent. Calling finish means
	 * back does not return here.
	 */
	private void startPictureActivity() {
		Intent intent = new Intent();
		intent.setClass(AuthMainActivity.this, PictureActivity.class);

		Bundle bundle = new Bundle();
		bundle.putString("isPhoto", photoFlag);
		bundle.putInt("stylePosition", stylePosition);
		bundle.putInt("styleColor", styleColor);
		bundle.putInt("styleVoice", styleVoice);

		intent.putExtras(bundle);
		startActivity(intent);
		finish();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (ActivityHelper.handleKeyEvent(this, event)) {
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		String provider = intent.getExtras().getString("providerName");
		providerName = provider;
		photoFlag = intent.getExtras().getString("isPhoto");
		stylePosition = intent.getExtras().getInt("stylePosition");
		styleColor = intent.getExtras().getInt("styleColor");
		styleVoice = intent.getExtras().getInt("styleVoice");

		// Putting the constant first lets a null providerName fall through to the no-op path.
		if ("JunYu".equals(providerName)) {
			setContentView(ResourceUtils.getResourceId(this, "layout",
					"activity_auth_main"));
			this.getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

			startPictureActivity();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (ActivityHelper.handleKeyDown(this, keyCode, event)) {
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		ActivityHelper.setKeepAwake(this, false);
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Forces portrait on each resume unless portrait is already requested.
		if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		ActivityHelper.setKeepAwake(this, true);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
