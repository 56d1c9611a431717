/*
 * Click handler that closes the Sb_expandable screen when its flag is 1. For any other flag value
 * the screen stays open and a long not-yet-available toast is shown instead.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.ui;

import android.view.View;
import android.widget.Toast;

class ExpandableFinishOrToastListener implements View.OnClickListener {
    final Sb_expandable expandable;

    ExpandableFinishOrToastListener(Sb_expandable sb_expandable) {
        this.expandable = sb_expandable;
    }

    @Override
    public void onClick(View view) {
        if (this.expandable.flag == 1) {
            this.expandable.finish();
        } else {
            Toast.makeText(this.expandable.context, "该功能尚未开放，敬请期待", Toast.LENGTH_LONG).show();
        }
    }
}
