/*
 * Shows the session user's account, name and masked ID number, and lets them submit a mailbox
 * request with a mobile number. onCreate loads the user and binds the views, then populateFields
 * picks one of two layouts by the username prefix. For usernames starting with "eshimin", the
 * mobile input is editable and a watcher controls the submit button. For other usernames, the
 * input is locked and filled with the username, and the stored mobile is shown masked. Both paths
 * pass the username to MailboxSubmitListener.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Map;

import mobi.welvoria.adapter.android.shsmy.po.UserInfo;
import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;
import mobi.welvoria.apps.android.shsmy.phone.R;

public class OpenUserMailboxActivity extends Activity {

    private ImageView backImage;
    EditText mobileInput;
    private TextWatcher mobileWatcher = new MailboxMobileWatcher(this);

    private TextView accountText, nameText, idCardText, mobileText, titleText, hintText;
    private LinearLayout mobileRow;
    private Button submitButton;
    private UserInfo userInfo;
    String unusedText;

    ProgressDialog progressDialog;
    Map<String, Object> extras;

    private void bindViews() {
        backImage = (ImageView) findViewById(R.id.iv_cancel);
        mobileInput = (EditText) findViewById(R.id.tv_mobile_input);
        accountText = (TextView) findViewById(R.id.tv_account);
        nameText = (TextView) findViewById(R.id.tv_name);
        idCardText = (TextView) findViewById(R.id.tv_idcard);
        mobileText = (TextView) findViewById(R.id.tv_mobile);
        titleText = (TextView) findViewById(R.id.tv_account_title);
        hintText = (TextView) findViewById(R.id.tv_mobile_hint);
        mobileRow = (LinearLayout) findViewById(R.id.ll_mobile);
        submitButton = (Button) findViewById(R.id.btn_mailbox_submit);
    }

    private void populateFields() {
        String username = userInfo.getUsername();
        String name = userInfo.getName();
        String idCard = userInfo.getIdcard();
        String mobile = userInfo.getMobile();
        if (username.startsWith("eshimin")) {
            // Sets the button's first state before the watcher is attached; later edits go through
            // mobileWatcher.
            updateSubmitState();
            titleText.setText("用户账号");
            mobileRow.setVisibility(View.GONE);

            // A stored, non-empty mobile is shown as the account; otherwise the username is shown.
            if (mobile != null && mobile.length() > 0) {
                accountText.setText(mobile);
            } else {
                accountText.setText(username);
            }
            mobileInput.addTextChangedListener(mobileWatcher);
        } else {
            titleText.setText("用户名");
            accountText.setText(username);
            hintText.setVisibility(View.GONE);
            // A null mobile or one shorter than 9 characters shows the placeholder text instead of
            // a masked number.
            if (mobile == null || mobile.length() < 9) {
                mobileText.setText("暂无");
            } else {
                // Keeps the first 4 characters and everything from index 9 on, so the 11-digit
                // "13812345678" becomes "1381*****78".
                mobileText.setText(mobile.substring(0, 4) + "*****" + mobile.substring(9, mobile.length()));
            }
            // The input is disabled and filled with the username, so on this path it is never
            // empty.
            mobileInput.setEnabled(false);
            mobileInput.setText(username);
        }

        nameText.setText(name);
        // Keeps the first 6 characters and everything from index 14 on, so an 18-character number
        // shows 6 digits, 8 stars and the last 4. idCard must be non-null and at least 14
        // characters long.
        idCardText.setText(idCard.substring(0, 6) + "********" + idCard.substring(14, idCard.length()));

        submitButton.setOnClickListener(new MailboxSubmitListener(this, username));
        backImage.setOnClickListener(new CloseMailboxListener(this));
    }

    final void updateSubmitState() {
        boolean isEnabled = mobileInput.getText().toString().length() > 0;
        submitButton.setEnabled(isEnabled);
        submitButton.setClickable(isEnabled);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_user_mailbox);

        // Must come before populateFields, which reads every displayed value from this user.
        userInfo = UserSessionManager.getInstance().loadUserInfo();

        bindViews();
        populateFields();
    }
}
