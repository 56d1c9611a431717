/*
 * Displays a username passed in the intent extra username and offers three actions plus a back
 * button. Each control is handled by a separate click class that is given this activity. onCreate
 * reads the extra, then findViews binds the views and setup attaches the listeners, in that order
 * because setup uses the views. A RESULT_OK from a screen started with request code 100 or 200
 * closes this one with RESULT_OK.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.ui.BaseActivity;

public class FindVagueUsernameActivity extends BaseActivity {
    private TextView maskedName;
    private Button firstButton;
    private Button secondButton;
    private Button thirdButton;
    private ImageView backButton;
    String username;
    private final int REQUEST_CODE_A = 100;
    private final int REQUEST_CODE_B = 200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_vague_username);
        if (getIntent() != null) {
            username = getIntent().getStringExtra("username");
        }

        findViews();
        setup();
    }

    private void findViews() {
        maskedName = (TextView) findViewById(R.id.faded_username);
        firstButton = (Button) findViewById(R.id.confirm_username);
        secondButton = (Button) findViewById(R.id.forgot_pwd);
        thirdButton = (Button) findViewById(R.id.use_phone);
        backButton = (ImageView) findViewById(R.id.back_button);
    }

    private void setup() {
        int count = "".length();
        // Needs a username of at least two characters, and throws if the extra was absent and
        // username is null. For example, example123 gives ex*****3 with five asterisks, one more
        // than the mask in FindPwdMethodActivity.
        String maskedNumber = username.substring(0, 2) + "*****" + username.substring(username.length() - 1);
        if (count > 0) {
            String originalText = "".replace("", maskedNumber);
            SpannableString spannable = new SpannableString(originalText);
            int pos = originalText.indexOf(maskedNumber);
            if (pos >= 0) {
                spannable.setSpan(new ForegroundColorSpan(0xFF000000), pos, pos + maskedNumber.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            maskedName.setText(spannable);
        }

        // firstButton, secondButton and thirdButton are bound in findViews to the
        // confirm_username, forgot_pwd and use_phone views.
        firstButton.setOnClickListener(new VagueUsernameConfirmClick(FindVagueUsernameActivity.this));
        secondButton.setOnClickListener(new VagueUsernameForgetPwdClick(FindVagueUsernameActivity.this));
        thirdButton.setOnClickListener(new VagueUsernamePhoneClick(FindVagueUsernameActivity.this));
        backButton.setOnClickListener(new VagueUsernameCloseClick(FindVagueUsernameActivity.this));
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
        // Both accepted request codes end the same way, with RESULT_OK and no extras; any other
        // combination only reaches the superclass.
        if ((requestCode == REQUEST_CODE_A) && (resultCode == RESULT_OK)) {
            setResult(RESULT_OK);
            finish();
        } else if ((requestCode == REQUEST_CODE_B) && (resultCode == RESULT_OK)) {
            setResult(RESULT_OK);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
