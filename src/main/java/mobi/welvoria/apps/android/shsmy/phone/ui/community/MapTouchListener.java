/*
 * Passes touches to the activity's gesture detector while bottomLayout is visible and reports them
 * as consumed. Otherwise it returns false, so the view handles the touch itself.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.community;

import android.view.MotionEvent;
import android.view.View;

class MapTouchListener implements View.OnTouchListener {
    final CommunitySelectActivity activity;

    MapTouchListener(CommunitySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int isListMode = this.activity.bottomLayout.getVisibility();

        if (isListMode == View.VISIBLE) {
            this.activity.gestureDetector.onTouchEvent(event);
            return true;
        } else {
            return false;
        }
    }
}
