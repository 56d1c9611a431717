package mobile.wonders.wdyun.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts of the Octopus screens. One toast is reused, so a new text replaces the one showing.
 */
public class ToastUtil {
	private static Toast toast;

	public static Toast makeText(Context context, String text, int duration) {
		if (toast == null) {
			toast = Toast.makeText(context.getApplicationContext(), text, duration);
		} else {
			toast.setText(text);
			toast.setDuration(duration);
		}
		return toast;
	}
}
