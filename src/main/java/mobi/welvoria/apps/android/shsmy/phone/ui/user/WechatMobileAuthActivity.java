/*
 * Verifies a mobile number by SMS code. Sending a code starts a WechatSendCodeTask thread and a
 * one-second WechatCountdownTask on a Timer, and verifying starts a WechatVerifyCodeTask thread;
 * both threads report to handlers on the main looper. lastSendTime is static, so the time of the
 * last send outlives this activity, and a recreated screen resumes the countdown instead of
 * allowing an immediate resend. onDestroy stops the countdown and the timer.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.ui.BaseActivity;

public class WechatMobileAuthActivity extends BaseActivity {

    EditText mobileInput;
    EditText codeInput;
    Button sendCodeButton;
    private Button submitButton;

    private ImageView backButton;

    String mobile, code;
    /**
     * Epoch milliseconds of the last send, or -1 if no code has been sent in this process.
     */
    static long lastSendTime = -1;
    /**
     * Length in seconds of the lock on resending, compared in onCreate with the time elapsed since
     * lastSendTime.
     */
    int countdownSeconds = 60;
    /**
     * True while the countdown runs; sendVerifyCode checks it to refuse a second send.
     */
    boolean counting = false;
    TimerTask countdownTask;
    /**
     * One Timer per activity. Once onDestroy cancels it, it cannot schedule tasks again.
     */
    private Timer countdownTimer = new Timer();

    private TextWatcher mobileTextWatcher = new WechatMobileTextWatcher(this);
    private TextWatcher codeTextWatcher = new WechatCodeTextWatcher(this);

    final Handler uiHandler = new WechatAuthHandler(this);

    /**
     * 发送验证手机
     */
    final void sendVerifyCode(String mobile) {
        // While counting, a repeated call only locks the mobile field and the button again, and
        // nothing is sent.
        if (counting) {
            mobileInput.setEnabled(false);
            sendCodeButton.setClickable(false);
            sendCodeButton.setEnabled(false);
            return;
        }
        WechatSendCodeHandler sendCodeHandler = new WechatSendCodeHandler(this, this.getMainLooper());
        WechatSendCodeTask sendCodeTask = new WechatSendCodeTask(this, mobile, sendCodeHandler);
        sendCodeTask.start();
        // The send time is recorded as soon as the thread starts, before any reply, so the
        // countdown starts at once.
        lastSendTime = new Date().getTime();
        try {
            counting = true;
            mobileInput.setEnabled(false);
            sendCodeButton.setClickable(false);
            sendCodeButton.setEnabled(false);
            // Any earlier countdown task is cancelled so only one task ticks. A TimerTask cannot
            // be scheduled twice, so a new one is created each time.
            if (countdownTask != null) {
                countdownTask.cancel();
                countdownTask = null;
            }
            countdownTask = new WechatCountdownTask(this);
            // The first tick comes after one second, and later ticks follow every second.
            countdownTimer.schedule(countdownTask, 1000, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The what=0 message is queued to uiHandler rather than handled inside this call.
        Message msg = new Message();
        msg.what = 0;
        uiHandler.sendMessage(msg);
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        mobileInput = (EditText) findViewById(R.id.mobile_input);
        codeInput = (EditText) findViewById(R.id.code_input);
        sendCodeButton = (Button) findViewById(R.id.send_code_button);
        submitButton = (Button) findViewById(R.id.submit_button);
        backButton = (ImageView) findViewById(R.id.back_button);
    }

    /**
     * 验证验证码
     */
    final void verifyCode(String code) {
        // Each call builds its own handler on the main looper and its own thread for the given
        // code.
        WechatVerifyCodeHandler verifyCodeHandler = new WechatVerifyCodeHandler(this, this.getMainLooper());
        WechatVerifyCodeTask verifyCodeTask = new WechatVerifyCodeTask(this, code, verifyCodeHandler);
        verifyCodeTask.start();
    }

    /**
     * 绑定监听
     */
    private void bindListeners() {
        mobileInput.addTextChangedListener(mobileTextWatcher);
        codeInput.addTextChangedListener(codeTextWatcher);
        backButton.setOnClickListener(new WechatBackClickListener(this));
        sendCodeButton.setOnClickListener(new WechatSendCodeClickListener(this));
        submitButton.setOnClickListener(new WechatSubmitClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wechat_auth_mobile_activity);
        initViews();
        bindListeners();
        // Worked example: for a code sent 45 seconds ago, sm is 45, which is not above 60, so the
        // countdown restarts. At 61 seconds the send button is enabled again. The integer division
        // drops fractions of a second.
        if (lastSendTime != -1) {
            long sm = (new Date().getTime() - lastSendTime) / 1000;
            if (sm > countdownSeconds) {
                counting = false;
                sendCodeButton.setClickable(true);
                sendCodeButton.setEnabled(true);
            } else {
                Message msg = new Message();
                msg.what = 0;
                uiHandler.sendMessage(msg);
                counting = true;
                try {
                    if (countdownTask != null) {
                        countdownTask.cancel();
                        countdownTask = null;
                    }
                    countdownTask = new WechatCountdownTask(this);
                    countdownTimer.schedule(countdownTask, 1000, 1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // With no earlier send in this process, the mobile field is editable and the send
            // button starts disabled.
            counting = false;
            mobileInput.setEnabled(true);
            sendCodeButton.setClickable(false);
            sendCodeButton.setEnabled(false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The task and the timer are cancelled before super.onDestroy, so no further ticks are
        // scheduled. lastSendTime is left as it is, for the next instance.
        if (countdownTask != null) {
            countdownTask.cancel();
            countdownTask = null;
        }
        countdownTimer.cancel();
        super.onDestroy();
    }

}
