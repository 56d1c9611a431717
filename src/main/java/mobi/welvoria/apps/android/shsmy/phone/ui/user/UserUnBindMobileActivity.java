/*
 * Screen for unbinding a mobile number from an account. It reads username and mobile from the
 * starting intent, wires the focus, clear, text and submit handlers, and enables the submit button
 * only while the field has text. Unbinding runs on an UnbindThread that reports to an
 * UnbindResultHandler on the main looper.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.ui.BaseActivity;

public class UserUnBindMobileActivity extends BaseActivity {

    private LinearLayout mobileLayout;
    EditText mobileInput;
    ImageView clearButton;
    private LinearLayout submitLayout;

    private TextWatcher mobileTextWatcher = new UnBindMobileTextWatcher(this);

    /**
     * These start as empty strings but are replaced with intent extras in onCreate, and
     * getStringExtra gives null when an extra is absent.
     */
    String username = "";
    String mobile = "";

    /**
     * 提交
     */
    private View.OnClickListener submitClickListener = new UnbindSubmitListener(this);

    /**
     * 初始化视图
     */
    private void initViews() {
        mobileLayout = (LinearLayout) findViewById(R.id.mobile_layout);
        mobileInput = (EditText) findViewById(R.id.mobile_input);
        clearButton = (ImageView) findViewById(R.id.clear_icon);
        submitLayout = (LinearLayout) findViewById(R.id.submit_layout);
    }


    /**
     * 解绑
     */
    final void unbindMobile(String userName) {
        // The handler is bound to the main looper so the thread's result is handled on the UI
        // thread. A new handler and a new thread are created on each call.
        UnbindResultHandler unbindResultHandler = new UnbindResultHandler(this, this.getMainLooper());
        UnbindThread bindThread = new UnbindThread(this, userName, unbindResultHandler);
        bindThread.start();
    }

    /**
     * 绑定监听
     */
    private void bindListeners() {
        mobileLayout.setOnClickListener(new FocusUnbindPhoneListener(this));
        clearButton.setOnClickListener(new ClearUnbindPhoneListener(this));
        mobileInput.addTextChangedListener(mobileTextWatcher);
        submitLayout.setOnClickListener(submitClickListener);
    }

    /**
     * 根据输入内容更新提交按钮状态
     */
    final void updateSubmitState() {
        // Example: the text "1" enables the button with the red ripple background, while empty
        // text disables it and uses the theme ripple.
        boolean bool = mobileInput.getText().toString().length() > 0;
        int resourceId;
        if (bool) {
            resourceId = R.drawable.ripple_rectangle_red;
        } else {
            resourceId = R.drawable.ripple_theme;
        }
        submitLayout.setBackgroundResource(resourceId);
        submitLayout.setEnabled(bool);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before initViews, and initViews before bindListeners, or the
        // view fields would still be null when listeners are attached.
        setContentView(R.layout.user_unbind_mobile_activity);
        ImageView backButton = (ImageView) findViewById(R.id.back_button);
        backButton.setOnClickListener(new UnbindBackListener(this));
        username = getIntent().getStringExtra("username");
        mobile = getIntent().getStringExtra("mobile");
        initViews();
        bindListeners();
        // This runs once at start so the button matches the field before the watcher first fires.
        updateSubmitState();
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
