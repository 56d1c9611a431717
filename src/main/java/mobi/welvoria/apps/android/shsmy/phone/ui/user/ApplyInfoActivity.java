/*
 * Collects a real name, an ID number and a photo for an application step. bindViews must run
 * before bindListeners, which sets the initial submit state and then attaches the text watchers
 * and click listeners, each built with this activity. Photo results come back through
 * onActivityResult under request code 100 and are decoded at reduced size into photoPreview. A
 * result for request code 200 closes this screen with RESULT_OK.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.app.Activity;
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
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.ui.BaseActivity;

public class ApplyInfoActivity extends BaseActivity {

    private ImageView addPhotoView;
    private ImageView photoPreview;
    EditText nameInput;
    EditText idInput;
    private Button backButton;
    private Button nextButton;
    private Button submitButton;
    private TextView hintText;

    ProgressDialog progressDialog;
    String username;
    String tempMobile;
    String realName;
    String idCard;
    String photoUrl;
    Map<String, Object> resultMap;

    String type;

    private ImageView popupCloseView;
    PopupWindow photoPopup;
    LinearLayout pickerLayout;
    View popupView;

    /**
     * Created with this activity during construction, before any view exists; it is attached to
     * nameInput in bindListeners.
     */
    private TextWatcher nameWatcher = new ApplyInfoTextWatcher(this);

    private TextWatcher idWatcher = new ApplyInfoIdTextWatcher(this);

    /**
     * 绑定事件监听器
     */
    private void bindListeners() {
        // Runs first so the submit button starts disabled while both inputs are empty.
        updateSubmitState();
        nameInput.addTextChangedListener(nameWatcher);
        idInput.addTextChangedListener(idWatcher);
        popupView.setOnClickListener(new ApplyInfoDismissListener(this));
        popupCloseView.setOnClickListener(new ApplyInfoDismissClick(this));
        backButton.setOnClickListener(new ShowPopupClickListener(this));
        nextButton.setOnClickListener(new PhotoCaptureListener(this));
        submitButton.setOnClickListener(new ApplyInfoSubmitListener(this));
        // addPhotoView is the activity-layout view with id backView; the popup's own backView is
        // popupCloseView.
        addPhotoView.setOnClickListener(new addPhotoClickListener(this));
    }

    /**
     * 更新确定按钮状态
     */
    final void updateSubmitState() {
        Boolean isEnable = false;
        // Both inputs must be non-empty, and whitespace counts, so a name of one space with an ID
        // of "1" enables the button, while an empty ID disables it.
        if (nameInput.getText().toString().length() > 0
                && idInput.getText().toString().length() > 0) {
            isEnable = true;
        }
        submitButton.setEnabled(isEnable);
        submitButton.setClickable(isEnable);
    }

    /**
     * 绑定控件
     */
    private void bindViews() {
        nextButton = (Button) findViewById(R.id.nextBtn);
        submitButton = (Button) findViewById(R.id.submitBtn);
        backButton = (Button) findViewById(R.id.backBtn);
        addPhotoView = (ImageView) findViewById(R.id.backView);
        nameInput = (EditText) findViewById(R.id.nameInput);
        idInput = (EditText) findViewById(R.id.idInput);
        photoPreview = (ImageView)findViewById(R.id.photoPreview);
        hintText = (TextView)findViewById(R.id.hintText);

        pickerLayout = (LinearLayout)findViewById(R.id.pickerLayout);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // Result code 400 carries a content Uri in the extra "mUri" plus a "url" string, while
        // result code 300 carries only a file path in "url".
        if(requestCode==100&&400==resultCode){
            if (data != null) {

                Uri mUri = (Uri) data.getExtras().getParcelable("mUri");
                photoUrl = data.getStringExtra("url");
                try {
                    // The hint is hidden and the preview shown before decoding, so if opening the
                    // stream throws, the preview stays visible without a new image.
                    hintText.setVisibility(View.GONE);
                    photoPreview.setVisibility(View.VISIBLE);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = false;
                    // Each dimension is divided by 4, so a 4000x3000 photo decodes to 1000x750, a
                    // sixteenth of the pixels.
                    options.inSampleSize = 4;
                    InputStream in = getContentResolver().openInputStream(mUri);
                    try {
                        Bitmap decodedStream = BitmapFactory.decodeStream(in, null, options);//为了不占用过多内存
                        photoPreview.setImageBitmap(decodedStream);
                    } finally {
                        if (in != null) {
                            in.close();
                        }
                    }
                }catch (IOException e) {
                    e.printStackTrace();
                }

            }
        } else if( requestCode == 100  && 300 == resultCode ){
            photoUrl = data.getExtras().getString("url");
            hintText.setVisibility(View.GONE);
            photoPreview.setVisibility(View.VISIBLE);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = false;
            // Halves each dimension, so a 4000x3000 file decodes to 2000x1500.
            options.inSampleSize =2;// 为了不占用过多内存
            Bitmap decodedStream = BitmapFactory.decodeFile(photoUrl, options);
            photoPreview.setImageBitmap(decodedStream);

        } else if(requestCode == 200 && resultCode == Activity.RESULT_OK){
            // Passes success up to the activity that started this screen.
            setResult(Activity.RESULT_OK);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_info);
        // Inflated before bindViews and bindListeners because popupView and popupCloseView both
        // get click listeners there; popupCloseView is looked up inside this popup layout, not the
        // activity layout.
        popupView = LayoutInflater.from(this).inflate(R.layout.company_input_popup_layout, null);
        popupCloseView = (ImageView)popupView.findViewById(R.id.backView);
        if (getIntent() != null) {
            tempMobile = getIntent().getStringExtra("tempMobile");

            // username stays null unless the extra is present, while tempMobile and type are
            // copied even when null.
            if(getIntent().getStringExtra("username")!=null) {
                username = getIntent().getStringExtra("username");
            }
            type = getIntent().getStringExtra("type");
        }
        bindViews();
        bindListeners();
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
