/*
 * A settings screen with account, cache, feedback, update check, logout and help rows, all routed
 * to one shared click listener, plus a label showing the installed version name. onCreate sets the
 * layout, runs initViews and then assigns the context field. The handler holds this activity for
 * use by the update flow.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import mobi.welvoria.apps.android.shsmy.phone.tools.AppLogger;
import mobi.welvoria.apps.android.shsmy.phone.R;

public class PersonSettingActivity extends BaseActivity {

	private LinearLayout checkUpdateLayout;
	private LinearLayout accountLayout;
	private LinearLayout cleanCacheLayout;
	private LinearLayout feedbackLayout;
	private LinearLayout logoutLayout;
	private ImageView backButton;
	private TextView versionText;

	Context context;

	private View.OnClickListener clickListener = new PersonSettingClickListener(this);
	Handler handler = new PersonSettingUpdateHandler(this);
	
	

	public void initViews() {

		backButton = (ImageView) findViewById(R.id.title_bar_icon_back);
		backButton.setOnClickListener(new PersonSettingBackListener(this));

		accountLayout = (LinearLayout) findViewById(R.id.account_layout);
		cleanCacheLayout = (LinearLayout) findViewById(R.id.clear_cache_layout);
		feedbackLayout = (LinearLayout) findViewById(R.id.feedback_layout);
		checkUpdateLayout = (LinearLayout) findViewById(R.id.check_update_layout);
		logoutLayout = (LinearLayout) findViewById(R.id.logout_layout);

		versionText = (TextView) findViewById(R.id.version_text);

		accountLayout.setOnClickListener(clickListener);
		cleanCacheLayout.setOnClickListener(clickListener);
		feedbackLayout.setOnClickListener(clickListener);
		checkUpdateLayout.setOnClickListener(clickListener);
		logoutLayout.setOnClickListener(clickListener);
		// The help row is wired directly by id and kept in no field.
		findViewById(R.id.help).setOnClickListener(clickListener);

		Context ctx = this.getApplicationContext();
		PackageManager pm = ctx.getPackageManager();
		String pkgName = ctx.getPackageName();
		// "1.0" is shown only when the package lookup throws NameNotFoundException.
		String verName = "1.0";
		
		try {
			// Flag 0 requests the basic PackageInfo for this app's own package, which is all
			// versionName needs.
			PackageInfo info = pm.getPackageInfo(pkgName, 0);
			verName = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		versionText.setText(verName);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppLogger.log("PersonSettingActivity->onCreate()");
		this.setContentView(R.layout.personset_lptestapp);
		initViews();
		// The context field is assigned after initViews, so it is still null for anything that
		// runs during initViews.
		context = this;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
