/*
 * Flips the subscribe screen's agreement flag on each click, swaps the checkbox image to match,
 * and recomputes whether the submit button may be pressed.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.view.View;
import mobi.welvoria.apps.android.shsmy.phone.R;

class AgreementToggleListener implements View.OnClickListener {
    final BillSubscribeActivity activity;

    AgreementToggleListener(BillSubscribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(!activity.submitAllowed) {
            activity.contactIcon.setImageResource(R.drawable.img_bill_checked);
            activity.submitAllowed = true;
        } else {
            activity.contactIcon.setImageResource(R.drawable.img_bill_unchecked);
            activity.submitAllowed = false;
        }

        // The button is enabled only when the agreement is accepted and no request is in flight:
        // with submitLocked false, a toggle to true enables it and a toggle back to false disables
        // it.
        activity.submitButton.setEnabled(!activity.submitLocked && activity.submitAllowed);
    }
}
