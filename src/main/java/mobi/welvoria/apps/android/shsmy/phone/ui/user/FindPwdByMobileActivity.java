/*
 * Drives the mobile-verification step of password recovery. It masks the phone number into the
 * hint, requests a code on a background thread and runs a once-per-second countdown on a Timer
 * while isCounting is true. The static lastSendTime is shared by all instances in the process, so
 * a re-created screen resumes the countdown instead of sending again if no more than
 * countdownSeconds have passed. When a child screen started with request code 100 or 200 returns
 * RESULT_OK, this activity forwards the username and finishes.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.ui.BaseActivity;

public class FindPwdByMobileActivity extends BaseActivity {

    private TextView hintText;
    EditText codeInput;
    Button resendButton;
    private Button nextButton;

    private ImageView backView;

    String mobile;

    String username;

    boolean isReal = false;

    /**
     * Countdown length in seconds; onCreate compares the time elapsed since lastSendTime against
     * it.
     */
    int countdownSeconds = 60;
    boolean isCounting = false;

    /**
     * One Timer per activity; onDestroy cancels it, and any later schedule call on it throws
     * IllegalStateException.
     */
    private Timer timer = new Timer();
    TimerTask countdownTask;

    private final int requestCodeVerify = 100;
    private final int requestCodeRetry = 200;

    final Handler handler = new verifyHandler(this);

    /**
     * -1 means no code has been requested in this process yet; otherwise it holds epoch
     * milliseconds of the last request.
     */
    static long lastSendTime = -1;

    private TextWatcher codeWatcher = new phoneWatcher(this);

    final void sendVerifyCode(String mobile) {
        // Unlike requestVerifyCode, this sends without touching isCounting, lastSendTime or the
        // countdown; results come back through a handler on the main looper.
        sendHandler resultHandler = new sendHandler(this, getMainLooper());
        sendThread thread = new sendThread(this, mobile, resultHandler);
        thread.start();
    }

    /**
     * 界面初始化
     */
    private void setupViews() {
        updateNextButton();
        codeInput.addTextChangedListener(codeWatcher);
        String template = "验证码已发送到手机：138****0000";
        int idx = template.length();
        // Requires mobile to have at least 7 characters, so 12345678901 becomes 123****8901.
        String mobileMask = mobile.substring(0, 3)
                + "****"
                + mobile.substring(7, mobile.length());
        if (idx > 0) {
            String msg = template.replace("138****0000", mobileMask);
            SpannableString msp = new SpannableString(msg);
            int pos = msg.indexOf(mobileMask);
            if (pos >= 0) {
                // Renders the masked number in black inside the hint.
                int fc = Color.parseColor("#000000");
                msp.setSpan(new ForegroundColorSpan(fc), pos,
                        pos + mobileMask.length(), 0x21);
            }
            hintText.setText(msp);
        }
        resendButton.setOnClickListener(new resendClickListener(this));
        nextButton.setOnClickListener(new nextClickListener(this));
        backView.setOnClickListener(new backClickListener(this));
    }

    /**
     * 发送验证码并开始倒计时
     */
    final void requestVerifyCode(String mobile) {
        // Ignored while a countdown is running, so repeated taps cannot send another code until
        // isCounting is false.
        if(!isCounting) {
            MobileVerifyHandler mobileVerifyHandler = new MobileVerifyHandler(this, getMainLooper());
            FindPwdByMobileSendCodeThread sendThread = new FindPwdByMobileSendCodeThread(this, mobile, mobileVerifyHandler);
            sendThread.start();
            // Recorded right after the thread starts, before its result arrives.
            lastSendTime = new Date().getTime();
            try {
                isCounting = true;
                // Cancels any earlier task so only one countdown ticks at a time; the first tick
                // fires one second after scheduling.
                if (countdownTask != null) {
                    countdownTask.cancel();
                    countdownTask = null;
                }
                countdownTask = new CountdownTimerTask(this);
                timer.schedule(countdownTask, 1000, 1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Message msg = new Message();
            msg.what = 0;
            handler.sendMessage(msg);
        }
    }

    /**
     * 更新“下一步”按钮状态
     */
    final void updateNextButton() {
        Boolean isNextEnable = false;
        if (codeInput.getText().toString().length() > 0) {
            isNextEnable = true;
        }
        nextButton.setEnabled(isNextEnable);
        nextButton.setClickable(isNextEnable);
    }

    /**
     * 绑定控件
     */
    private void findViews() {
        resendButton = (Button) findViewById(R.id.resendBtn);
        hintText = (TextView) findViewById(R.id.mobileHintText);
        nextButton = (Button) findViewById(R.id.mobileNextBtn);
        codeInput = (EditText) findViewById(R.id.codeInput);
        backView = (ImageView) findViewById(R.id.backView);
    }

    /**
     * 退出确认提示
     */
    final void confirmExit() {
        // While the countdown runs, the user is asked whether to keep waiting for a delayed code;
        // otherwise the screen simply closes.
        if (isCounting) {
            AlertDialog.Builder builder = new AlertDialog.Builder(FindPwdByMobileActivity.this);
            builder.setTitle("返回确认");
            builder.setMessage("验证码可能有延迟,是否继续等待?");
            builder.setNeutralButton("不了", new neutralClickListener(this));
            builder.setNegativeButton("等待", new negativeClickListener(this));
            AlertDialog dialog = builder.create();
            dialog.show();
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both child flows end the same way: the username is returned to the caller and this
        // screen closes.
        if (requestCode == requestCodeVerify && resultCode == Activity.RESULT_OK) {
            Intent intent = new Intent();
            intent.putExtra("username", username);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else if (requestCode == requestCodeRetry && resultCode == Activity.RESULT_OK) {
            Intent intent = new Intent();
            intent.putExtra("username", username);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findpwd_bymobile);

        if (getIntent() != null) {
            mobile = getIntent().getStringExtra("mobile");
            isReal = getIntent().getBooleanExtra("isReal", false);
            if (getIntent().hasExtra("username")) {
                username = getIntent().getStringExtra("username");
            }
        }
        findViews();
        setupViews();

        // Elapsed time uses long integer division, so 61500 ms becomes 61 seconds. Above 60 a new
        // code is sent; otherwise the countdown restarts without sending.
        if (lastSendTime != -1) {
            double func = (new Date().getTime() - FindPwdByMobileActivity.lastSendTime) / 1000;
            if (func > countdownSeconds) {
                isCounting = false;
                requestVerifyCode(mobile);
            } else {
                Message msg = new Message();
                msg.what = 0;
                handler.sendMessage(msg);
                isCounting = true;
                try {
                    if (countdownTask != null) {
                        countdownTask.cancel();
                        countdownTask = null;
                    }
                    countdownTask = new CountdownTimerTask(this);
                    timer.schedule(countdownTask, 1000, 1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            isCounting = false;
            requestVerifyCode(mobile);

        }
    }


    @Override
    protected void onDestroy() {
        // Cancelling the timer drops every scheduled countdown task, so none runs after the
        // activity is gone.
        isCounting = false;
        timer.cancel();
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
