/*
 * Shows a security question passed in the intent and collects the answer, enabling the next button
 * only while the answer is non-empty. The watcher and the submit and back listeners each receive
 * this activity. When a child screen started with request code 100 or 200 reports RESULT_OK, this
 * screen returns the username to its caller and finishes.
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
import android.widget.TextView;

import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.ui.BaseActivity;

public class FindPwdByQuestionActivity extends BaseActivity {

    private TextView questionText; // 问题文字
    EditText answerInput; // 答案输入框
    private Button nextButton; // 下一步
    private ImageView backView; // 后退

    ProgressDialog progressDialog;

    String username;
    /**
     * Read from the "isReal" extra; false when absent.
     */
    boolean isReal;
    String answerValue;

    private final int requestCodeNext = 100; // 请求码
    private final int requestCodeRetry = 200; // 请求码

    private String question; // 问题

    /**
     * 绑定事件监听器
     */
    private void setupViews() {
        // Runs before the watcher is attached, so the initial state comes from whatever text the
        // layout gives answerInput.
        updateNextButton(); // 更新下一步按钮
        // question is null when the extra is missing, and TextView shows null as empty text.
        questionText.setText(question);
        answerInput.addTextChangedListener(answerWatcher);
        nextButton.setOnClickListener(new FindPwdByQuestionSubmitListener(this));
        backView.setOnClickListener(new FindPwdByQuestionBackListener(this));
    }

    /**
     * 更新下一步按钮状态
     */
    final void updateNextButton() {
        Boolean isNextEnable = false;
        // Whitespace counts as input, so a single space enables the button.
        if (answerInput.getText().toString().length() > 0) {
            isNextEnable = true;
        }
        nextButton.setEnabled(isNextEnable);
        nextButton.setClickable(isNextEnable);
    }

    /**
     * 绑定控件
     */
    private void findViews() {
        nextButton = (Button) findViewById(R.id.questionNextBtn);
        backView = (ImageView) findViewById(R.id.backView);
        questionText = (TextView) findViewById(R.id.questionText);
        answerInput = (EditText) findViewById(R.id.answerInput);
    }

    private TextWatcher answerWatcher = new FindPwdByQuestionInputWatcher(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both request codes lead to the same result: RESULT_OK with the username that started
        // this screen.
        if (requestCode == requestCodeNext && resultCode == Activity.RESULT_OK) {
            Intent intent = new Intent();
            intent.putExtra("username", username);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else if (requestCode == requestCodeRetry && resultCode == Activity.RESULT_OK) {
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
        setContentView(R.layout.activity_findpwd_byquestion);
        // Fields are filled before setupViews, which displays question.
        if (getIntent() != null) {
            question = getIntent().getStringExtra("question");
            username = getIntent().getStringExtra("username");
            isReal = getIntent().getBooleanExtra("isReal", false);
        }
        findViews();
        setupViews();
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
