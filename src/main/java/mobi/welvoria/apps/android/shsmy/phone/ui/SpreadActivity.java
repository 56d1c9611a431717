/*
 * Builds the promotion screen: it wires the lottery, red-packet and credits entries to their click
 * listeners, sets the lottery switch from cached session preferences, then starts LoadNumberTask
 * to fill the count view.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.TextView;

import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;
import mobi.welvoria.apps.android.shsmy.phone.R;

/**
 * 推广：显示积分，进入抽奖、红包、积分页面，设置是否显示抽奖。
 */
public class SpreadActivity extends BaseActivity {

	String dataKey;
	TextView countView;
	ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_spread);

		progressDialog = new ProgressDialog(this);
		countView = (TextView) findViewById(R.id.spread_count);
		findViewById(R.id.spread_lottery).setOnClickListener(new LotteryClickListener(this));
		findViewById(R.id.spread_packet).setOnClickListener(new PacketClickListener(this));
		findViewById(R.id.spread_credits).setOnClickListener(new CreditsClickListener(this));

		CompoundButton lotterySwitch = (CompoundButton) findViewById(R.id.spread_lottery_switch);
		SharedPreferences prefs = UserSessionManager.getInstance().getCachePrefs();
		if (prefs != null) {
			// The switch is the inverse of the stored flag: LotteryisVisible true or absent leaves
			// it unchecked. With no cached prefs, the layout default stays.
			lotterySwitch.setChecked(!prefs.getBoolean("LotteryisVisible", true));
		}
		// Attached after setChecked, so the initial state set above triggers no listener call.
		lotterySwitch.setOnCheckedChangeListener(new LotterySwitchListener(this));

		new LoadNumberTask(this).execute();
	}
}
