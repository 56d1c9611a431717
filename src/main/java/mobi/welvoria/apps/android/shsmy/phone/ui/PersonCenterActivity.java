/*
 * Personal-center screen that shows the signed-in user's profile, mail count, points and
 * community, and sends taps on its many rows to one shared PersonCenterClickListener. initViews,
 * run once from onCreate, binds the views, fills them from the session's UserInfo and registers a
 * new-message receiver that onDestroy unregisters. Each onResume starts PersonDataLoadThread and
 * rechecks the new-message badge against NotificationDao. onActivityResult refreshes fields when
 * child screens return and forwards RESULT_OK to this screen's caller. clearSsoSession wipes the
 * stored sso preferences and WebView cookies.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import java.util.Map;

import mobi.welvoria.adapter.android.shsmy.po.UserInfo;
import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;
import mobi.welvoria.apps.android.shsmy.phone.utils.ImageCacheUtils;
import mobi.welvoria.apps.android.shsmy.phone.xg.db.NotificationDao;
import mobi.welvoria.apps.android.shsmy.phone.R;

/**
 * 个人中心Activity
 */
public class PersonCenterActivity extends BaseActivity {

    /**
     * Static, so all instances share it; it holds whichever instance last ran onCreate.
     */
    private static Activity currentActivity;
    private ImageView backButton;// 关闭返回
    private LinearLayout accountLayout, mailLayout, scoreLayout,
            realNameLayout, societyLayout, settingsLayout, feedbackLayout;
    private LinearLayout messageLayout;
    private LinearLayout addressLayout;
    private LinearLayout verifyLayout;
    private LinearLayout mailboxLayout;
    private TextView logoutButton;// 退出登录按钮

    private ImageView avatarImage;// 头像
    private TextView nicknameText, usernameText, scoreText,
            societyText;
    TextView mailCountText;
    public static String fromMainKey = "is_from_main";// 判断来自主界面的标识
    public static String firstLaunchKey = "is_first";// 判断是否首次登录的标识
    /**
     * Set in onCreate and used by clearSsoSession to create the CookieSyncManager, so
     * clearSsoSession relies on onCreate having run.
     */
    Context context;
    Map<String, Object> paramMap;

    /**
     * Request code whose results onActivityResult hands straight to the superclass.
     */
    private final int requestCode = 500;

    private ImageView messageBadge;

    private NotificationDao pushManager;

