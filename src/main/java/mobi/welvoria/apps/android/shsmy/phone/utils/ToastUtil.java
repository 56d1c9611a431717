/*
 * Two entry points: makeText delegates to the other ToastUtil of the same name, makeToast to
 * SingleToastUtil's shared Toast.
 */
package mobi.welvoria.apps.android.shsmy.phone.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
	public static Toast makeText(Context context, CharSequence text, int duration) {
		return com.welvoria.mobile.base.core.util.ToastUtil.makeText(context, text, duration);
	}

	public static Toast makeToast(Context context, CharSequence text, int duration) {
		return SingleToastUtil.makeToast(context, text, duration);
	}
}
