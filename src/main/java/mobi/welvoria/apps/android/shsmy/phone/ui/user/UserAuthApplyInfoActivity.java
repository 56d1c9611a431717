/*
 * Shows a real-name application and, depending on the flag extra, lets the user fill it in with a
 * photo, view it read-only, or correct and resubmit it. onCreate inflates the popup layout, loads
 * the session user, reads the idcard, realname, username, flag and imgUrl extras, binds the views
 * and configures them in setupViewsByFlag. Photos come back through onActivityResult, keyed by
 * result codes 300 and 400; they are decoded at reduced size into photoImage, and their path is
 * kept in imagePath. A mobile-number screen that returns RESULT_OK on request code 2000 hands
 * control to NewUpgradeUserActivity.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import mobi.welvoria.adapter.android.shsmy.po.UserInfo;
import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;
import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.tools.AppLogger;
import mobi.welvoria.apps.android.shsmy.phone.ui.BaseActivity;

public class UserAuthApplyInfoActivity extends BaseActivity {

    /**
     * idCardInput is bound to the edt_realname view and realNameInput to edt_idcard, so
     * idCardInput carries the real name and realNameInput the ID number throughout.
     */
    EditText idCardInput, realNameInput;
    String imagePath;
    ImageView photoImage;
    private Button cancelButton, closeButton, retryButton;
    private ImageView backImage;
    private TextView placeholderText;
    LinearLayout contentLayout;
    PopupWindow menuPopup;
    View menuView;
    private ImageView menuBackImage;
    private String flag;
    private LinearLayout statusLayout;
    private RelativeLayout submitLayout;
    String imageUrl;
    String username, idCard, realName;
    ProgressDialog progressDialog;
    Map<String, Object> extras;
    UserInfo userInfo;
    private Button reviewButton;
    /**
     * Request code for the mobile-number screen, and the only request code that onActivityResult
     * matches.
     */
    private final int requestCodeMobile = 2000;


    private TextWatcher idCardWatcher = new AuthNameWatcher(this);
    private TextWatcher realNameWatcher = new AuthIdNumberWatcher(this);

    /**
     * flag must be non-null, since equals is called on it. A value other than "1", "2" or "3"
     * leaves the views as laid out and wires only the back button.
     */
    private void setupViewsByFlag() {
        // Mode "1": the values are shown but locked, and the popup and photo buttons let the user
        // pick a photo and submit.
        if (flag.equals("1")) {
            realNameInput.setText(idCard);
            idCardInput.setText(realName);

            realNameInput.setEnabled(false);
            idCardInput.setEnabled(false);

            menuView.setOnClickListener(new AuthPopupCloseListener(this));
            retryButton.setOnClickListener(new AuthIdPopupOpenListener(this));
            menuBackImage.setOnClickListener(new AuthIdPopupCloseListener(this));

            cancelButton.setOnClickListener(new AuthPhotoSelectListener(this));
            closeButton.setOnClickListener(new AuthQuickSubmitListener(this));
        } else if (flag.equals("2")) {
            // Mode "2": a read-only status view whose photo is loaded by AuthPhotoLoadTask. The
            // retry and photo buttons are made unclickable, and the close button only closes.
            statusLayout.setVisibility(View.VISIBLE);

            realNameInput.setText(idCard);
            placeholderText.setVisibility(View.GONE);
            photoImage.setVisibility(View.VISIBLE);

            AuthPhotoLoadTask authPhotoLoadTask = new AuthPhotoLoadTask(this);
            authPhotoLoadTask.execute();

            idCardInput.setText(realName);
            realNameInput.setEnabled(false);
            idCardInput.setEnabled(false);

            retryButton.setClickable(false);
            cancelButton.setClickable(false);
            closeButton.setText("关闭");
            closeButton.setOnClickListener(new AuthApplyCloseListener(this));
        } else if (flag.equals("3")) {
            // Mode "3" is for correction. The name is set before its watcher is attached, so
            // idCardWatcher does not see this initial value.
            idCardInput.setText(realName);
            idCardInput.addTextChangedListener(idCardWatcher);
            realNameInput.addTextChangedListener(realNameWatcher);
            // Set after realNameWatcher is attached, so that watcher does see this initial value.
            // The next lines assume each input sits in a LinearLayout whose child at index 2 is a
            // clear control; each one is made visible and given a clear listener.
            realNameInput.setText(idCard);

            ((LinearLayout) idCardInput.getParent()).getChildAt(2).setVisibility(View.VISIBLE);
            ((LinearLayout) idCardInput.getParent()).getChildAt(2).setOnClickListener(new ClearNameListener(this));
            ((LinearLayout) realNameInput.getParent()).getChildAt(2).setVisibility(View.VISIBLE);
            ((LinearLayout) realNameInput.getParent()).getChildAt(2).setOnClickListener(new ClearIdNumberListener(this));

            placeholderText.setVisibility(View.GONE);
            submitLayout.setVisibility(View.VISIBLE);
            photoImage.setVisibility(View.VISIBLE);
            reviewButton.setOnClickListener(new UpgradeUserClickListener(this));
            AuthPhotoLoadTask authPhotoLoadTask = new AuthPhotoLoadTask(this);
            authPhotoLoadTask.execute();


            menuView.setOnClickListener(new AuthPopupCancelListener(this));
            retryButton.setOnClickListener(new AuthPhotoPopupOpenListener(this));
            menuBackImage.setOnClickListener(new AuthPopupDismissListener(this));

            cancelButton.setOnClickListener(new AuthPhotoCaptureListener(this));
            // The close button is relabelled for resubmission and now submits through
            // AuthSubmitListener.
            closeButton.setText("重新提交");
            closeButton.setOnClickListener(new AuthSubmitListener(this));
        }
        // The back button is wired in every mode, including an unknown flag.
        backImage.setOnClickListener(new AuthApplyBackListener(this));
    }

    private void bindViews() {
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        closeButton = (Button) findViewById(R.id.btn_close);
        retryButton = (Button) findViewById(R.id.btn_retry);
        backImage = (ImageView) findViewById(R.id.iv_cancel);
        idCardInput = (EditText) findViewById(R.id.edt_realname);
        realNameInput = (EditText) findViewById(R.id.edt_idcard);
        photoImage = (ImageView) findViewById(R.id.iv_material);
        placeholderText = (TextView) findViewById(R.id.tv_material_upload);
        contentLayout = (LinearLayout) findViewById(R.id.ll_name_auth);
        statusLayout = (LinearLayout) findViewById(R.id.ll_auth_status);
        submitLayout = (RelativeLayout) findViewById(R.id.rl_resubmit_bar);
        reviewButton = (Button) findViewById(R.id.btn_review_author);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result codes 300 and 400 are checked before the request code, so they match whichever
        // request produced them. RESULT_OK is -1, so the request-code branch cannot collide with
        // them.
        if (400 == resultCode) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                // A 400 result carries a content Uri under "mUri" and a path under "url"; the
                // bitmap is read from the Uri, and the path is only stored.
                Uri uri = bundle.getParcelable("mUri");
                imagePath = data.getStringExtra("url");
                try {
                    placeholderText.setVisibility(View.GONE);
                    photoImage.setVisibility(View.VISIBLE);
                    BitmapFactory.Options mOptions = new BitmapFactory.Options();
                    mOptions.inJustDecodeBounds = false;
                    // inSampleSize 4 decodes at a quarter of each dimension, so a 4000×3000 photo
                    // becomes 1000×750, one sixteenth of the pixels.
                    mOptions.inSampleSize = 4;
                    InputStream in = getContentResolver().openInputStream(uri);
                    Bitmap mBM;
                    try {
                        mBM = BitmapFactory.decodeStream(in, null, mOptions);
                    } finally {
                        // The finally block closes the stream even when decoding throws. An
                        // IOException from opening or closing is only printed, and by then the
                        // placeholder is already hidden.
                        if (in != null) in.close();
                    }
                    photoImage.setImageBitmap(mBM);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else if (300 == resultCode) {
            // This branch expects data holding a "url" extra with a file path, which is decoded
            // straight from disk.
            Bundle bundle = data.getExtras();
            imagePath = bundle.getString("url");
            placeholderText.setVisibility(View.GONE);
            photoImage.setVisibility(View.VISIBLE);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = false;
            // inSampleSize 2 halves each dimension, so 4000×3000 decodes to 2000×1500.
            options.inSampleSize = 2;
            Bitmap bm = BitmapFactory.decodeFile(imagePath, options);
            photoImage.setImageBitmap(bm);
        } else if (requestCode == requestCodeMobile && resultCode == RESULT_OK) {
            if (data != null) {
                AppLogger.log("UserInfo：mobile=" + UserSessionManager.getInstance().loadUserInfo().getMobile());
                String mobile = data.getStringExtra("mobile");
                AppLogger.log("返回数据：mobile=" + mobile);
                // A blank or whitespace-only mobile leaves this screen open. Otherwise the upgrade
                // screen receives it as the mobile extra, and this screen finishes.
                if (mobile != null && !mobile.trim().equals("")) {
                    Intent intent = new Intent(this, NewUpgradeUserActivity.class);
                    intent.putExtra("mobile", mobile);
                    startActivity(intent);
                    this.finish();
                }
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLogger.log("UserAuthApplyInfoActivity->onCreate()");
        setContentView(R.layout.activity_user_auth_apply_info);

        // Inflated without a parent before setupViewsByFlag, which attaches listeners to menuView
        // and to the back icon found inside it.
        menuView = LayoutInflater.from(this).inflate(R.layout.popup_reset_auth_id, null);
        menuBackImage = (ImageView) menuView.findViewById(R.id.iv_cancel);

        userInfo = UserSessionManager.getInstance().loadUserInfo();

        if (getIntent() != null) {
            idCard = getIntent().getStringExtra("idcard");
            realName = getIntent().getStringExtra("realname");
            username = getIntent().getStringExtra("username");
            // flag and imgUrl are assigned only when present and non-null, so otherwise flag stays
            // null.
            if (getIntent().hasExtra("flag") && getIntent().getStringExtra("flag") != null)
                flag = getIntent().getStringExtra("flag");
            if (getIntent().hasExtra("imgUrl") && getIntent().getStringExtra("imgUrl") != null)
                imageUrl = getIntent().getStringExtra("imgUrl");
        }

        // Views must be bound before setupViewsByFlag reads them.
        bindViews();
        setupViewsByFlag();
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