    /***
     * 初始化界面控件
     */
    public void initViews() {
        // 注册来信更新广播接收器
        IntentFilter intentFilter = new IntentFilter("newMessageArrived");
        // messageReceiver is declared near the end of the class, but instance field initializers
        // run at construction, so it already exists here; the registration lasts until onDestroy.
        registerReceiver(messageReceiver, intentFilter);
        messageBadge = (ImageView) findViewById(R.id.imageview_message_badge);

        pushManager = NotificationDao.getInstance(this);

        // Sets the initial badge state; updateMessageBadge repeats this check on every resume.
        if (pushManager.hasNewMessage(this)) {
            messageBadge.setVisibility(View.VISIBLE);
        } else {
            messageBadge.setVisibility(View.GONE);
        }

        backButton = (ImageView) findViewById(R.id.backbutton);
        backButton.setOnClickListener(new PersonCenterBackClickListener(this));

        accountLayout = (LinearLayout) findViewById(R.id.personcenter_nickname_item);
        avatarImage = (ImageView) findViewById(R.id.personcenter_headpicture_image);
        nicknameText = (TextView) findViewById(R.id.person_account_nickname_text);
        usernameText = (TextView) findViewById(R.id.personcenter_username_item);

        mailLayout = (LinearLayout) findViewById(R.id.personcenter_wallet_item);
        scoreLayout = (LinearLayout) findViewById(R.id.personcenter_score_item);
        realNameLayout = (LinearLayout) findViewById(R.id.personcenter_realname_card);
        societyLayout = (LinearLayout) findViewById(R.id.personcenter_society_item);

        settingsLayout = (LinearLayout) findViewById(R.id.personcenter_settings_item);

        feedbackLayout = (LinearLayout) findViewById(R.id.personcenter_advice_item);

        addressLayout = (LinearLayout) findViewById(R.id.personcenter_address_item);
        verifyLayout = (LinearLayout) findViewById(R.id.personcenter_verify_item);

        scoreText = (TextView) findViewById(R.id.personcenter_text_score);
        mailCountText = (TextView) findViewById(R.id.personcenter_text_mailcount);
        mailboxLayout = (LinearLayout) findViewById(R.id.personcenter_mailbox_item);

        messageLayout = (LinearLayout) findViewById(R.id.personcenter_message_item);
        societyText = (TextView) findViewById(R.id.personcenter_text_society);

        logoutButton = (TextView) findViewById(R.id.logoutButton);
        // clickListener is also initialized at construction, so it is non-null here, and every row
        // below shares that one PersonCenterClickListener instance.
        logoutButton.setOnClickListener(clickListener);

        // 注册点击监听
        accountLayout.setOnClickListener(clickListener);
        settingsLayout.setOnClickListener(clickListener);
        mailLayout.setOnClickListener(clickListener);
        scoreLayout.setOnClickListener(clickListener);
        realNameLayout.setOnClickListener(clickListener);
        societyLayout.setOnClickListener(clickListener);
        mailboxLayout.setOnClickListener(clickListener);
        messageLayout.setOnClickListener(clickListener);
        // These three rows are looked up and wired without being kept in fields.
        findViewById(R.id.pci3_rentlog_lyt).setOnClickListener(clickListener);
        feedbackLayout.setOnClickListener(clickListener);
        addressLayout.setOnClickListener(clickListener);
        verifyLayout.setOnClickListener(clickListener);
        findViewById(R.id.pci2_redpacket_lyt).setOnClickListener(clickListener);
        findViewById(R.id.psci2_secure_lyt).setOnClickListener(clickListener);

        // With no session user, every field falls back to placeholder text and resource id 0
        // clears the avatar.
        UserInfo userInfo = UserSessionManager.getInstance().loadUserInfo();
        if (userInfo != null) {
            nicknameText.setText(userInfo.getNickName());
            usernameText.setText(userInfo.getUsername());
            mailCountText.setText(userInfo.getMailnum() + "封新邮件");
            scoreText.setText(userInfo.getJifen() + "积分");

            ImageCacheUtils.loadImageAsync(this, avatarImage,
                    userInfo.getHeadpic());

            // The community name appears only when the user has joined and a name is set;
            // otherwise the not-set text shows. The same rule is repeated for request code 200 in
            // onActivityResult.
            if (userInfo.isIsjoin()) {
                if (userInfo.getSociety() != null) {
                    societyText.setText(userInfo.getSociety());

                } else {
                    societyText.setText("未设置");
                }
            } else {
                societyText.setText("未设置");
            }
        } else {
            nicknameText.setText("未登录");
            usernameText.setText("");
            mailCountText.setText("没有新邮件");
            scoreText.setText("");
            avatarImage.setImageResource(0);

            societyText.setText("未设置");
        }
    }

    /***
     * 显示未开通邮箱对话框
     */
    protected void showMailNotOpenDialog() {
        // 实例化Builder
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // 设置Builder对话框信息
        builder.setMessage("您的市民信箱尚未开通，是否立即开通!");
        // 配置“确定”事件
        builder.setPositiveButton("去开通", new OpenMailboxDialogListener(this));
        // 取消事件
        builder.setNegativeButton("取消", new PersonCenterNoOpDialogListener(this));
        // 创建对话框
        AlertDialog alert = builder.create();
        // 展示对话框
        alert.show();
    }

    /***
     * 显示实名认证对话框
     */
    protected void showRealNameDialog() {
        // 实例化Builder
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // 设置Builder对话框信息
        builder.setMessage("需要完成实名认证才能使用市民信箱!");
        // 配置“去认证”事件
        builder.setPositiveButton("去认证", new OpenPersonInfoDialogListener(this));
        // 取消事件
        builder.setNegativeButton("取消", new DismissDialogListener(this));
        // 创建对话框
        AlertDialog alert = builder.create();
        // 展示对话框
        alert.show();
    }

    /**
     * 刷新用户信息
     */
    public void refreshUserInfo() {
        // 启动线程加载用户信息
        new PersonDataLoadThread(this).start();

    }

