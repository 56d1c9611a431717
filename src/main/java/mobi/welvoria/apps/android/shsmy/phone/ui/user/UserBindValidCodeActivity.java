/*
 * Sends a verification code to a mobile number, runs a resend countdown, and checks and binds the
 * code the user enters. The timestamp and number of the last send are static, so a new instance
 * for the same number resumes the running countdown instead of sending again. sendValidCode starts
 * a send thread and schedules a one-second countdown task on a shared Timer, then sends message 0
 * to the countdown handler. Check and bind each run on their own thread, with a handler on the
 * main looper. Leaving while counting asks for confirmation, and onDestroy cancels the Timer.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.ui.BaseActivity;

public class UserBindValidCodeActivity extends BaseActivity {
	private LinearLayout backLayout;
	private TextView hintView;
	LinearLayout resendLayout;
	TextView resendText;
	ImageView helpButton;
	EditText codeEdit;
	private LinearLayout submitLayout;

	/**
	 * Static, so it outlives this activity within the process; -1 means no code has been sent yet.
	 */
	static long lastSentMillis = -1;
	/** Mobile number the last code was sent to; the countdown resumes only for this number. */
	static String lastSentMobile;
	/**
	 * Seconds before onCreate will send again for the same number.
	 */
	int resendIntervalSeconds = 60;
	/**
	 * While true, sendValidCode does nothing and back asks for confirmation; callers that want a
	 * fresh send must clear it first, as onCreate does.
	 */
	boolean isCounting = false;
	TimerTask countdownTask;
	String mobile;
	String userName;
	private Timer countdownTimer = new Timer();
	final Handler handler = new BindValidCodeCountdownHandler(this);

	final void sendValidCode(String mobile) {
		if (!isCounting) {
			BindValidCodeSendHandler sendHandler = new BindValidCodeSendHandler(
					this, getMainLooper());
			BindValidCodeSendThread thread = new BindValidCodeSendThread(this,
					mobile, sendHandler);
			thread.start();
			// Recorded right after the thread starts, before the send result is known.
			lastSentMillis = new Date().getTime();
			lastSentMobile = mobile;

			try {
				isCounting = true;
				// Cancels any earlier task so only one countdown ticks on the Timer.
				if (countdownTask != null) {
					countdownTask.cancel();
					countdownTask = null;
				}
				countdownTask = new BindValidCodeCountdownTask(this);
				// First tick after one second, then every second. Timer.schedule throws
				// IllegalStateException if the Timer or the task was already cancelled, and the
				// catch absorbs that.
				countdownTimer.schedule(countdownTask, 1000, 1000);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Message 0 is posted at once, so the handler acts before the first timer tick
			// arrives.
			Message message = new Message();
			message.what = 0;
			handler.sendMessage(message);
		}
	}

	private void bindViews() {
		this.backLayout = (LinearLayout) findViewById(R.id.valid_code_back_layout);
		this.hintView = (TextView) findViewById(R.id.bind_mobile_mobile_edit);
		this.codeEdit = (EditText) findViewById(R.id.bind_valid_code_edit);
		this.helpButton = (ImageView) findViewById(R.id.bind_valid_code_clear_button);
		this.resendLayout = (LinearLayout) findViewById(R.id.bind_valid_code_resend_layout);
		this.resendText = (TextView) findViewById(R.id.bind_valid_code_resend_text);
		this.submitLayout = (LinearLayout) findViewById(R.id.bind_mobile_valid_code_layout);
	}

	final void verifyValidCode(String code) {
		BindValidCodeCheckHandler handler = new BindValidCodeCheckHandler(this,
				getMainLooper(), code);
		BindValidCodeCheckThread thread = new BindValidCodeCheckThread(this,
				code, handler);
		thread.start();
	}

	private TextWatcher codeWatcher = new BindValidCodeTextWatcher(this);
	private View.OnClickListener submitClickListener = new BindValidCodeSubmitListener(
			this);

	private void bindListeners() {
		this.hintView.setText("验证码已经发送到手机：" + this.mobile);
		this.backLayout
				.setOnClickListener(new BindValidCodeFocusListener(this));
		this.helpButton.setOnClickListener(new BindValidCodeClearListener(this));
		this.resendLayout.setOnClickListener(new BindValidCodeResendListener(
				this));
		this.submitLayout.setOnClickListener(this.submitClickListener);
		this.codeEdit.addTextChangedListener(this.codeWatcher);
	}

	final void submitValidCode(String mobile) {
		BindValidCodeBindHandler handler = new BindValidCodeBindHandler(this,
				getMainLooper());
		BindValidCodeBindThread thread = new BindValidCodeBindThread(this,
				mobile, handler);
		thread.start();
	}

	/**
	 * Clicks on the submit layout follow whether the code input holds any text; its background
	 * switches with that state.
	 */
	final void updateSubmitState() {
		boolean isEnabled = this.codeEdit.getText().toString().length() > 0;

		if (isEnabled) {
			this.submitLayout.setBackgroundResource(R.drawable.bg_button_bind);
		} else {
			this.submitLayout
					.setBackgroundResource(R.drawable.bg_button_bind_off);
		}
		this.submitLayout.setEnabled(isEnabled);
	}

	/**
	 * While the countdown runs, a dialog gives a neutral button with the exit listener and a
	 * negative button with a no-op listener; otherwise the screen finishes at once.
	 */
	final void confirmExit() {
		if (isCounting) {
			AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
			dialogBuilder.setTitle("返回确认");
			dialogBuilder.setMessage("验证码可能有延迟,是否继续等待?");
			dialogBuilder.setNeutralButton("不了", new BindValidCodeExitListener(this));
			dialogBuilder.setNegativeButton("等待", new BindValidCodeNoopListener(this));
			dialogBuilder.create().show();
		} else {
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		confirmExit();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind_mobile_valid_code);
		((ImageView) findViewById(R.id.imageView_back))
				.setOnClickListener(new BindValidCodeRequestListener(this));
		mobile = getIntent().getStringExtra("mobile");
		userName = getIntent().getStringExtra("username");
		bindViews();
		bindListeners();

		// Resumes only if a code was already sent to this same number. TextUtils.equals also
		// treats two nulls as equal.
		if (lastSentMillis != -1 && TextUtils.equals(mobile, lastSentMobile)) {
			long currentMillis = new Date().getTime();
			// Whole seconds, truncated. For example, reopening 45 s after the send resumes the
			// countdown, 60.9 s gives 60 and still resumes, and 61 s sends a new code.
			if ((currentMillis - lastSentMillis) / 1000 > resendIntervalSeconds) {
				isCounting = false;
				sendValidCode(mobile);
			} else {
				// Resuming does not send again; it restarts the one-second ticks with a new task.
				Message message = new Message();
				message.what = 0;
				handler.sendMessage(message);
				isCounting = true;
				try {
					if (countdownTask != null) {
						countdownTask.cancel();
						countdownTask = null;
					}
					countdownTask = new BindValidCodeCountdownTask(this);
					countdownTimer.schedule(countdownTask, 1000, 1000);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			// A first visit or a different number always sends, and clearing the flag lets
			// sendValidCode proceed.
			isCounting = false;
			sendValidCode(mobile);
		}
		updateSubmitState();
	}

	@Override
	protected void onDestroy() {
		// Cancelling the Timer drops its pending ticks; the static send time stays, so a later
		// instance can resume the countdown.
		isCounting = false;
		countdownTimer.cancel();
		super.onDestroy();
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
