/*
 * Shows the ways a user can recover a password, built from binding flags passed in by the caller.
 * onCreate reads a username extra and a serialized map under "data". The map's isReal, bindMobile
 * and bindQuestion entries, plus mobile and question when bound, fill the fields. findViews then
 * initOptions build one of four option lists, each paired with its own item-click listener class
 * that receives this activity. When a screen started with request code 100, 200 or 300 returns
 * RESULT_OK, this activity finishes and hands username back to its caller.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Map;

import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.adapater.OptionListAdapter;
import mobi.welvoria.apps.android.shsmy.phone.ui.BaseActivity;

public class FindPwdMethodActivity extends BaseActivity {
    private boolean flag = false;
    /**
     * 提示语:隐藏用户名，显示*号。
     */
    private TextView maskText;
    /**
     * 找回密码的选项列表
     */
    private ListView optionList;
    /**
     * 页面返回的请求码
     */
    private final int REQUEST_MOBILE = 100;
    /**
     * Request codes 100, 200 and 300 are the only ones onActivityResult acts on, and all three
     * lead to the same finish-with-username result.
     */
    private final int REQUEST_QUESTION = 200;
    private final int REQUEST_SERVICE = 300;
    /**
     * 返回按钮
     */
    private ImageView backButton;
    /**
     * 找回密码的适配器
     */
    private OptionListAdapter optionAdapter;
    /**
     * 绑定手机
     */
    private boolean bindMobile;
    /**
     * 绑定安全问题
     */
    private boolean bindQuestion;
    /**
     * 用户名
     */
    String username;
    /**
     * 手机绑定提示语
     */
    private String mobileHint;
    /**
     * 手机号
     */
    String mobile;
    /**
     * 安全保护问题
     */
    String question;
    /**
     * 是否实名认证
     */
    boolean isReal;
    /**
     * 页面跳转携带的数据
     */
    private Bundle extras;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_pwd_method);

        if (getIntent() != null) {
            extras = getIntent().getExtras();
            // The map must hold Boolean values for isReal, bindMobile and bindQuestion; a missing
            // key yields null, and unboxing it in the casts below throws NullPointerException.
            Map<String, Object> extras1 = (Map<String, Object>) extras.getSerializable("data");
            username = extras.getString("username");
            isReal = (boolean) extras1.get("isReal");
            bindMobile = (boolean) extras1.get("bindMobile");
            bindQuestion = (boolean) extras1.get("bindQuestion");
            if (bindMobile) {
                mobile = (String) extras1.get("mobile");
                // Masks the middle of the number by keeping characters 0 to 2 and everything from
                // index 7, so 13812345678 becomes 138****5678; the number must have at least 7
                // characters or substring throws.
                mobileHint = "如果您的手机" + mobile.substring(0, 3) + "****" + mobile.substring(7, mobile.length()) + "";
            } else {
                mobileHint = "您没有绑定手机号,请先绑定手机号码";
            }

            if (bindQuestion) {
                question = (String) extras1.get("question");

            }
        }
        // findViews must run before initOptions, which uses optionList and backButton.
        findViews();
        initOptions();
    }

    private void findViews() {
        maskText = (TextView) findViewById(R.id.maskedTextView);
        optionList = (ListView) findViewById(R.id.findOptionList);
        backButton = (ImageView) findViewById(R.id.back_button);

    }

    private void initOptions() {
        int count = "".length();
        // Requires a username of at least two characters; for example, example123 gives ex****3.
        String maskedNumber = username.substring(0, 2) + "****" + username.substring(username.length() - 1);
        if (count > 0) {
            String originalText = "".replace("", maskedNumber);
            SpannableString spannable = new SpannableString(originalText);
            int pos = originalText.indexOf(maskedNumber);
            if (pos >= 0) {
                spannable.setSpan(new ForegroundColorSpan(0xFF000000), pos, pos + maskedNumber.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            maskText.setText(spannable);
        }

        // Exactly one branch runs for each of the four combinations of bindMobile and
        // bindQuestion, and the icons, titles and descs arrays describe one row per index.
        // Positions differ per branch: index 1 is the security question when both are bound but
        // manual service when only the phone is, so each branch installs a different listener
        // class.
        if ((bindMobile) && (bindQuestion)) {
            int[] icons = {R.drawable.find_icon_msg, R.drawable.find_icon_question, R.drawable.find_icon_service};
            String[] titles = {"通过手机验证码", "通过安全保护问题", "通过人工服务"};
            String[] descs = new String[]{mobileHint, "如果您记得预留的安全保护问题", "填写信息、上传证件照，我们会尽快受理"};
            optionAdapter = new OptionListAdapter(this, icons, titles, descs);
            optionList.setAdapter(optionAdapter);
            optionList.setOnItemClickListener(new FindPwdMethodAllItemClickListener(FindPwdMethodActivity.this));
        } else if ((bindMobile) && (!bindQuestion)) {
            int[] icons = {R.drawable.find_icon_msg, R.drawable.find_icon_service};
            String[] titles = {"通过手机验证码", "通过人工服务"};
            String[] descs = new String[]{mobileHint, "填写信息、上传证件照，我们会尽快受理"};
            optionAdapter = new OptionListAdapter(this, icons, titles, descs);
            optionList.setAdapter(optionAdapter);
            optionList.setOnItemClickListener(new FindPwdMethodMobileOrPersonListener(FindPwdMethodActivity.this));
        } else if ((!bindMobile) && (bindQuestion)) {
            int[] icons = {R.drawable.find_icon_question, R.drawable.find_icon_service};
            String[] titles = {"通过安全保护问题", "通过人工服务"};
            String[] descs = new String[]{"如果您记得预留的安全保护问题", "填写信息、上传证件照，我们会尽快受理"};
            optionAdapter = new OptionListAdapter(this, icons, titles, descs);
            optionList.setAdapter(optionAdapter);
            optionList.setOnItemClickListener(new FindPwdMethodQuestionOrPersonListener(FindPwdMethodActivity.this));
        } else if ((!bindMobile) && (!bindQuestion)) {
            int[] icons = {R.drawable.find_icon_service};
            String[] titles = {"通过人工服务"};
            String[] descs = new String[]{"填写信息、上传证件照，我们会尽快受理"};
            optionAdapter = new OptionListAdapter(this, icons, titles, descs);
            optionList.setAdapter(optionAdapter);
            optionList.setOnItemClickListener(new FindPwdMethodPersonOnlyListener(FindPwdMethodActivity.this));
        }
        // Set after the branches, so the back listener is installed whatever the binding flags
        // are.
        backButton.setOnClickListener(new FindPwdMethodBackListener(this));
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
        // The three branches are identical: RESULT_OK from any of the three codes returns username
        // in an extra named username and closes this screen. Other codes or results only reach the
        // superclass.
        if ((requestCode == REQUEST_MOBILE) && (resultCode == RESULT_OK)) {
            Intent result = new Intent();
            result.putExtra("username", username);
            setResult(RESULT_OK, result);
            finish();
        } else if ((requestCode == REQUEST_QUESTION) && (resultCode == RESULT_OK)) {
            Intent result = new Intent();
            result.putExtra("username", username);
            setResult(RESULT_OK, result);
            finish();
        } else if ((requestCode == REQUEST_SERVICE) && (resultCode == RESULT_OK)) {
            Intent result = new Intent();
            result.putExtra("username", username);
            setResult(RESULT_OK, result);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
