package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.app.Activity;
import android.view.View;

/**
 * Back button for the Q&A screen.
 */
class QuAnsBackListener implements View.OnClickListener {

    final QuAnsActivity activity;

    QuAnsBackListener(QuAnsActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View arg0) {
        // 点击返回更是点击搜索Fragment
        if (QuAnsActivity.fragmentStates.containsKey("SearchFragment")
                && QuAnsActivity.fragmentStates.get("SearchFragment")
                && activity.getSupportFragmentManager().findFragmentByTag("SearchFragment") != null) {
            // While the search fragment is marked as shown, back switches to the ask tab instead
            // of leaving.
            activity.askTab.performClick();
        } else {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
