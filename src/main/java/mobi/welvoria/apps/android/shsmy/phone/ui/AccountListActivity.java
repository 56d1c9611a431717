/*
 * Screen that shows a username taken from the launching intent's extras and offers two action rows
 * and a button, all of which report clicks to one shared listener.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import mobi.welvoria.apps.android.shsmy.phone.R;

public class AccountListActivity extends BaseActivity {
	
	Bundle intentExtras;
	private Button actionButton;
	private LinearLayout firstActionLayout;
	private LinearLayout secondActionLayout;
	private TextView usernameView;
	/**
	 * Built during field initialization and holding this activity; the same instance is registered
	 * on all three clickable views in initViews.
	 */
	private View.OnClickListener clickListener=new AccountListClickListener(this);
	private void initViews() {
		
		this.usernameView = (TextView) findViewById(R.id.username);
		this.firstActionLayout = (LinearLayout) findViewById(R.id.first_action);
		this.secondActionLayout = (LinearLayout) findViewById(R.id.second_action);
		this.actionButton = (Button) findViewById(R.id.action_button);
		this.firstActionLayout.setOnClickListener(clickListener);
		this.secondActionLayout.setOnClickListener(clickListener);
		this.actionButton.setOnClickListener(clickListener);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_batch);
		intentExtras = getIntent().getExtras();
		// Has to run after setContentView, which creates the views it looks up, and before the
		// text is set, because that step needs usernameView.
		initViews();
		this.usernameView.setText(intentExtras.getString("username"));
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
