/*
 * Click handler that closes the Sb_expandable screen by calling its finish() on every click.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.ui;

import android.view.View;

class ExpandableFinishClickListener implements View.OnClickListener {
    final Sb_expandable expandable;

    ExpandableFinishClickListener(Sb_expandable sb_expandable) {
        this.expandable = sb_expandable;
    }

    @Override
    public void onClick(View view) {
        this.expandable.finish();
    }
}
