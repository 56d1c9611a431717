/*
 * Touch listener that forwards every event to the fragment's gestureDetector. It returns true,
 * consuming the event so the view's own touch handling never sees it.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.view.MotionEvent;
import android.view.View;

class TodayTouchListener implements View.OnTouchListener {

    final TodayViewFragment fragment;

    TodayTouchListener(TodayViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        fragment.gestureDetector.onTouchEvent(event);
        return true;
    }
}
