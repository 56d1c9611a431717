/*
 * Sizes a banner view once, on the first pre-draw pass, to the full width of the window's content
 * area with a fixed 48:7 aspect ratio; the activity's bindPromptShown flag limits it to a single
 * run.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.LinearLayout;

class BannerSizeListener implements ViewTreeObserver.OnPreDrawListener {
    final MainActivity activity;
    final View view;

    BannerSizeListener(MainActivity mainActivity, View view) {
        this.activity = mainActivity;
        this.view = view;
    }

    public boolean onPreDraw() {
        if (!activity.bindPromptShown) {

            int width = activity.getWindow().findViewById(Window.ID_ANDROID_CONTENT).getWidth();
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            if (width > 0) {
                // Height is width*7/48 in integer math, so 1080 px wide gives 7560/48 = 157 px,
                // with the fraction dropped.
                layoutParams.height = width * 7 / 48;
                layoutParams.width = width;
                view.setLayoutParams(layoutParams);
            }
            // Set even when the width was still 0, so no later pass retries the sizing.
            activity.bindPromptShown = true;
        }
        // Returning true lets the current frame draw.
        return true;
    }
}
