package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import mobi.welvoria.apps.android.shsmy.phone.tools.AppLogger;

class ChooserChromeClient extends WebChromeClient {

	final LeyouActivity activity;
	
	ChooserChromeClient(LeyouActivity activity){
		this.activity = activity;
	}
	
	public void openFileChooser(ValueCallback<Uri> uploadMsg) {
		AppLogger.debug("openFileChooser(ValueCallback<Uri> uploadMsg)");
		// Replaces any callback still waiting; onActivityResult answers the stored one once and
		// then clears it.
		activity.mUploadMessage = uploadMsg;
		Intent i = new Intent(Intent.ACTION_GET_CONTENT, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		i.addCategory(Intent.CATEGORY_OPENABLE);
		i.setType("image/*");
		// 2: the activity's file chooser request code
		activity.startActivityForResult(Intent.createChooser(i, "File Chooser"), 2);
	}

	public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
		AppLogger.debug("openFileChooser(ValueCallback<Uri> uploadMsg,String acceptType)");
		activity.mUploadMessage = uploadMsg;
		Intent i = new Intent(Intent.ACTION_GET_CONTENT, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		i.addCategory(Intent.CATEGORY_OPENABLE);
		i.setType("image/*");
		activity.startActivityForResult(Intent.createChooser(i, "File Chooser"), 2);
	}

	public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
		AppLogger.debug("openFileChooser(ValueCallback<Uri> uploadMsg,String acceptType,String capture)");
		activity.mUploadMessage = uploadMsg;
		Intent i = new Intent(Intent.ACTION_GET_CONTENT, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		i.addCategory(Intent.CATEGORY_OPENABLE);
		i.setType("image/*");
		activity.startActivityForResult(Intent.createChooser(i, "File Chooser"), 2);
	}
}
