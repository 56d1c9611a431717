/*
 * Form for posting a question with a title, body, reward and question type. onCreate finds the
 * views, attaches listeners and shows a "loading" progress dialog. It then starts two async tasks,
 * one for the user's points and one for the list of question types. The fields those listeners and
 * tasks work with are package-visible, so the helper classes that receive this activity can reach
 * them. finishWithRefresh closes the form and hands a "refrush" flag back to the caller.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputFilter.LengthFilter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import mobi.welvoria.adapter.android.shsmy.po.QuestionTypeInfo;
import mobi.welvoria.adapter.android.shsmy.po.UserInfo4AnsAndQue;
import mobi.welvoria.apps.android.shsmy.phone.R;

/**
 * 发布问题
 *
 */
public class AskActivity extends BaseActivity {

    EditText titleInput;

    EditText contentInput;

    EditText rewardInput;

    private TextView typeText;

    Button submitButton;

    Button cancelButton;

    private ImageView backButton;

    private RelativeLayout typeLayout;

    String[] questionTypes;

    UserInfo4AnsAndQue userInfo;

    ProgressDialog progressDialog;

    /**
     * Starts at 0, the first entry of the type list.
     */
    int selectedTypeIndex = 0;

    List<QuestionTypeInfo> typeList = null;

    int rewardPoints = 0;

    int selectedPosition = 0;

    private void setListeners() {
        submitButton.setOnClickListener(new AskSubmitClickListener(this));
        cancelButton.setOnClickListener(new CategoryClickListener(this));
        typeLayout.setOnClickListener(new EmptyClickListener(this));
        backButton.setOnClickListener(new AskActionClickListener(this));
        // Caps the reward field at 5 characters, so the reward cannot go past 99999.
        rewardInput.setFilters(new InputFilter[]{new LengthFilter(5)});
    }

    final void setTypeLabel(String text) {
        typeText.setText(text);
    }

    final void finishWithRefresh() {
        Intent data = new Intent();
        // The flag is wrapped in a Bundle and read by the caller under the key "refrush".
        Bundle extras = new Bundle();
        extras.putBoolean("refrush", true);
        data.putExtras(extras);
        // RESULT_CANCELED + 1 is 1, the value of RESULT_FIRST_USER, not RESULT_OK (-1). A caller
        // must test for 1 to see this result.
        setResult(RESULT_CANCELED + 1, data);
        setResult(RESULT_CANCELED + 1, data);
        finish();
    }

    private void findViews() {
        titleInput = (EditText) findViewById(R.id.title_input);
        contentInput = (EditText) findViewById(R.id.content_input);
        rewardInput = (EditText) findViewById(R.id.reward_input);
        typeText = (TextView) findViewById(R.id.type_text);
        submitButton = (Button) findViewById(R.id.ask_button);
        cancelButton = (Button) findViewById(R.id.cancel_button);
        backButton = (ImageView) findViewById(R.id.btn_back);
        typeLayout = (RelativeLayout) findViewById(R.id.category_layout);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask);
        findViews();
        setListeners();
        // The dialog is shown before either load task starts.
        progressDialog = new ProgressDialog(AskActivity.this);
        progressDialog.setMessage("数据加载");
        progressDialog.show();
        new PointsLoadTask(this).execute();
        // The Void array is empty, so the task's background step gets no arguments.
        new QuestionTypeLoader(this).execute(new Void[0]);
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
