/*
 * Shows a grid of real-name verification methods and starts the chosen flow. onCreate loads the
 * session user, reads the realname, idcard, weixin and group extras, binds the views, fills the
 * grid and animates the close icon. The menu layout starts hidden; changeAuthMethod shows it and
 * hideMenu hides it. The Alipay flow and the server auth request each run on a new thread that is
 * handed a handler created here, and face verification runs in FaceAuthThread. Child screens
 * return on request codes 100 to 400, and onActivityResult relays the outcome to the caller before
 * finishing.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alipay.sdk.auth.a_2;
import com.belvalin.eshimin.face.meta.UserAuthListMeta;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;
import mobi.welvoria.adapter.android.shsmy.po.UserInfo;
import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;
import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.adapater.UserAuthAdapter;
import mobi.welvoria.apps.android.shsmy.phone.tools.AppLogger;
import mobi.welvoria.apps.android.shsmy.phone.ui.BaseActivity;

/**
 * 新的实名认证页面
 */
public class NewUserAuthMethodActivity extends BaseActivity {

    String realName, idCard;
    private ImageView backImage;
    private Button nextButton;
    private GridView methodGrid;
    private boolean weixinEnabled;
    private boolean groupEnabled;
    private UserAuthAdapter authMethodAdapter;
    ProgressDialog progressDialog;
    RelativeLayout menuLayout;
    private ImageView closeImage;
    private UserInfo userInfo;
    String username;
    private final int requestCodeFirst = 100;
    private final int requestCodeSecond = 200;
    private final int requestCodeThird = 300;
    private final int requestCodeFourth = 400;
    /**
     * Filled once by buildAuthMethods, and the insertion order is the order shown in the grid.
     */
    ArrayList<UserAuthListMeta> authMethods = new ArrayList<UserAuthListMeta>();
    String authToken = "";
    Intent intent;
    Handler handler = new FaceResultHandler(this);

    /**
     * 循环下移动画
     *
     * @param view 执行动画的控件
     */
    private void startBlinkAnimation(View view) {
        AnimationSet animationSet = new AnimationSet(true);

        // Moves the view down from its own position by 12 times its own height, while x stays
        // fixed.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 12.0f);
        translateAnimation.setDuration(1500);
        // In restart mode each 1500 ms pass jumps back to the top, and 10000 repeats give 10001
        // passes, about 4.2 hours in all.
        translateAnimation.setRepeatCount(10000);
        translateAnimation.setRepeatMode(Animation.RESTART);
        animationSet.addAnimation(translateAnimation);
        view.startAnimation(animationSet);
    }

    void startFaceAuth(String url) {
        FaceAuthThread thread = new FaceAuthThread(this, url);
        thread.start();
    }

