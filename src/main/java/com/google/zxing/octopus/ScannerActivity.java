package com.google.zxing.octopus;

import android.content.Intent;

import com.wonders.mobi.framework.barcode.CaptureActivity;

/**
 * Scanner for the web container (getBarcode): the same scanner, answering under the extra "scan_result".
 */
public class ScannerActivity extends CaptureActivity {

	@Override
	protected void handleResult(String text) {
		Intent intent = new Intent();
		intent.putExtra("scan_result", text);
		setResult(RESULT_OK, intent);
		finish();
	}
}
