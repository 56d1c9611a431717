/*
 * Builds the report screen in code: a text box, a camera button, a preview button and a container
 * that later holds the preview fragment. Photos are collected as file paths and survive recreation
 * through the saved state, together with the path of the photo in progress. The preview step puts
 * the text, the location strings from "locData" and the photo paths into fragment arguments.
 */
package mobi.welvoria.apps.android.shsmy.phone.ioc;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragmentActivity;

import java.io.File;
import java.util.ArrayList;

import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.ioc.fragment.TaskPreviewlFragment;
import mobi.welvoria.apps.android.shsmy.phone.ioc.util.Utils;

/**
 * Compose a city event report: the text, with the place saved by the map ("locData");
 * then the preview (TaskPreviewlFragment), whose upload action sends it.
 */
public class ReportActivity extends SherlockFragmentActivity {

	/**
	 * Request code that ties the camera result back to takePhoto in onActivityResult.
	 */
	static final int CASE_CAMERA = 0x02;

	EditText contentEdit;
	/**
	 * Paths of photos taken so far, in order; handed to the preview as its attachments.
	 */
	final ArrayList<CharSequence> photos = new ArrayList<CharSequence>();
	/**
	 * File the camera is asked to write; kept in the saved state so a result that arrives after
	 * recreation can still be added.
	 */
	String currentPhotoPath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores the pending photo path and the collected photos when the activity is recreated,
		// such as after a rotation.
		if (savedInstanceState != null) {
			currentPhotoPath = savedInstanceState.getString("currentPhotoPath");
			ArrayList<CharSequence> saved = savedInstanceState.getCharSequenceArrayList("photos");
			if (saved != null) {
				photos.addAll(saved);
			}
		}
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		contentEdit = new EditText(this);
		contentEdit.setHint("请描述您要上报的事件");
		root.addView(contentEdit);
		Button photoButton = new Button(this);
		photoButton.setText("拍照");
		photoButton.setOnClickListener(new ReportPhotoClickListener(this));
		root.addView(photoButton);
		Button previewButton = new Button(this);
		previewButton.setText("预览");
		previewButton.setOnClickListener(new ReportPreviewClickListener(this));
		root.addView(previewButton);
		FrameLayout container = new FrameLayout(this);
		// The hub's content id: the preview's logout puts the staff login there (Utils.replaceFragment).
		container.setId(R.id.content_main);
		root.addView(container);
		setContentView(root);
	}

	final void showPreview() {
		String content = contentEdit.getText().toString();
		// Whitespace-only text counts as empty: a toast is shown and no preview opens.
		if (TextUtils.isEmpty(content.trim())) {
			Toast.makeText(this, "请输入事件内容", Toast.LENGTH_SHORT).show();
			return;
		}
		SharedPreferences preferences = getSharedPreferences("locData", MODE_PRIVATE);
		Bundle args = new Bundle();
		args.putString("KEY_TASK_CONTENT", content);
		// Missing map values fall back to an empty address and the string "0.0" for both
		// coordinates.
		args.putString("KEY_TASK_LOCATION", preferences.getString("mCurrentAddress", ""));
		args.putString("KEY_TASK_LOCATION_LAT", preferences.getString("latitude", "0.0"));
		args.putString("KEY_TASK_LOCATION_LONG", preferences.getString("longitude", "0.0"));
		// Every preview opened from here carries status "1".
		args.putString("KEY_TASK_STATUS", "1");
		args.putCharSequenceArrayList("KEY_TASK_ATTACHMENTS", photos);
		TaskPreviewlFragment fragment = new TaskPreviewlFragment();
		fragment.setArguments(args);
		// Each preview replaces the previous one in the container.
		getSupportFragmentManager().beginTransaction().replace(R.id.content_main, fragment).commit();
	}

	/** Starts the camera writing to a new file of the album. */
	final void takePhoto() {
		try {
			File f = Utils.setUpPhotoFile();
			// The path is kept here because the result is matched to this file, not read from the
			// returned intent.
			currentPhotoPath = f.getAbsolutePath();
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
			startActivityForResult(intent, CASE_CAMERA);
		} catch (Exception e) {
			// Any failure creating the file or starting the camera only shows a toast.
			Toast.makeText(this, "无法拍照", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("currentPhotoPath", currentPhotoPath);
		outState.putCharSequenceArrayList("photos", photos);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled capture adds nothing; on success the toast shows the new total, so the third
		// photo reports 3.
		if (requestCode == CASE_CAMERA && resultCode == RESULT_OK && currentPhotoPath != null) {
			photos.add(currentPhotoPath);
			Toast.makeText(this, "已添加照片" + photos.size() + "张", Toast.LENGTH_SHORT).show();
		}
	}
}
