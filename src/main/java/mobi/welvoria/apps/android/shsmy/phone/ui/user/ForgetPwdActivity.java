/*
 * Asks for an account and the text shown in a captcha image, and keeps the submit button enabled
 * only while both fields are non-empty. setListeners draws a captcha with CaptchaGenerator and
 * stores its code in captchaText. It hands this activity to separate classes for the close,
 * captcha-refresh, submit, find-username and text-change events. On RESULT_OK, request code 100
 * returns username to the caller and 200 returns an intent without extras, and both finish this
 * screen.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import java.util.Map;

import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.ui.BaseActivity;
import mobi.welvoria.apps.android.shsmy.phone.utils.CaptchaGenerator;

public class ForgetPwdActivity extends BaseActivity {
    /**
     * 没有手机号的链接
     */
    private Button thirdButton;
    /**
     * 提交按钮
     */
    private Button submitButton;
    /**
     * 结束按钮
     */
    private ImageView backButton;
    /**
     * 验证码Image
     */
    ImageView captchaImage;
    /**
     * 用户名
     */
    EditText accountInput;
    /**
     * 验证码Text
     */
    EditText passwordInput;
    /**
     * 进度条
     */
    ProgressDialog progressDialog;
    /**
     * 存放的参数
     */
    Map<String, Object> params;
    /**
     * 获取的验证码
     */
    String captchaText, username;
    /**
     * 请求返回code
     */
    private final int REQUEST_CODE_A = 100;
    private final int REQUEST_CODE_B = 200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        findViews();
        setListeners();
    }

    /**
     * Both lengths must be greater than zero; for example, account abc with an empty captcha field
     * leaves the button disabled.
     */
    final void updateSubmitState() {
        int accountLength = accountInput.getText().toString().length();
        int captchaLength = passwordInput.getText().toString().length();
        boolean filled = ((accountLength > 0) && (captchaLength > 0));
        submitButton.setEnabled(filled);
        submitButton.setClickable(filled);

    }

    private TextWatcher accountWatcher = new ForgetPwdUsernameWatcher(ForgetPwdActivity.this);
    private TextWatcher passwordWatcher = new ForgetPwdCaptchaWatcher(ForgetPwdActivity.this);

    private void findViews() {
        submitButton = (Button) findViewById(R.id.forget_confirm);
        captchaImage = (ImageView) findViewById(R.id.forget_pwd_captcha_confirm);
        thirdButton = (Button) findViewById(R.id.forget_third);
        passwordInput = (EditText) findViewById(R.id.forget_pwd_captcha);
        accountInput = (EditText) findViewById(R.id.forget_pwd_account);
        backButton = (ImageView) findViewById(R.id.back_button);
        passwordInput.setHint(getResources().getString(R.string.forget_hint2));
        accountInput.setHint(getResources().getString(R.string.forget_hint1));
    }

    private void setListeners() {
        // Runs before any watcher is attached, so the button state matches the fields' initial
        // text.
        updateSubmitState();
        backButton.setOnClickListener(new ForgetPwdCloseClick(ForgetPwdActivity.this));
        // The bitmap is created first and the code is read right after from the same getInstance()
        // object, so captchaText is set once the image is on screen.
        captchaImage.setImageBitmap(CaptchaGenerator.getInstance().createImage());
        captchaText = CaptchaGenerator.getInstance().getCode();//获取验证码文本
        captchaImage.setOnClickListener(new ForgetPwdCaptchaRefreshClick(ForgetPwdActivity.this));
        submitButton.setOnClickListener(new ForgetPwdSubmitClick(this));
        thirdButton.setOnClickListener(new ForgetPwdFindUsernameClick(this));
        accountInput.addTextChangedListener(passwordWatcher);
        passwordInput.addTextChangedListener(accountWatcher);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 100 puts username in the result, while 200 returns an intent with no
        // extras; both finish this screen with RESULT_OK.
        if ((requestCode == REQUEST_CODE_A) && (resultCode == RESULT_OK)) {
            Intent result = new Intent();
            result.putExtra("username", username);
            setResult(RESULT_OK, result);
            finish();
        } else if ((requestCode == REQUEST_CODE_B) && (resultCode == RESULT_OK)) {
            Intent result = new Intent();
            setResult(RESULT_OK, result);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
