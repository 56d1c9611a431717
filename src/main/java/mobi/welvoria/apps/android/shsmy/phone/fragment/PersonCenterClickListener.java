/*
 * Opens the personal center for a result with request code 100. It uses the platform's
 * slide-in-left and slide-out-right animations.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.content.Intent;
import android.view.View;

import mobi.welvoria.apps.android.shsmy.phone.ui.PersonCenterActivity;

class PersonCenterClickListener implements View.OnClickListener {
    final MyPortalFragment fragment;

    PersonCenterClickListener(MyPortalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), PersonCenterActivity.class);
        fragment.startActivityForResult(intent, 100);
        // This has to follow the start call to apply to the transition it starts.
        fragment.getActivity().overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
