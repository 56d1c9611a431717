/*
 * Asks for a mobile number as one step of recovering a username or password, choosing the hint
 * text from the type extra. The input watcher and the next and close listeners each get this
 * activity. When the screen started with request code 100 reports RESULT_OK, this one passes
 * RESULT_OK to its own caller and finishes.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.ui.BaseActivity;

public class FindPwdByPersonActivity extends BaseActivity {

    private TextView hintText; // 提示文字
    EditText nameInput; // 输入框
    private Button nextButton; // 下一步
    private ImageView backView; // 后退

    String usernameValue; // 用户名
    String typeValue; // 找回类型（0:用户名、1:密码）
    String mobileValue;

    private final int requestCodeNext = 100; // 请求码

    /**
     * 绑定事件监听器
     */
    private void setupListeners() {
        // findViews must run first, since this attaches to nameInput and sets hintText.
        nameInput.addTextChangedListener(nameWatcher);
        // Any type other than "0" or "1", including null, leaves the layout's default hint.
        if ("0".equals(typeValue)) {
            hintText.setText("请输入手机号码，用于接收用户名");
        } else if ("1".equals(typeValue)) {
            hintText.setText("请输入手机号码，用于接收重置密码");
        }
        nextButton.setOnClickListener(new NextStepClickListener(this));
        backView.setOnClickListener(new CloseClickListener(this));
    }

    /**
     * 绑定控件
     */
    private void findViews() {
        nextButton = (Button) findViewById(R.id.personNextBtn);
        nameInput = (EditText) findViewById(R.id.personNameInput);
        backView = (ImageView) findViewById(R.id.backView);
        hintText = (TextView) findViewById(R.id.personHintText);
    }

    /**
     * Created with this activity during construction; it is only attached once findViews has bound
     * nameInput.
     */
    private TextWatcher nameWatcher = new FindPwdByPersonInputWatcher(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == requestCodeNext && resultCode == Activity.RESULT_OK) {
            // No result data is passed on, unlike the question and ID card screens, which return
            // the username.
            setResult(Activity.RESULT_OK);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findpwd_byperson);
        if (getIntent() != null) {
            usernameValue = getIntent().getStringExtra("username");
            typeValue = getIntent().getStringExtra("type");
        }
        findViews();
        setupListeners();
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
