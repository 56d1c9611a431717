/*
 * Lets the user set a new password for the account passed in the username extra. onCreate reads
 * the extra, binds the views and calls setupHintText. setupHintText puts a masked account name,
 * highlighted in black, into the prompt, and wires the watcher, back, focus, eye-toggle and submit
 * listeners. The submit button is enabled only while the password field holds text, and
 * isValidPassword checks that a candidate mixes digits with letters.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Map;

import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.ui.BaseActivity;

public class ResetPwdActivity extends BaseActivity {

    ImageView eyeImage;
    private ImageView backImage;
    String username;
    EditText passwordInput;
    private TextView hintText;
    private Button submitButton;
    ProgressDialog progressDialog;
    String newPassword;
    boolean passwordVisible = false;
    Map<String, Object> extras;

    /**
     * 编辑框监听
     */
    private TextWatcher passwordWatcher = new ResetPwdWatcher(this);

    private void setupHintText() {
        updateSubmitState();
        passwordInput.addTextChangedListener(passwordWatcher);
        // The placeholder appears literally inside hint and is swapped for the masked username.
        final String targetText = "po****g";
        final String hint = "请为账号po****g设置新的密码:";
        int hintLength = hint.length();
        // Keeps the first two characters and the last one, so "zhangsan" becomes "zh****n".
        // username must be non-null and at least two characters long.
        String tmpUsername = username.substring(0, 2) + "****" + username.substring(username.length() - 1);
        if (hintLength > 0) {
            String text = hint.replace(targetText, tmpUsername);
            SpannableString spannableString = new SpannableString(text);
            // The span covers exactly the masked name: "请为账号" is 4 characters, so for "zh****n"
            // the black span runs from index 4 to 11.
            int ps = text.indexOf(tmpUsername);
            if (ps >= 0) {
                spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), ps, ps + tmpUsername.length(),
                        android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            hintText.setText(spannableString);
        }

        // 关闭当前界面
        backImage.setOnClickListener(new ResetPwdCancelListener(this));
        // 编辑框获取焦点
        passwordInput.setOnClickListener(new ResetPwdFocusListener(this));

        eyeImage.setOnClickListener(new PasswordVisibilityToggleListener(this));

        // 确认提交
        submitButton.setOnClickListener(new ResetPwdSubmitListener(this));
    }

    final void updateSubmitState() {
        // Only emptiness is checked here; the password's content is judged separately by
        // isValidPassword.
        boolean isEnabled = passwordInput.getText().toString().length() > 0;
        submitButton.setEnabled(isEnabled);
        submitButton.setClickable(isEnabled);
    }


    private void bindViews() {
        hintText = (TextView) findViewById(R.id.tv_pwd_reset_hint);
        passwordInput = (EditText) findViewById(R.id.edt_pwd_reset_new);
        eyeImage = (ImageView) findViewById(R.id.iv_eye);
        submitButton = (Button) findViewById(R.id.btn_reset_submit);
        backImage = (ImageView) findViewById(R.id.iv_cancel);
    }

    public boolean isValidPassword(String input) {
        boolean haveDigit = false;
        boolean haveLetter = false;
        // Both flags can only turn on, so one pass settles the result: "abc123" returns true,
        // while "abcdef" leaves the digit flag false and returns false. An empty string returns
        // false. Character.isLetter also accepts non-Latin letters such as Chinese characters.
        for (int index = 0; index < input.length(); index++) {
            if (Character.isDigit(input.charAt(index))) {
                haveDigit = true;
            }
            if (Character.isLetter(input.charAt(index))) {
                haveLetter = true;
            }
        }
        if (haveDigit && haveLetter) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pwd);

        if (getIntent() != null) {
            // Stays null when the extra is missing, and setupHintText would then fail at
            // substring.
            username = getIntent().getStringExtra("username");
        }

        // Binding must come first, because setupHintText reads the hint, input, eye, submit and
        // back views.
        bindViews();

        setupHintText();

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
