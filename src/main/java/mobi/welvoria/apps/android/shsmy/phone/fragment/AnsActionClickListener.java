/*
 * Click listener that casts the AnsFragment's host activity to QuAnsActivity and calls
 * showSearchFragment, so the fragment must be hosted by that activity.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.view.View;

import mobi.welvoria.apps.android.shsmy.phone.ui.QuAnsActivity;

class AnsActionClickListener implements View.OnClickListener {

    final AnsFragment fragment;

    AnsActionClickListener(AnsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((QuAnsActivity) fragment.getActivity()).showSearchFragment();
    }
}
