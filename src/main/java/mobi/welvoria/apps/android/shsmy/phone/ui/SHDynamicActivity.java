/*
 * Sets up a three-tab screen in which each tab label has its own listener. Those listeners work
 * with the label, indicator and fragment fields held here, and onCreate does not set the fragment
 * fields.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.fragment.ShPublishFragment;
import mobi.welvoria.apps.android.shsmy.phone.fragment.TodayViewFragment;
import mobi.welvoria.apps.android.shsmy.phone.fragment.TourFragment;

/**
 * 上海动态：今日看点、发布、旅游三个标签页。
 */
public class SHDynamicActivity extends BaseActivity {

	TextView homeLabel, publishLabel, tourLabel;
	View homeIndicator, publishIndicator, tourIndicator;

	TodayViewFragment todayFragment;
	ShPublishFragment publishFragment;
	TourFragment tourFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shdynamic);

		findViewById(R.id.sh_back).setOnClickListener(new SHDynamicBackClickListener(this));
		homeLabel = (TextView) findViewById(R.id.sh_tab_today);
		publishLabel = (TextView) findViewById(R.id.sh_tab_publish);
		tourLabel = (TextView) findViewById(R.id.sh_tab_tour);
		homeIndicator = findViewById(R.id.sh_tab_today_indicator);
		publishIndicator = findViewById(R.id.sh_tab_publish_indicator);
		tourIndicator = findViewById(R.id.sh_tab_tour_indicator);

		homeLabel.setOnClickListener(new TodayTabClickListener(this));
		publishLabel.setOnClickListener(new PublishTabClickListener(this));
		tourLabel.setOnClickListener(new TourTabClickListener(this));

		// performClick runs the today tab's listener as if it were tapped, so the first tab is
		// selected by the same code path as a user tap.
		homeLabel.performClick();
	}
}
