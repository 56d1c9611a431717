// Stand-in for the UnionPay payment plugin, under the obfuscated name the app uses:
// com.unionpay.a_2 is UPPayAssistEx; a(activity, payActivity, spId, sysProvider, tn, mode) starts the
// payment screen for a result (request code 10), which always answers pay_result "cancel".
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

public class a_2 {
	public static int a(Activity activity, Class<?> payActivity, String spId, String sysProvider, String tn, String mode) {
		Intent intent = new Intent(activity, payActivity).putExtra("tn", tn).putExtra("mode", mode);
		activity.startActivityForResult(intent, 10);
		return 0;
	}
}