    /**
     * 重写方法 获取Activity返回结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 处理返回结果，请求码为 500 时不处理
        if (requestCode != this.requestCode) {
            // Code 300: when the child asks to go to login, this screen forwards gotoLogin true
            // with RESULT_OK to its own caller and finishes.
            if (requestCode == 300) {
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        if (data.getBooleanExtra("gotoLogin", false)) {
                            Intent localintent = new Intent();
                            localintent.putExtra("gotoLogin", true);
                            setResult(RESULT_OK, localintent);
                            finish();
                        }
                    }
                }
            } else if (requestCode == 100) {// Value : 100
                if (resultCode == RESULT_OK) {
                    UserInfo userInfo = UserSessionManager.getInstance()
                            .loadUserInfo();
                    ImageCacheUtils.loadImageAsync(this, avatarImage,
                            userInfo.getHeadpic());
                    // The avatar always reloads from the session. When data is present, the
                    // nickname comes from its nickName extra; if that extra is missing,
                    // getStringExtra yields null and the field shows empty text.
                    if (data == null) {
                        nicknameText.setText(userInfo.getNickName());
                    } else {
                        String nickname = data.getStringExtra("nickName");
                        nicknameText.setText(nickname);
                    }
                    setResult(RESULT_OK);// 重设返回结果
                }
            } else if (requestCode == 200) {// Value : 200
                if (resultCode == RESULT_OK) {
                    UserInfo userInfo = UserSessionManager.getInstance()
                            .loadUserInfo();
                    // The CommunityIsChanged broadcast goes out before the label is refreshed.
                    sendBroadcast(new Intent("CommunityIsChanged"));

                    if (userInfo.isIsjoin()) {
                        if (userInfo.getSociety() != null) {
                            societyText.setText(userInfo.getSociety());

                        } else {
                            societyText.setText("未设置");
                        }
                    } else {
                        societyText.setText("未设置");
                    }
                    setResult(RESULT_OK);// 重设返回结果
                }
            } else if (requestCode == 600) {
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK);// 重设返回结果
                }
            } else if (requestCode == 400) {
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK);// 重设返回结果
                }
            }
        }
        // The superclass is called for every code, including 500 and codes no branch matches.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Holds the ticket parsed by clearSsoSession; it starts empty.
     */
    String ticket = "";

    /**
     * 清除sso session.
     */
    final void clearSsoSession() {
        SharedPreferences settings = getSharedPreferences("sso", Context.MODE_PRIVATE);

        // The ticket is read before the preferences are cleared below, because clear removes the
        // CASTGC entry it comes from. The stored string is parsed as JSON through
        // PersonCenterCookieTypeToken, and only its value is kept.
        String ticketTemp = settings.getString("CASTGC", "");

        if (ticketTemp != "") {
            ticket = JSON.parseObject(ticketTemp, new PersonCenterCookieTypeToken(this), new com.alibaba.fastjson.parser.Feature[0]).getValue();
        }

        // Clears every key in the sso file, not only CASTGC; commit writes synchronously.
        SharedPreferences.Editor ed = settings.edit();
        ed.clear();
        ed.commit();

        // removeAllCookie drops every WebView cookie, and the CookieSyncManager sync flushes that
        // change to storage.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.createInstance(context);
        CookieSyncManager.getInstance().sync();

        EmptyMessageHandler handler = new EmptyMessageHandler(this);

        // The notify thread starts only for a non-blank ticket. Because ticket is a field, an
        // empty CASTGC leaves any ticket from an earlier call in place.
        if (ticket != null && !ticket.trim().equals("")) {
            new HandlerNotifyThread(this, handler).start();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_center);
        initViews();
        // Set after initViews, so nothing run inside initViews can reach this instance through
        // currentActivity or context.
        currentActivity = PersonCenterActivity.this;
        context = this;
    }

    /***
     * 点击监听
     */
    private View.OnClickListener clickListener = new PersonCenterClickListener(this);

    /**
     * A MailCountHandler bound to this activity. clearSsoSession does not use it and builds a
     * local EmptyMessageHandler instead.
     */
    Handler handler = new MailCountHandler(this);

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 取消注册广播接收器
        unregisterReceiver(messageReceiver);
    }

    @Override
    protected void onResume() {
        // Runs before super.onResume and starts a new PersonDataLoadThread on every resume,
        // including the first one after onCreate.
        refreshUserInfo();

        super.onResume();

        // Rechecks the badge so its state matches NotificationDao each time the screen comes back.
        updateMessageBadge();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Does the same check as initViews, but returns quietly if the DAO or the badge has not been
     * assigned yet.
     */
    final void updateMessageBadge() {
        if (pushManager == null || messageBadge == null) {
            return;
        }
        if (pushManager.hasNewMessage(this)) {
            messageBadge.setVisibility(View.VISIBLE);
        } else {
            messageBadge.setVisibility(View.GONE);
        }
    }

    /**
     * Created at construction, registered in initViews and unregistered in onDestroy.
     */
    private BroadcastReceiver messageReceiver = new RefreshReceiver(this);

}
