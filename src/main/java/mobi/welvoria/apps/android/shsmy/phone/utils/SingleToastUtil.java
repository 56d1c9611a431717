/*
 * Keeps one static Toast and reuses it, updating its text and duration on each call, so every
 * caller gets the same Toast object.
 */
package mobi.welvoria.apps.android.shsmy.phone.utils;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

public class SingleToastUtil {

	private static Toast toast;
	private static Context context;
	private static View view;

	public static Toast makeText(Context context, CharSequence text,
			int duration) {
		return makeToast(context, text, duration);
	}

	public static Toast makeToast(Context context, CharSequence text,
			int duration) {
		if (toast == null) {
			// Later calls reuse this Toast, so their context argument is ignored; the application
			// context is stored rather than an Activity.
			SingleToastUtil.context = context.getApplicationContext();
			toast = Toast.makeText(SingleToastUtil.context, text, duration);
			view = toast.getView();
		}

		if (view != null) {
			toast.setView(view);
		}
		toast.setText(text);
		toast.setDuration(duration);

		return toast;
	}
}
