/*
 * Click listener that makes the AnsFragment's filter panel visible again. AnsHideFilterListener is
 * its counterpart and sets the panel to GONE.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.view.View;

class AnsShowFilterListener implements View.OnClickListener {
    final AnsFragment fragment;

    AnsShowFilterListener(AnsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.filterLayout.setVisibility(View.VISIBLE);
    }
}
