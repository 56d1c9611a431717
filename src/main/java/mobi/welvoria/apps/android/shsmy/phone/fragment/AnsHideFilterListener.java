/*
 * Click listener that hides the AnsFragment's filter panel, using GONE so the panel also stops
 * taking up layout space.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.view.View;

class AnsHideFilterListener implements View.OnClickListener {
    final AnsFragment fragment;

    AnsHideFilterListener(AnsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.filterLayout.setVisibility(View.GONE);
    }
}
