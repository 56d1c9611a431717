/*
 * Shows one app's details, passed in the launching Intent under the appInfo extra. onCreate binds
 * the views and the back button, then runs SetInfo on a single-thread executor. SetInfo reads the
 * extra in the background and fills the title, icon and text fields on the UI thread. onResume
 * restyles the title bar, and onDestroy shuts the executor down.
 */
package mobile.wonders.wdyun.ui;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvalin.wonserver.po.DB.DBAppInfo;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import mobile.wonders.wdyun.R;
import mobile.wonders.wdyun.config.OctopusSDK;
import mobile.wonders.wdyun.util.ImgDownLoadUtil;

public class AppDescriptionActivity extends Activity{
	private ExecutorService exec = Executors.newSingleThreadExecutor();
	ImageView sPic;
	TextView titleName;
	TextView appName;
	TextView appId;
	TextView appDesp;
	TextView appSize;
	TextView appVersion;
	private ImageView back;
	/**
	 * Static, so it keeps the last app shown by any instance after that screen closes.
	 */
	static DBAppInfo appInfo;
	private void setEvent(){
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	private void setView(){
		back = (ImageView) findViewById(R.id.imgback);
		titleName = (TextView) findViewById(R.id.textappname);
		sPic=(ImageView) findViewById(R.id.appImage);
		appName = (TextView) findViewById(R.id.txtAppName);
		appId = (TextView) findViewById(R.id.txtAppId);
		appSize = (TextView) findViewById(R.id.appSize);
		appVersion = (TextView) findViewById(R.id.appVersion);
		appDesp = (TextView) findViewById(R.id.txtAppDescription);
	}
	class SetInfo extends AsyncTask<Void, Void, Void>{
		final AppDescriptionActivity activity;
		/**
		 * onPostExecute reads this without a null check, so the launching Intent must carry the
		 * appInfo extra.
		 */
		DBAppInfo appInfo;
		SetInfo(AppDescriptionActivity activity) {
			this.activity = activity;
		}
		@Override
		protected Void doInBackground(Void... arg0) {
			// Calls the enclosing activity's getIntent, since SetInfo is an inner class.
			appInfo = (DBAppInfo) getIntent().getSerializableExtra("appInfo");
			AppDescriptionActivity.appInfo = appInfo;
			return null;
		}
		@SuppressWarnings("deprecation")
		@Override
		protected void onPostExecute(Void result) {
			activity.titleName.setText(appInfo.getAppName());
		    ImgDownLoadUtil.setBigIcon(activity.sPic, null, appInfo.getAppImg(),activity);
			activity.appName.setText(appInfo.getAppName());
			activity.appId.setText(appInfo.getaId());
			activity.appDesp.setText(appInfo.getDes());
			activity.appSize.setText(appInfo.getAppSize());
			activity.appVersion.setText(appInfo.getVersion());
			
		}
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_app_description);
		setView();
		setEvent();
		// setView must run first, because onPostExecute writes to the view fields it binds.
		new SetInfo(this).executeOnExecutor(exec, new Void[0]);
	}
	
	@SuppressWarnings("deprecation")
	@Override
	protected void onResume() {
		super.onResume();
		
		// Styling is reapplied on every resume.
		LinearLayout titleLinear=(LinearLayout) findViewById(R.id.title);
		OctopusSDK.getInstance().setViewStyle(titleLinear);
		ImageView backImg=(ImageView) findViewById(R.id.imgback);
		OctopusSDK.getInstance().setIconStyle(backImg);
		TextView backName=(TextView) findViewById(R.id.textappname);
		OctopusSDK.getInstance().setTextStyle(backName);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// After shutdown, the executor accepts no new SetInfo tasks.
		exec.shutdown();
	}
}
