/*
 * Collects an ID card number as a recovery step, keeping the next button enabled only while the
 * input is non-empty. setupListeners sets the initial button state, then wires the back listener,
 * the text watcher and the submit listener, each built with this activity. When the child started
 * with request code 100 returns RESULT_OK, the username from the starting intent is handed back to
 * the caller and this screen finishes.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.app.Activity;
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

public class FindPwdIdCardInfoActivity extends BaseActivity {

    EditText idCardInput; // 身份证号码输入框
    private Button nextButton; // 下一步
    private ImageView backView; // 后退

    ProgressDialog progressDialog;

    private final int requestCodeNext = 100; // 请求码

    Map<String, Object> resultMap;

    String username; // 用户名
    String idCardValue; // 身份证号码

    /**
     * 绑定事件监听器
     */
    private void setupListeners() {
        // Called before the watcher is attached, so the button starts disabled for an empty field.
        updateNextButton(); // 更新“下一步”按钮
        backView.setOnClickListener(new FindPwdIdCardBackListener(this));
        idCardInput.addTextChangedListener(idCardWatcher);
        nextButton.setOnClickListener(new FindPwdIdCardSubmitListener(this));
    }

    /**
     * 更新“下一步”按钮状态
     */
    final void updateNextButton() {
        Boolean isNextEnable = false;
        // Only the length is checked here; the number's format is not.
        if (idCardInput.getText().toString().length() > 0) {
            isNextEnable = true;
        }
        nextButton.setEnabled(isNextEnable);
        nextButton.setClickable(isNextEnable);
    }

    /**
     * 绑定控件
     */
    private void findViews() {
        nextButton = (Button) findViewById(R.id.idCardNextBtn);
        idCardInput = (EditText) findViewById(R.id.idCardInput);
        backView = (ImageView) findViewById(R.id.backView);
    }

    /**
     * Built at construction time and attached in setupListeners after findViews has bound
     * idCardInput.
     */
    private TextWatcher idCardWatcher = new FindPwdIdCardInputWatcher(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == requestCodeNext && resultCode == Activity.RESULT_OK) {
            Intent intent = new Intent();
            intent.putExtra("username", username);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findpwd_idcardinfo);
        if (getIntent() != null) {
            // username is null if the extra is missing, and is then returned as null in the
            // result.
            username = getIntent().getStringExtra("username");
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
