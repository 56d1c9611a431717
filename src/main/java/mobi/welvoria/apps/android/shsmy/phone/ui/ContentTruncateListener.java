/*
 * Pre-draw hook that trims the activity's name text to three lines with an ellipsis and enables
 * the detail click when the text would run longer.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.view.View;
import android.view.ViewTreeObserver;

class ContentTruncateListener implements ViewTreeObserver.OnPreDrawListener {
    final ActivityAppContent activity;

    ContentTruncateListener(ActivityAppContent activityAppContent) {
        this.activity = activityAppContent;
    }

    public boolean onPreDraw() {
        if (activity.hasMore) {
            activity.scrollPosition = activity.nameView.getLineCount();
            //如果在三行以上
            if (activity.scrollPosition > 3) {
                activity.screenshotView.setVisibility(View.VISIBLE);
                activity.detailLayout.setOnClickListener(activity.contentClickListener);
                // getLineEnd(2) is the end offset of the third line, and three characters are
                // dropped to make room for "...": an end of 60 keeps characters 0 to 56. Clearing
                // hasMore stops the re-layout from setText from trimming again.
                int lineEndIndex = activity.nameView.getLayout().getLineEnd(2);
                String text = activity.nameView.getText().subSequence(0, lineEndIndex - 3) + "...";
                activity.nameView.setText(text);
                activity.hasMore = false;
            } else {
                // hasMore stays true on this path, so the line count is checked again on every
                // pre-draw.
                activity.detailLayout.setOnClickListener(null);
                activity.screenshotView.setVisibility(View.GONE);
            }
        }

        return true;
    }

}
