/*
 * Registration step for the SMS code. On open it either resumes the resend countdown, when the
 * same mobile was sent a code less than 60 seconds ago, or requests a new code. lastSendTime and
 * lastSendMobile are static, so they outlive a single instance of this screen. requestValidCode
 * and startCountdown share countingDown, countdownTask and the Timer. verifyCode and
 * loadVerifyStatus start background threads whose handlers run on the main looper. returnResult
 * hands mobile and password back with registersuccess set to true.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.ui.BaseActivity;

/**
 * 注册第二步：向手机发送验证码（60 秒后可重发），验证后注册，成功后把账号和密码交回登录页。
 */
public class UserFillValidCodeActivity extends BaseActivity {
	String mobile;
	String password;
	EditText codeInput;
	TextView countdownText;
	LinearLayout resendRow;
	/**
	 * This is the wait before another code may be requested, compared against whole elapsed
	 * seconds.
	 */
	int resendIntervalSeconds = 60;
	/** 上次发送时间，-1 表示尚未发送 */
	static long lastSendTime = -1;
	/** 上次发送的手机号 */
	static String lastSendMobile;
	/**
	 * The current countdown ticker is kept so that a restart can cancel the old one first.
	 */
	TimerTask countdownTask;
	/**
	 * While this is true, requestValidCode sends nothing and back asks for confirmation.
	 */
	boolean countingDown = false;
	/**
	 * There is one Timer per screen; onDestroy cancels it, which discards every task scheduled on
	 * it.
	 */
	private Timer timer = new Timer();
	final Handler uiHandler = new ValidCodeCountdownHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userfillvalidcode);
		mobile = getIntent().getStringExtra("mobile");
		password = getIntent().getStringExtra("password");
		codeInput = (EditText) findViewById(R.id.fill_valid_code_edit);
		countdownText = (TextView) findViewById(R.id.fill_valid_code_resend_text);
		resendRow = (LinearLayout) findViewById(R.id.fill_valid_code_resend_layout);
		((TextView) findViewById(R.id.fill_valid_code_hint)).setText("验证码已经发送到手机：" + mobile);
		((ImageView) findViewById(R.id.imageView_back)).setOnClickListener(new ResendCodeListener(this));
		((ImageView) findViewById(R.id.fill_valid_code_clear)).setOnClickListener(new ClearCodeListener(this));
		// Tapping the row, not only the field itself, is wired to a focus listener.
		findViewById(R.id.fill_valid_code_row).setOnClickListener(new FocusCodeListener(this));
		resendRow.setOnClickListener(new RequestCodeClickListener(this));
		((Button) findViewById(R.id.fill_valid_code_submit)).setOnClickListener(new ValidCodeSubmitListener(this));

		// 上次发送未满间隔时继续倒计时，否则发送
		if (lastSendTime != -1 && lastSendMobile != null && lastSendMobile.equals(mobile)
				&& (new Date().getTime() - lastSendTime) / 1000 < resendIntervalSeconds) {
			// For example, a send 45 s ago to the same mobile gives 45 < 60, so only the countdown
			// restarts and no SMS goes out. At 60 s or more, or with a different mobile, a new
			// code is requested instead.
			startCountdown();
		} else {
			// On a fresh screen countingDown is false, so this always sends.
			requestValidCode(mobile);
		}
	}

	final void requestValidCode(String mobile) {
		// This guards against repeat taps: nothing is sent while a countdown runs.
		if (!countingDown) {
			new FillValidCodeSendCodeThread(this, mobile, new SendCodeResultHandler(this, getMainLooper())).start();
			// The time is recorded when the thread starts, not when the SMS succeeds, so a failed
			// send still starts the interval.
			lastSendTime = new Date().getTime();
			lastSendMobile = mobile;
			startCountdown();
		}
	}

	private void startCountdown() {
		// The flag is set before scheduling, so a second requestValidCode is blocked at once.
		countingDown = true;
		if (countdownTask != null) {
			// Cancelling the previous task keeps two tickers from running on the timer together.
			countdownTask.cancel();
		}
		countdownTask = new CountdownTask(this);
		// The first tick comes after one second, then one every second.
		timer.schedule(countdownTask, 1000, 1000);
		Message message = new Message();
		message.what = 0;
		// An immediate what 0 message goes to uiHandler before the first timer tick.
		uiHandler.sendMessage(message);
	}

	/**
	 * 校验验证码，匹配后注册
	 */
	final void verifyCode(String code) {
		// The code check runs off the UI thread, and VerifyCodeHandler reacts on the main looper.
		new ValidateSmsCodeThread(this, code, new VerifyCodeHandler(this, getMainLooper())).start();
	}

	final void loadVerifyStatus() {
		// Starts RegisterThread, which registers mobile and password and posts the reply to
		// RegisterResultHandler on the main looper.
		new RegisterThread(this, new RegisterResultHandler(this, getMainLooper())).start();
	}

	final void returnResult() {
		Intent intent = new Intent();
		intent.putExtra("username", mobile);
		intent.putExtra("password", password);
		// registersuccess is always true here, unlike in UserFillDataActivity, where it depends on
		// the password.
		intent.putExtra("registersuccess", true);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	final void confirmExit() {
		// During a countdown the user is asked whether to keep waiting; otherwise the screen
		// closes at once.
		if (countingDown) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("返回确认");
			builder.setMessage("验证码可能有延迟,是否继续等待?");
			builder.setNeutralButton("不了", new DialogCloseListener(this));
			builder.setNegativeButton("等待", new DialogDismissListener(this));
			builder.create().show();
		} else {
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		// The system back key goes through the same confirmation.
		confirmExit();
	}

	@Override
	protected void onDestroy() {
		// The flag is cleared and the timer cancelled so that no further countdown ticks are
		// scheduled after the screen is gone.
		countingDown = false;
		timer.cancel();
		super.onDestroy();
	}
}
