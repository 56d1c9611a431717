/*
 * Lottery screen with two states. The idle state shows the clickable idle image and a good-luck
 * message. The result state shows a status icon, a message and either the yes or the no image.
 * onCreate finds the views, binds the click listeners and shows the idle state; later changes go
 * through showResult. Both back paths return RESULT_OK to the caller.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import mobi.welvoria.adapter.android.shsmy.po.LotteryInfo;
import mobi.welvoria.apps.android.shsmy.phone.R;

public class LotteryActivity extends BaseActivity {
	
	private void initViews() {
		resultLayout = (LinearLayout) findViewById(R.id.ll_lottery_detail);
		idleImage = (ImageView)findViewById(R.id.img_idle);
		messageText = (TextView)findViewById(R.id.txt_message);
		retryImage = (ImageView)findViewById(R.id.btn_retry);
		yesImage = (ImageView)findViewById(R.id.img_yes);
		statusIcon = (ImageView)findViewById(R.id.img_slide_line);
		noImage = (ImageView)findViewById(R.id.img_no);
		progressDialog = new ProgressDialog(this);
	}
	
	private LinearLayout resultLayout;
	private ImageView idleImage;
	private TextView messageText;
	private ImageView retryImage;
	private ImageView yesImage;
	private ImageView statusIcon;
	private ImageView noImage;

	/**
	 * On failure, retryImageVisible picks the image: true shows yesImage and hides noImage, false
	 * does the reverse. On success the yes and no images keep whatever visibility they had last.
	 */
	final void showResult(boolean success, String hintMessage, boolean retryImageVisible) {
		if(success) {
			statusIcon.setImageResource(R.drawable.icon_success);
			messageText.setText(hintMessage);
			idleImage.setVisibility(View.GONE);
			resultLayout.setVisibility(View.VISIBLE);
		} else {
			statusIcon.setImageResource(R.drawable.icon_fail);
			messageText.setText(hintMessage);
			idleImage.setVisibility(View.GONE);
			resultLayout.setVisibility(View.VISIBLE);
			if(!retryImageVisible) {
				yesImage.setVisibility(View.GONE);
				noImage.setVisibility(View.VISIBLE);
			} else {
				yesImage.setVisibility(View.VISIBLE);
				noImage.setVisibility(View.GONE);
			}
		}
	}
	
	private void showIdle() {
		statusIcon.setImageResource(R.drawable.icon_xiao);
		messageText.setText("祝您好运");
		idleImage.setVisibility(View.VISIBLE);
		resultLayout.setVisibility(View.GONE);
	}

	private void bindListeners() {
		idleImage.setOnClickListener(new LotteryRefreshClickListener(this));
		// The yes image gets the retry listener, while the view named retryImage gets
		// PacketClickListener.
		yesImage.setOnClickListener(new LotteryRetryClickListener(this));
		retryImage.setOnClickListener(new PacketClickListener(this));
		noImage.setOnClickListener(new CreditsClickListener(this));
	}
	
	LotteryInfo lotteryInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lottery);
		// initViews has to run first, because bindListeners and showIdle dereference the view
		// fields it assigns.
		initViews();
		bindListeners();
		showIdle();
	}

	public void onBack(View view) {
		// Setting RESULT_OK before finish means the caller sees OK whether the screen is left by
		// this button or by the system back key.
		setResult(RESULT_OK);
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	public void onBackPressed() {
		setResult(RESULT_OK);
		super.onBackPressed();
	}

	ProgressDialog progressDialog;
}
