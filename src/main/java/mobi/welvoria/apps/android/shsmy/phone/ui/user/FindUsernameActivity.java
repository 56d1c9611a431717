/*
 * Collects a real name and a phone number, and enables the submit button only when both fields are
 * non-empty. The two TextWatcher fields, the submit click and the close click are separate classes
 * given this activity. updateSubmitState is package-private and recomputes the button state from
 * the current text. When a screen started with request code 100 returns RESULT_OK, this activity
 * also ends with RESULT_OK.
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

public class FindUsernameActivity extends BaseActivity {
    /**
     * 提交按钮
     */
    private Button submitButton;
    /**
     * 返回按钮
     */
    private ImageView backButton;
    /**
     * 输入真实姓名的输入框
     */
    EditText nameInput;
    /**
     * 输入手机号的输入框
     */
    EditText phoneInput;
    /**
     * 进度条
     */
    ProgressDialog progressDialog;
    /**
     * 手机号
     */
    String mobile;
    /**
     * 携带数据的map
     */
    Map<String, Object> data;
    String question;
    /**
     * 请求的标记
     */
    private final int REQUEST_CODE = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_username);
        findViews();
        setListeners();
    }

    /**
     * Counts characters only, so whitespace counts as input: a name of one space plus any phone
     * text enables the button.
     */
    final void updateSubmitState() {
        int nameLength = nameInput.getText().toString().length();
        int phoneLength = phoneInput.getText().toString().length();
        boolean filled = ((nameLength > 0) && (phoneLength > 0));
        submitButton.setEnabled(filled);
        submitButton.setClickable(filled);
    }

    /**
     * Created during field initialization, before onCreate, so the watcher holds this activity
     * before any view has been found in findViews.
     */
    private TextWatcher nameWatcher = new FindUsernameNameWatcher(FindUsernameActivity.this);


    private TextWatcher phoneWatcher = new FindUsernameIdWatcher(FindUsernameActivity.this);

    private void findViews() {
        submitButton = (Button) findViewById(R.id.find_username_confirm);
        backButton = (ImageView) findViewById(R.id.back_button);
        nameInput = (EditText) findViewById(R.id.find_username_name);
        phoneInput = (EditText) findViewById(R.id.find_username_account);
    }

    private void setListeners() {
        // Called before the watchers are attached, so the button reflects the fields' initial
        // contents before any typing.
        updateSubmitState();
        nameInput.addTextChangedListener(nameWatcher);
        phoneInput.addTextChangedListener(phoneWatcher);
        submitButton.setOnClickListener(new FindUsernameSubmitClick(FindUsernameActivity.this));
        backButton.setOnClickListener(new FindUsernameCloseClick(FindUsernameActivity.this));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 100 with RESULT_OK is handled, and the caller gets RESULT_OK with no
        // extras.
        if ((requestCode == REQUEST_CODE) && (resultCode == RESULT_OK)) {
            setResult(RESULT_OK);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
