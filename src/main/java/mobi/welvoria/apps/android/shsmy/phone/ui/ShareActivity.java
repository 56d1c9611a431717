/*
 * Has no layout of its own: onCreate launches the system chooser at once and onActivityResult
 * finishes, so the screen only stands between its caller and the chosen app.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.content.Intent;
import android.os.Bundle;

/**
 * 分享：extras title、text、imgUrl、shareurl。通过系统分享选择器发送标题、内容和链接，返回后结束。
 */
public class ShareActivity extends BaseActivity {

	private static final int SHARE_REQUEST_CODE = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent src = getIntent();
		String title = src.getStringExtra("title");
		String text = src.getStringExtra("text");
		String shareurl = src.getStringExtra("shareurl");

		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		// Text and link are joined by a space: text "Hi" with shareurl "u" gives "Hi u", and a
		// null text with "u" gives " u".
		intent.putExtra(Intent.EXTRA_TEXT, (text == null ? "" : text) + (shareurl == null ? "" : " " + shareurl));
		startActivityForResult(Intent.createChooser(intent, title == null ? "分享" : title), SHARE_REQUEST_CODE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == SHARE_REQUEST_CODE) {
			// RESULT_OK is set for any outcome of the chooser, including cancel, because
			// resultCode is not checked.
			setResult(RESULT_OK);
			finish();
		}
	}
}
