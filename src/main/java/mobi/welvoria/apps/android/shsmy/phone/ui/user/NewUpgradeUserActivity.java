/*
 * Collects a real name and an ID card number and lets the user submit them for real-name
 * verification. onCreate picks the auth endpoint, binds the views and then wires the listeners.
 * The text watchers re-run updateSubmitState, so the submit button is enabled only while both
 * fields hold text. Submission runs PersonInfoSubmitRunnable on a fresh thread, and
 * PersonInfoSubmitHandler is created together with the activity. A RESULT_OK from either child
 * request code is passed up to the caller and closes this screen.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import java.util.Map;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;
import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.tools.AppLogger;
import mobi.welvoria.apps.android.shsmy.phone.ui.BaseActivity;

public class NewUpgradeUserActivity extends BaseActivity {

    EditText idCardInput, nameInput;
    String realName, idCard;
    Map<String, Object> userInfoMap;
    ProgressDialog progressDialog;
    private ImageView scanImage;
    Button submitButton;
    private Button nextButton;
    boolean isVerified, isLoading;
    Context context;
    private final int requestCodeFirst = 100;
    private final int requestCodeSecond = 200;
    /**
     * Built from AppConfig.serverUrl when the object is constructed, and onCreate may replace it
     * before any listener is attached.
     */
    String authUrl = AppConfig.serverUrl + "/idcard/ca/realNameAuth";
    Handler handler = new PersonInfoSubmitHandler(this);

    /**
     * 身份证姓名监听
     */
    private TextWatcher nameWatcher = new PersonNameWatcher(this);
    private TextWatcher idCardWatcher = new IdCardWatcher(this);


    /**
     * 初始化界面的点击、输入框监听等操作
     */
    private void initListeners() {
        // 编辑框监听
        updateSubmitState();
        // The watchers are attached after the first updateSubmitState call, so the button starts
        // disabled when either field is empty, and each later edit evaluates it again.
        nameInput.addTextChangedListener(nameWatcher);
        idCardInput.addTextChangedListener(idCardWatcher);

        // 点击事件监听
        submitButton.setOnClickListener(new UpgradeSubmitClickListener(this));
        scanImage.setOnClickListener(new FinishClickListener(this));
        nextButton.setOnClickListener(new DialClickListener(this));
    }

    /**
     * 实名信息提交
     */
    final void startSubmitTask() {
        // Each call starts a new thread, and no reference to the thread is kept.
        Thread thread = new Thread(new PersonInfoSubmitRunnable(this));
        thread.start();
    }

    final void updateSubmitState() {
        // Only emptiness is checked: a single character in each field is enough to enable the
        // button, and the ID number's length or format is not looked at here.
        boolean isEnabled = nameInput.getText().toString().length() > 0
                && idCardInput.getText().toString().length() > 0;
        submitButton.setEnabled(isEnabled);
        submitButton.setClickable(isEnabled);
    }


    private void bindViews() {
        submitButton = (Button) findViewById(R.id.btn_submit);
        nameInput = (EditText) findViewById(R.id.edt_name);
        idCardInput = (EditText) findViewById(R.id.edt_idcard);
        scanImage = (ImageView) findViewById(R.id.iv_cancel);
        nextButton = (Button) findViewById(R.id.btn_next);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes 100 and 200 are handled the same way; any other code, or a result other
        // than RESULT_OK, leaves this screen open.
        if (requestCode == requestCodeFirst && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            this.finish();
        } else if (requestCode == requestCodeSecond && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            this.finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_upgrade_user);

        AppLogger.log("NewUpgradeUserActivity->onCreate()");
        context = this;

        // When AppConfig.cacheEnabled is set, the dev server base URL replaces
        // AppConfig.serverUrl, and the path stays the same.
        if (AppConfig.cacheEnabled) {
            authUrl = AppConfig.devServerUrl + "/idcard/ca/realNameAuth";
        }

        // Views must be bound before initListeners, because it dereferences every input and
        // button.
        bindViews();

        initListeners();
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
