/*
 * Touch listener that forwards every touch event on its view to the fragment's flipper and returns
 * true, which consumes the event so the view's own touch handling does not run.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.view.MotionEvent;
import android.view.View;

final class AppStoreTouchListener implements View.OnTouchListener {

	AppStoreTouchListener(AppStoreFragment fragment) {
		_f = fragment;
	}

	public boolean onTouch(View view, MotionEvent motionevent) {
		_f.flipper.onTouchEvent(motionevent);
		return true;
	}

	final AppStoreFragment _f;
}
