/*
 * Login screen that fills the account field and head picture from intent extras or from the saved
 * UserInfo, enables login once both fields have text, and starts the various login flows. onCreate
 * stores the activity in a static instance, reachable through getInstance until onDestroy clears
 * it. It then sets up wxApi, hides the third-party row when checkWechatAuth fails, chooses what to
 * show and wires listeners that are separate classes. The public login methods each hand their
 * arguments to a task, or to a new thread paired with a handler built on the main looper.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;
import mobi.welvoria.adapter.android.shsmy.po.UserInfo;
import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;
import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.tools.AppLogger;
import mobi.welvoria.apps.android.shsmy.phone.ui.BaseActivity;
import mobi.welvoria.apps.android.shsmy.phone.utils.ImageCacheUtils;

public class LoginActivity extends BaseActivity {
    /**
     * Set in onCreate and cleared in onDestroy, so getInstance returns null when no LoginActivity
     * is alive; only the most recently created instance is tracked.
     */
    private static LoginActivity instance;
    public String account;
    EditText usernameInput;
    EditText passwordInput;
    private LinearLayout usernameRow;           // 头像部分整行
    ImageView rememberIcon;                      // 密码部分的勾选图标
    private Button loginButton;                 // 登录
    private Button registerButton;              // 注册
    private Button forgotButton;                // 忘记密码
    private LinearLayout thirdPartyRow;
    private ImageView headPic;
    ProgressDialog progressDialog;
    com.tencent.b.b.g.a_2 wxApi;
    Context appContext;
    boolean rememberChecked = true;
    /**
     * Passed, with platformId, to startSocialLogin when the request-200 screen returns result code
     * 300.
     */
    String sessionTicket;
    /**
     * 第三方平台的分支判断
     */
    String platformId;
    UserInfo pendingUser = null;
    private String headPicUrl;
    String intentUsername;
    private final int REQUEST_REGISTER = 100;
    private final int REQUEST_FIND = 200;
    private final int REQUEST_BIND = 300;
    private final int REQUEST_OTHER = 400;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_login);
        wxApi = com.tencent.b.b.g.c.a(this, AppConfig.weixinAppId, true);
        wxApi.a(AppConfig.weixinAppId);
        findViews();
        // findViews has to run first because thirdPartyRow is looked up there.
        if (!checkWechatAuth(this, wxApi)) {
            thirdPartyRow.setVisibility(View.GONE);
        }
        appContext = this;
        boolean isOtherUser = false;
        Intent srcIntent = getIntent();
        if (srcIntent != null) {
            isOtherUser = srcIntent.getBooleanExtra("otherUser", false);
            if (srcIntent.hasExtra("username")) {
                intentUsername = srcIntent.getStringExtra("username");
            }
            if (srcIntent.hasExtra("headpic")) {
                headPicUrl = srcIntent.getStringExtra("headpic");
            }
        }


        // With otherUser set to true, the account field is cleared and the default head picture
        // shown, ignoring any username or headpic extras.
        if (isOtherUser) {
            usernameInput.setText("");
            headPic.setImageResource(R.drawable.main_home_home_login_headpic_default_pic);
        } else {
            UserInfo info = UserSessionManager.getInstance().loadUserInfo();
            // When the username extra is absent or empty, the saved mobile is shown if non-empty,
            // otherwise the saved username; for example, a saved mobile 13812345678 wins over a
            // saved username example123.
            if (intentUsername == null || intentUsername.length() <= 0) { //显示最后一次登录的账号
                String showStr = null;
                if (info.getMobile() != null && info.getMobile().length() > 0) {
                    showStr = info.getMobile();
                } else {
                    showStr = info.getUsername();
                }
                usernameInput.setText(showStr);
                // The first child of the input's parent LinearLayout gets the selected username
                // drawable, since the field now holds text.
                LinearLayout temp = (LinearLayout) usernameInput.getParent();
                temp.getChildAt(0).setBackgroundResource(R.drawable.input_icon_username_selected);

                if (info.getHeadpic() != null) {
                    ImageCacheUtils.loadImageAsync(this, headPic, info.getHeadpic());
                } else {
                    headPic.setImageResource(R.drawable.main_home_home_login_headpic_default_pic);
                }
            } else {
                usernameInput.setText(intentUsername);
                LinearLayout temp = (LinearLayout) usernameInput.getParent();
                temp.getChildAt(0).setBackgroundResource(R.drawable.input_icon_username_selected);

                // Head picture priority when a username extra is given: the headpic extra if
                // non-empty, then the saved head picture, then the default drawable.
                if (headPicUrl != null && headPicUrl.length() > 0) {
                    ImageCacheUtils.loadImageAsync(this, headPic, headPicUrl);
                } else if (info.getHeadpic() != null) {
                    ImageCacheUtils.loadImageAsync(this, headPic, info.getHeadpic());
                } else {
                    headPic.setImageResource(R.drawable.main_home_home_login_headpic_default_pic);
                }
            }
        }
        // Listeners are attached last, after the fields are filled, so the setText calls above do
        // not pass through the watchers.
        setListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 注册成功返回时 intent 里带有 password 字段
     *
     * @param requestCode requestCode
     * @param resultCode  resultCode
     * @param data        data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This branch runs for any result code, but only RESULT_OK with data updates the field.
        // When registersuccess is true and both username and password are non-null, the password
        // is filled in and LoginTask gets [username, password] to log in right away.
        if (requestCode == REQUEST_REGISTER) {
            if (resultCode == RESULT_OK && data != null) {
                String username = data.getStringExtra("username");
                usernameInput.setText(username);
                headPic.setImageResource(R.drawable.main_home_home_login_headpic_default_pic);
                boolean registersuccess = data.getBooleanExtra("registersuccess", false);
                if (registersuccess) {
                    String password = data.getStringExtra("password");
                    passwordInput.setText(password);
                    if (username != null && password != null) {
                        String[] param = new String[2];
                        param[0] = username;
                        param[1] = password;
                        new LoginTask(this).execute(param);
                    }
                }
            }
        } else if (300 == resultCode && REQUEST_FIND == requestCode) {
            if (data != null) {
                String mobile = data.getStringExtra("mobile");
                startSocialLogin(sessionTicket, "", platformId, mobile);
            }
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_BIND) {
            if (data != null) {
                String bindAccount = data.getStringExtra("username");
                usernameInput.setText(bindAccount);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // A fresh UserInfo is filled by resume(); when getShouldSave() is false, remove() is
        // called and the flag set false again. System.exit(0) then ends the whole process instead
        // of finishing only this activity.
        UserInfo info = new UserInfo();
        info.resume();
        if (!info.getShouldSave()) {
            info.remove();
            info.setShouldSave(false);
        }
        System.exit(0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    protected void onDestroy() {
        instance = null;
        super.onDestroy();
    }

    public static LoginActivity getInstance() {
        return instance;
    }

    private boolean checkWechatAuth(Context context, com.tencent.b.b.g.a_2 api) {
        // Returns true only when both a() and b() return true; context is not used. Both outcomes
        // log an empty message, at error level on failure and info level on success.
        boolean installedAndSupported = api.a() && api.b();
        if (!installedAndSupported) {
            AppLogger.logError("");
        } else {
            AppLogger.logInfo("");
        }
        return installedAndSupported;
    }

    /**
     * Login is allowed only when both fields have at least one character; a password with an empty
     * account keeps the button disabled.
     */
    final void updateLoginButton() {
        int accountLength = usernameInput.getText().toString().length();
        int passwordLength = passwordInput.getText().toString().length();
        boolean canLogin = ((accountLength > 0) && (passwordLength > 0));
        loginButton.setEnabled(canLogin);
        loginButton.setClickable(canLogin);
    }

    /**
     * Field initializers run during construction, before onCreate, so these listener objects exist
     * before any view is found and are only attached in setListeners.
     */
    private TextWatcher usernameWatcher = new LoginAccountWatcher(this);
    private TextWatcher passwordWatcher = new ClearableTextWatcher(this);

    private void findViews() {
        usernameInput = (EditText) findViewById(R.id.login_username);
        passwordInput = (EditText) findViewById(R.id.login_password);
        loginButton = (Button) findViewById(R.id.login_btn);
        thirdPartyRow = (LinearLayout) findViewById(R.id.other_row_area);
        rememberIcon = (ImageView) findViewById(R.id.login_remember);
        usernameRow = (LinearLayout) findViewById(R.id.headpic_row_area);
        registerButton = (Button) findViewById(R.id.login_register);
        forgotButton = (Button) findViewById(R.id.login_forgot);
        headPic = (ImageView) findViewById(R.id.headpic_img);
        // Called before any text is set or watcher attached, so the button state at this point
        // reflects the layout's initial text.
        updateLoginButton();
    }

    private View.OnClickListener rowClickListener = new ToggleCheckClickListener(this);
    private View.OnClickListener loginClickListener = new LoginClickListener(this);
    private View.OnClickListener registerClickListener = new RegisterClickListener(this);
    private View.OnClickListener forgotClickListener = new ForgetPwdClickListener(this);
    private BroadcastReceiver loginReceiver = new LoginFinishReceiver(this);

    private void setListeners() {
        usernameInput.addTextChangedListener(usernameWatcher);
        passwordInput.addTextChangedListener(passwordWatcher);
        usernameRow.setOnClickListener(rowClickListener);
        loginButton.setOnClickListener(loginClickListener);
        registerButton.setOnClickListener(registerClickListener);
        forgotButton.setOnClickListener(forgotClickListener);
        thirdPartyRow.setOnClickListener(new WechatLoginClickListener(this));
        int hint = R.color.hintcolor;
        usernameInput.setHintTextColor(getResources().getColor(hint));
        passwordInput.setHintTextColor(getResources().getColor(hint));
        // Clearing the password after passwordWatcher is attached means this change goes through
        // the watcher.
        passwordInput.setText("");
        rememberChecked = true;
        rememberIcon.setBackgroundResource(rememberChecked ? R.drawable.input_icon_remember_selected : R.drawable.input_icon_remember);
    }

    public void login(String sessionTicket, String username) {
        // Starts a new thread on each call; the handler receives this activity and the main
        // looper, the looper of the UI thread.
        LoginWechatHandler handler = new LoginWechatHandler(this, getMainLooper());
        new LoginBindThread(this, sessionTicket, username, handler).start();
    }

    public void bindAccount(String appId, String appSecret, String code, String lang) {
        WechatTokenHandler handler = new WechatTokenHandler(this, getMainLooper());
        new LoginWechatTokenThread(this, appId, appSecret, code, lang, handler).start();
    }

    public void loginAsync(String username, String password, boolean shouldSave) {
        // Packs the credentials into a two-element array, username first, for LocalLoginTask.
        String[] param = new String[2];
        param[0] = username;
        param[1] = password;
        new LocalLoginTask(this).execute(param);
    }

    public void startPhoneLogin(String username, String password) {
        // The username goes to both the handler and the thread, and the password only to the
        // thread.
        LoginResultHandler handler = new LoginResultHandler(this, getMainLooper(), username);
        new LoginRequestThread(this, username, password, handler).start();
    }

    public void startSocialLogin(String sessionTicket, String username, String platformId, String mobile) {
        // The handler is given sessionTicket, and the thread gets all four values; when called
        // from onActivityResult, mobile comes from the find flow.
        SimpleLoginResultHandler handler = new SimpleLoginResultHandler(this, getMainLooper(), sessionTicket);
        new SubmitRequestThread(this, sessionTicket, username, platformId, mobile, handler).start();
    }
}