    /**
     * 全角转半角
     *
     * @param input 输入字符串
     * @return 转换后的字符串
     */
    final String convertFullWidthToHalf(String input) {
        // toCharArray returns a new array, so the input string itself is not changed.
        char c[] = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // The ideographic space U+3000 becomes the ASCII space, code 32.
            if (c[i] == '\u3000')// 全角空格
            {
                c[i] = (char) 32;
            } else if (c[i] > '\uFF00' && c[i] < '\uFF5F') // 其他全角字符
            {
                // Subtracting 65248 (0xFEE0) maps U+FF01..U+FF5E onto ASCII 0x21..0x7E. For
                // example, full-width 'Ａ' U+FF21 (65313) becomes 65, 'A'. Both bounds are
                // exclusive, so U+FF00 and U+FF5F pass through unchanged.
                c[i] = (char) (c[i] - 65248);
            }
        }
        return new String(c);
    }

    private void buildAuthMethods() {
        // The grid order is: alipay item (id 5, only when AppConfig.useLocalServer), photo (3),
        // weixin item (4, when weixinEnabled), serial number (1), group (2, when groupEnabled).
        // That gives two to five items.
        if (AppConfig.useLocalServer) {
            authMethods.add(new UserAuthListMeta(5, R.drawable.ic_auth_alipay, "支付宝",
                    "使用支付宝授权进行实名认证"));
        }
        authMethods.add(new UserAuthListMeta(3, R.drawable.ic_auth_photo, "证件照",
                "上传本人与证件合照进行审核"));
        // weixinEnabled and groupEnabled come from intent extras, so onCreate has to read them
        // before this method runs.
        if (weixinEnabled) {
            authMethods.add(new UserAuthListMeta(4, R.drawable.ic_auth_weixin, "微信",
                    "已在微信服务号提交证件照"));
        }
        authMethods.add(new UserAuthListMeta(1, R.drawable.ic_auth_flowing, "流水号",
                "已在受理点填写用户申请表"));
        if (groupEnabled) {
            authMethods.add(new UserAuthListMeta(2, R.drawable.ic_auth_group, "集体用户",
                    "已收到手机激活码验证"));
        }
        // The grid's item clicks go to AuthMethodItemClickListener, and the back icon and next
        // button are wired here too, so bindViews must have run first.
        authMethodAdapter = new UserAuthAdapter(this, authMethods);
        methodGrid.setAdapter(authMethodAdapter);
        methodGrid.setOnItemClickListener(new AuthMethodItemClickListener(this));

        backImage.setOnClickListener(new CloseAuthMethodListener(this));
        nextButton.setOnClickListener(new AuthMethodNextClickListener(this));
    }

    /**
     * 组件和数据的绑定
     */
    private void bindViews() {
        methodGrid = (GridView) findViewById(R.id.gv_auth_method);
        backImage = (ImageView) findViewById(R.id.iv_cancel);
        nextButton = (Button) findViewById(R.id.btn_next);
        closeImage = (ImageView) findViewById(R.id.iv_close);
    }

    public void startAlipayAuth() {
        final AlipayAuthHandler alipayAuthHandler = new AlipayAuthHandler(this);
        String authInfo = a_2.a();

        // If UnsupportedEncodingException is thrown, the stack trace is printed and the sign is
        // used without encoding.
        String sign = a_2.a(authInfo);
        try {
            /**
             * 仅需对sign 做URL编码
             */
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // The order string has the shape authInfo&sign="<encoded sign>"&<a_2.b() result>, with the
        // sign wrapped in double quotes.
        final String orderInfo = authInfo + "&sign=" + "\"" + sign + "\"" + "&"
                + a_2.b();

        // AlipayAuthHandler is created on the calling thread before the worker thread starts, and
        // the runnable receives both it and the order string.
        final AlipayAuthRunnable alipayRunnable = new AlipayAuthRunnable(this, orderInfo, alipayAuthHandler);

        new Thread(alipayRunnable).start();
    }

    /**
     * 在后台线程发起认证请求
     *
     * @param username
     * @param realName
     * @param idCard
     * @param authToken
     */
    public void startAuthRequest(String username, String realName, String idCard, String authToken) {
        // The main looper is passed to the result handler explicitly, and the request thread
        // receives that handler along with the user's data and token.
        AuthResultHandler authResultHandler = new AuthResultHandler(this, getMainLooper());
        AuthRequestThread authRequestThread = new AuthRequestThread(this, username, realName, idCard, authToken, authResultHandler);
        authRequestThread.start();

    }

    /**
     * 改变实名认证方式
     *
     * @param view
     */
    public void changeAuthMethod(View view) {
        // menuLayout is assigned only at the end of onCreate, so this method and hideMenu depend
        // on onCreate having finished.
        menuLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 人脸识别
     *
     * @param view
     */
    public void faceAuth(View view) {
        Toast.makeText(getApplicationContext(), "人脸识别开启中", Toast.LENGTH_LONG).show();
        // The face flow is started with an empty url string.
        startFaceAuth("");
    }

    /**
     * 点击关闭菜单
     *
     * @param view
     */
    public void hideMenu(View view) {
        menuLayout.setVisibility(View.GONE);
    }

    /**
     * 点击返回
     *
     * @param view
     */
    public void leftClick(View view) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes 100, 200 and 300 forward only RESULT_OK; any other result leaves this screen open.
        if (requestCode == requestCodeFirst && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            this.finish();
        } else if (requestCode == requestCodeSecond && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            this.finish();
        } else if (requestCode == requestCodeThird && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            this.finish();
        } else if (requestCode == requestCodeFourth) {
            setResult(resultCode);
            this.finish();
        } else if (requestCode == requestCodeFourth) {
            setResult(resultCode);
            this.finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_auth_method_new);

        AppLogger.log("activity_user_auth_method_new->onCreate()");

        // Requires a stored session user, because the username is read from it right away.
        userInfo = UserSessionManager.getInstance().loadUserInfo();
        username = userInfo.getUsername();

        if (getIntent() != null) {
            realName = getIntent().getStringExtra("realname");
            idCard = getIntent().getStringExtra("idcard");
            // Missing boolean extras default to false, which leaves the weixin and group items out
            // of the grid.
            weixinEnabled = getIntent().getBooleanExtra("weixin", false);
            groupEnabled = getIntent().getBooleanExtra("group", false);
        }

        bindViews();
        // Must follow bindViews, since it sets the grid adapter and the click listeners on the
        // bound views.
        buildAuthMethods();
        startBlinkAnimation(closeImage);
        // Looked up after the grid is built, and kept hidden until changeAuthMethod shows it.
        menuLayout = (RelativeLayout) findViewById(R.id.ll_menu);
        menuLayout.setVisibility(View.GONE);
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
