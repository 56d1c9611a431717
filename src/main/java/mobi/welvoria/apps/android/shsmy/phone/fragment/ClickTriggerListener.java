/*
 * Forwards the click to the activity's community navigation tab through performClick. Any
 * exception, such as a detached fragment or a missing view, is swallowed.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.view.View;

import mobi.welvoria.apps.android.shsmy.phone.R;

class ClickTriggerListener implements View.OnClickListener {
    final MyPortalFragment fragment;

    ClickTriggerListener(MyPortalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        try {
            fragment.getActivity().findViewById(R.id.main_nav_tab_community).performClick();
        } catch (Exception e) {}
    }
}
