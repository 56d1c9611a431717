/*
 * Shows the user's stored name and ID card number read-only and lets the user attach a photo
 * through a bottom popup, then previews it. Click handling lives in separate listener classes,
 * each given this activity. onActivityResult decodes the returned image at reduced size and
 * updates the preview and status icon. photoPath holds the image file and is saved across
 * recreation, so a result can still be shown after the activity is rebuilt.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import mobi.welvoria.adapter.android.shsmy.po.UserInfo;
import mobi.welvoria.apps.android.shsmy.phone.R;

public class UpgradeUserActivity extends BaseActivity {
    private ImageView avatarView;
    private EditText nameInput;
    private EditText idcardInput;
    private LinearLayout nameLayout;
    private TextView hintText;
    ImageView statusIcon;
    private ImageView photoView;
    private ImageView photoAddView;
    LinearLayout photoLayout;
    private Button submitButton;
    PopupWindow photoPopup;
    private ImageView idcardPhotoView;
    /**
     * Path of the selected image; null when there is none, and restored in onCreate from saved
     * state.
     */
    String photoPath = null;
	ProgressDialog progressDialog;
    
    /**
     * Each listener is created once per activity and holds this activity; setupViews wires them to
     * their views.
     */
    private View.OnClickListener avatarClickListener = new UpgradeBackListener(this);
    private View.OnClickListener nameLayoutClickListener = new UpgradeClearPhotoListener(this);
    private View.OnClickListener removePhotoClickListener = new RemovePhotoClickListener(this);
    private View.OnClickListener idcardClickListener = new UpgradePhotoClickListener(this);
    private View.OnClickListener submitClickListener = new UpgradeSubmitListener(this);

    private void initViews() {
        avatarView = (ImageView) findViewById(R.id.avarta_view);
        nameInput = (EditText) findViewById(R.id.name_input);
        idcardInput = (EditText) findViewById(R.id.idcard_input);
        nameLayout = (LinearLayout) findViewById(R.id.name_idcard_layout);
        hintText = (TextView) findViewById(R.id.hint_text);
        statusIcon = (ImageView) findViewById(R.id.status_icon);
        photoView = (ImageView) findViewById(R.id.photo_view);
        submitButton = (Button) findViewById(R.id.submit_button);
        photoAddView = (ImageView) findViewById(R.id.choose_photo_add);
        photoLayout = (LinearLayout) findViewById(R.id.choose_photo_layout);
        idcardPhotoView = (ImageView) findViewById(R.id.idcard_photo_view);
    }

    private void setupViews() {
        avatarView.setOnClickListener(avatarClickListener);
        nameLayout.setOnClickListener(nameLayoutClickListener);
        submitButton.setOnClickListener(submitClickListener);
        photoView.setOnClickListener(removePhotoClickListener);
        statusIcon.setOnClickListener(idcardClickListener);
        photoAddView.setOnClickListener(this.createCameraListener());
        this.photoLayout.setOnClickListener(this.createPhotoPickListener());
        this.idcardPhotoView.setOnClickListener(this.createPhotoPickListener());
        
        UserInfo currentUser = new UserInfo();
        currentUser.resume();
        String fetchedName = currentUser.getName();
        String fetchedIdcard = currentUser.getIdcard();
        
        // The inputs are filled only when both name and ID card are non-null; otherwise they stay
        // as laid out.
        if (fetchedName == null || fetchedIdcard == null) {
        	
        } else {
            nameInput.setText(fetchedName);
            // A blank ID card such as "  " is replaced by a run of spaces and the hint is cleared,
            // so the disabled field shows neither hint nor number.
            if (currentUser.getIdcard() != null && !currentUser.getIdcard().trim().equals("")) {
            	fetchedIdcard = currentUser.getIdcard();
            } else {
            	fetchedIdcard = "        ";
            	idcardInput.setHint("");
            }
            idcardInput.setText(fetchedIdcard);
        }
        // Both inputs are disabled in every case, so the values are display-only.
        nameInput.setEnabled(false);
        idcardInput.setEnabled(false);
    }

    private View.OnClickListener createPhotoPickListener() {
    	return new UpgradeHideInfoListener(this);
    }
	
    private View.OnClickListener createCameraListener() {
        return new UpgradeShowInfoListener(this);
    }

    /**
     * Builds a new popup from dialog_photo_select on each call, at full width and content height
     * and anchored to the bottom of the window; being focusable, it takes key and touch input.
     */
    final void showPhotoPopup() {
		LayoutInflater inflater = LayoutInflater.from(this);
    	View photoPopupView = inflater.inflate(R.layout.dialog_photo_select, null);
        Button cameraButton = (Button) photoPopupView.findViewById(R.id.photo_camera);
        Button pickButton = (Button) photoPopupView.findViewById(R.id.photo_pick);
        Button cancelButton = (Button) photoPopupView.findViewById(R.id.photo_cancel);
        photoPopup = new PopupWindow(photoPopupView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        
		photoPopup.setFocusable(true);
		photoPopup.setOutsideTouchable(false);
		// A background drawable is set because older Android versions need one to handle popup
		// dismissal; 0x000000 has zero alpha, so it is fully transparent.
		ColorDrawable cd = new ColorDrawable(0x000000);
		photoPopup.setBackgroundDrawable(cd);
		photoPopup.showAtLocation(this.getWindow().getDecorView(),
			    Gravity.BOTTOM, 0, 0);
		photoPopup.setOnDismissListener(new UpgradePopupDismissListener(this));
		
		cameraButton.setOnClickListener(new UpgradeCapturePhotoListener(this));
		pickButton.setOnClickListener(new PickFromGalleryListener(this));
		cancelButton.setOnClickListener(new UpgradeDismissDialogListener(this));
	}
	
    /**
     * Request code 200 resolves the image path from the returned content URI, 100 decodes the
     * photoPath already set before the request, and any other code only reaches super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {   	 
        if (requestCode == 200) {
            if (resultCode == Activity.RESULT_OK) {
            	if (data != null) {
            		String[] proj = {MediaStore.Images.Media.DATA};
            		// managedQuery ties the cursor to the activity lifecycle; a null cursor or a
            		// missing DATA column leaves photoPath unchanged.
            		Cursor cursor = managedQuery(data.getData(), proj, null, null, null);
            		int column_index = cursor == null ? -1 : cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            		if (column_index >= 0 && cursor.moveToFirst()) {
            			photoPath = cursor.getString(column_index);
            		}
            	}

    	        BitmapFactory.Options options = new BitmapFactory.Options();

            	// The first pass reads only the image size, so no pixel memory is allocated.
            	options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(photoPath,options);
				
				options.inJustDecodeBounds = false;
				// Sample size is the height divided by 200, truncated, so a 1000-pixel-tall image
				// gives 5 and is subsampled; a 150-pixel image gives 0, which is raised to 1 so it
				// decodes at full size.
				int scale = (int) (options.outHeight / (float) 200);
				if (scale <= 0)
					scale = 1;
				options.inSampleSize = scale;
				Bitmap bitmap = BitmapFactory.decodeFile(photoPath,options);
            	
            	photoView.setImageBitmap(bitmap);
            	statusIcon.setImageResource(R.drawable.icon_upgrade_fillup);
			} else {
            	// A cancelled or failed result clears photoPath and the preview and resets the
            	// status icon.
            	photoPath = null;
            	statusIcon.setImageResource(R.drawable.icon_upgrade_nofillup);
            	ColorDrawable cd = new ColorDrawable(android.graphics.Color.TRANSPARENT); 
            	photoView.setImageDrawable(cd);
            }
        } else if (requestCode == 100) {
        	if (resultCode == Activity.RESULT_OK) {
            	statusIcon.setImageResource(R.drawable.icon_upgrade_fillup);

        		BitmapFactory.Options options = new BitmapFactory.Options();
        		
            	options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(photoPath,options);
				
				options.inJustDecodeBounds = false;
				int scale = (int) (options.outHeight / (float) 200);
				if (scale <= 0)
					scale = 1;
				options.inSampleSize = scale;
				Bitmap bitmap = BitmapFactory.decodeFile(photoPath,options);
				
				photoView.setImageBitmap(bitmap);
			} else {
				photoPath = null;
				statusIcon.setImageResource(R.drawable.icon_upgrade_nofillup);
            	ColorDrawable cd = new ColorDrawable(android.graphics.Color.TRANSPARENT); 
            	photoView.setImageDrawable(cd);
			}
		}
        super.onActivityResult(requestCode, resultCode, data);  
    }
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onActivityResult, so the restored path is available when a pending
        // result arrives after recreation.
        if (savedInstanceState != null) {
            photoPath = savedInstanceState.getString("photoPath");
        }
        setContentView(R.layout.activity_user_upgrade);
        initViews();
        setupViews();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so the pending image path survives the activity being recreated while another app
        // handles the request.
        outState.putString("photoPath", photoPath);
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
