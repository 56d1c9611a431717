/*
 * Handler that sets the Drawable carried in a message's obj as a LinearLayout's background,
 * running on the looper it was given. This is the message shape that DrawableLoadThread sends.
 */
package mobi.welvoria.apps.android.shsmy.phone.utils;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.LinearLayout;

final class BackgroundSetHandler extends Handler {

	final LinearLayout layout;

	BackgroundSetHandler(Looper main, LinearLayout layout) {
		super(main);
		this.layout = layout;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Drawable d = (Drawable) msg.obj;
		// setBackground exists only from API 16 (Jelly Bean), so older devices fall back to
		// setBackgroundDrawable.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			layout.setBackgroundDrawable(d);
		} else {
			layout.setBackground(d);
		}
	}

}
