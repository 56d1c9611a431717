/*
 * Fills the detail screen from intent extras alone. Text views get the strings directly, the image
 * loads asynchronously from imgurl, and the HTML body renders in a WebView whose navigation goes
 * through ExternalLinkWebViewClient.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.utils.ImageCacheUtils;

/**
 * 上海动态详情：extras typetitle、title、subtitle、imgurl、detail（HTML）、from、time。
 */
public class SHDynamicDetailActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shdynamicdetail);

		Intent intent = getIntent();
		findViewById(R.id.sh_detail_back).setOnClickListener(new DetailFinishClickListener(this));
		((TextView) findViewById(R.id.sh_detail_typetitle)).setText(intent.getStringExtra("typetitle"));
		((TextView) findViewById(R.id.sh_detail_title)).setText(intent.getStringExtra("title"));
		((TextView) findViewById(R.id.sh_detail_subtitle)).setText(intent.getStringExtra("subtitle"));
		((TextView) findViewById(R.id.sh_detail_from)).setText(intent.getStringExtra("from"));
		((TextView) findViewById(R.id.sh_detail_time)).setText(intent.getStringExtra("time"));

		ImageView imageView = (ImageView) findViewById(R.id.sh_detail_image);
		String imgurl = intent.getStringExtra("imgurl");
		// A null or empty imgurl hides the image view with GONE, so it takes no layout space
		// instead of leaving a blank box.
		if (imgurl != null && imgurl.length() > 0) {
			ImageCacheUtils.loadImageAsync(this, imageView, imgurl);
		} else {
			imageView.setVisibility(View.GONE);
		}

		WebView webView = (WebView) findViewById(R.id.sh_detail_content);
		// UTF-8 default encoding so the Chinese text in the HTML decodes correctly.
		webView.getSettings().setDefaultTextEncodingName("utf-8");
		webView.setWebViewClient(new ExternalLinkWebViewClient(this));
		String detail = intent.getStringExtra("detail");
		// No base URL is given, and a missing detail extra renders as an empty page instead of
		// passing null.
		webView.loadDataWithBaseURL(null, detail == null ? "" : detail, "text/html", "utf-8", null);
	}
}
