/*
 * Lets the user pick or capture a picture, scales it into a 400 by 400 bound as a fixed PNG under
 * the app's external storage folder, previews it, and enables the confirm button only when that
 * step produced a bitmap. onCreate creates the userhead directory, and initViews wires the buttons
 * to one shared click listener, with confirm disabled at the start. Results arrive in
 * onActivityResult. Request 200 carries a Uri, which getPathFromUri turns into a file path through
 * its document, media, downloads, content or file branches. Request 100 compresses from whatever
 * sourcePath currently holds. The package-private fields let the listener and handler objects
 * built with this activity reach its state.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.belvalin.eshimin.utils.LayoutUtil;

import java.io.File;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;
import mobi.welvoria.apps.android.shsmy.phone.tools.AppLogger;
import mobi.welvoria.apps.android.shsmy.phone.utils.ImageUtils;
import mobi.welvoria.apps.android.shsmy.phone.R;

public class PersonPhotoActivity extends BaseActivity {

	private Button choosePhotoButton;
	private Button takePhotoButton;
	private Button confirmButton;
	private Button removePhotoButton;

	private ImageView backButton;
	private ImageView photoView;

	/**
	 * Starts as an empty string, but a cancelled result sets it to null, so readers must treat
	 * both "" and null as having no picture.
	 */
	String photoPath = "";
	/**
	 * Stays null until a picked Uri resolves. It also becomes null when getPathFromUri finds no
	 * path or when a result is cancelled.
	 */
	String sourcePath = null;

	ProgressDialog progressDialog = null;

	/**
	 * The choose, take, confirm and remove buttons all share this one listener instance.
	 */
	private View.OnClickListener clickListener = new PersonPhotoClickListener(this);
	Handler handler = new PersonPhotoUploadHandler(this);

	// resolve a file system path from a document, content or file Uri
	public static String getPathFromUri(Activity activity, Uri contentUri) {
		// Stays null for null arguments, non-primary storage volumes, unmatched authorities and
		// schemes other than content or file.
		String path = null;
		if (activity != null && contentUri != null) {
			// Document Uris exist only from API 19. Older devices and non-document Uris fall
			// through to the plain scheme checks below.
			if (Build.VERSION.SDK_INT >= 19
					&& DocumentsContract.isDocumentUri(activity, contentUri)) {
				if (isExternalStorageDocument(contentUri)) {
					String docId = DocumentsContract.getDocumentId(contentUri);
					// A document id such as "primary:DCIM/a.jpg" splits into type "primary" and
					// the relative part "DCIM/a.jpg", which gives the path <external
					// storage>/DCIM/a.jpg.
					String[] split = docId.split(":");
					String type = split[0];
					// Ids for volumes other than "primary" leave path null.
					if ("primary".equalsIgnoreCase(type)) {
						path = Environment.getExternalStorageDirectory() + "/"
								+ split[1];
					}
				} else if (isDownloadsDocument(contentUri)) {
					String id = DocumentsContract.getDocumentId(contentUri);
					// The document id is appended as a numeric row id to the public downloads
					// provider. Non-numeric ids leave path null.
					try {
						Uri contentUriToManage = ContentUris.withAppendedId(
								Uri.parse("content://downloads/public_downloads"),
								Long.valueOf(id));
						path = getDataColumn(activity, contentUriToManage, null,
								null);
					} catch (NumberFormatException e) {
						path = null;
					}
				} else if (isMediaDocument(contentUri)) {
					// An id such as "image:42" selects the Images external content Uri and queries
					// it with _id=? bound to "42".
					String docId = DocumentsContract.getDocumentId(contentUri);
					String[] split = docId.split(":");
					String type = split[0];
					Uri contentUriToManage = null;
					if ("image".equals(type)) {
						contentUriToManage = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
					} else if ("video".equals(type)) {
						contentUriToManage = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
					} else if ("audio".equals(type)) {
						contentUriToManage = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
					}
					String selection = "_id=?";
					String[] selectionArgs = new String[] { split[1] };
					path = getDataColumn(activity, contentUriToManage,
							selection, selectionArgs);
				}
			} else {
				if ("content".equalsIgnoreCase(contentUri.getScheme())) {
					// For this authority the last path segment is used directly as the path,
					// without querying the provider.
					if (isGooglePhotosUri(contentUri)) {
						path = contentUri.getLastPathSegment();
					} else {
						path = getDataColumn(activity, contentUri, null, null);
					}
				} else if ("file".equalsIgnoreCase(contentUri.getScheme())) {
					// A file Uri already holds the path, so no query is needed.
					path = contentUri.getPath();
				}
			}
		}
		return path;
	}

	/**
	 * Reads the _data column of the first row only. Returns null when the query gives no cursor,
	 * no rows or no such column. The cursor is closed in finally.
	 */
	public static String getDataColumn(Context context, Uri uri,
			String selection, String[] selectionArgs) {
		Cursor cursor = null;
		String column = "_data";
		String result = null;
		String[] projection = { column };
		try {
			cursor = context.getContentResolver().query(uri, projection,
					selection, selectionArgs, null);

			if (cursor != null) {

				if(cursor.moveToFirst())
				{
					int index = cursor.getColumnIndex(column);
					if (index >= 0)
						result = cursor.getString(index);
				}

			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return result;
	}

	/**
	 * Each of these four checks calls equals on the constant, so a Uri with a null authority
	 * returns false instead of throwing.
	 */
	public static boolean isExternalStorageDocument(Uri uri) {
		return "com.android.externalstorage.documents".equals(uri
				.getAuthority());
	}

	public static boolean isDownloadsDocument(Uri uri) {
		return "com.android.providers.downloads.documents".equals(uri
				.getAuthority());
	}

	public static boolean isMediaDocument(Uri uri) {
		return "com.android.providers.media.documents".equals(uri
				.getAuthority());
	}

	public static boolean isGooglePhotosUri(Uri uri) {
		return "com.google.android.apps.photos.content".equals(uri
				.getAuthority());
	}

	public void initViews() {
		LayoutUtil.setTitleBarColor((RelativeLayout) findViewById(R.id.titlebar_layout));

		backButton = (ImageView) findViewById(R.id.title_bar_icon_back);
		backButton.setOnClickListener(new PersonPhotoBackListener(this));

		photoView = (ImageView) findViewById(R.id.avatar_preview);

		choosePhotoButton = (Button) findViewById(R.id.choose_from_album_btn);
		takePhotoButton = (Button) findViewById(R.id.take_photo_btn);
		confirmButton = (Button) findViewById(R.id.avatar_confirm);
		removePhotoButton = (Button) findViewById(R.id.avatar_remove);

		choosePhotoButton.setOnClickListener(clickListener);
		takePhotoButton.setOnClickListener(clickListener);
		confirmButton.setOnClickListener(clickListener);
		removePhotoButton.setOnClickListener(clickListener);

		// Confirm stays disabled until onActivityResult gets a non-null bitmap from compressImage.
		confirmButton.setEnabled(false);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Request 200 reads the picked Uri from data. Request 100 ignores data and compresses from
		// the current sourcePath.
		if (requestCode == 200) {
			if (resultCode == Activity.RESULT_OK) {
				// A RESULT_OK with null data changes nothing, so confirm keeps its previous state.
				if (data != null) {
					// get image source path from uri
					Uri originalUri = data.getData();
					sourcePath = getPathFromUri(this, originalUri);

					// The destination name is fixed, so each new picture overwrites the same file:
					// <external storage>/<sdAppRoot>/userhead/_user_head_pic.png.
					photoPath = Environment.getExternalStorageDirectory()
							.getAbsolutePath()
							+ File.separator
							+ AppConfig.sdAppRoot
							+ File.separator
							+ "userhead"
							+ File.separator + "_user_head_pic.png";

					// This passes the source path, a 400 by 400 bound and the destination path.
					// The returned bitmap drives both the preview and the confirm state.
					Bitmap bm = ImageUtils.compressImage(sourcePath, 400, 400,
							photoPath);

					photoView.setImageBitmap(bm);

					// Null when the picture could not be read or written, so there is nothing to send.
					confirmButton.setEnabled(bm != null);
				}
			} else {
				// A cancelled pick clears both paths and disables confirm. The preview keeps
				// showing whatever it last showed.
				sourcePath = null;
				photoPath = null;
				confirmButton.setEnabled(false);
			}
		} else if (requestCode == 100) {
			if (resultCode == Activity.RESULT_OK) {
				photoPath = Environment.getExternalStorageDirectory()
						.getAbsolutePath()
						+ File.separator
						+ AppConfig.sdAppRoot
						+ File.separator
						+ "userhead"
						+ File.separator + "_user_head_pic.png";

				Bitmap bm = ImageUtils.compressImage(sourcePath, 400, 400,
						photoPath);

				photoView.setImageBitmap(bm);

				// Null when the picture could not be read or written, so there is nothing to send.
				confirmButton.setEnabled(bm != null);
			} else {
				sourcePath = null;
				photoPath = null;
				confirmButton.setEnabled(false);
			}
		} else {
			// Any other request code disables confirm.
			confirmButton.setEnabled(false);
		}

		// The parent's handling runs only after this activity has updated its own state.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.person_photo_personinfo);

		AppLogger.log("PersonPhotoActivity->onCreate()");

		// The target directory must exist before compressImage writes _user_head_pic.png into it.
		// The result of mkdirs is not checked.
		File directory = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath()
				+ File.separator
				+ AppConfig.sdAppRoot
				+ File.separator + "userhead");
		if (!directory.exists()) {
			directory.mkdirs();
		}

		initViews();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
