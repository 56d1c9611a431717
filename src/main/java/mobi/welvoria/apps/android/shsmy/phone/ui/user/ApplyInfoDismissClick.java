/*
 * Closes the activity's photoPopup when the clicked view is tapped; the ApplyInfoActivity is held
 * only so this handler can reach that popup field.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.view.View;
import android.view.View.OnClickListener;

class ApplyInfoDismissClick implements OnClickListener {
    final ApplyInfoActivity activity;
    ApplyInfoDismissClick(ApplyInfoActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        activity.photoPopup.dismiss();
    }
}
