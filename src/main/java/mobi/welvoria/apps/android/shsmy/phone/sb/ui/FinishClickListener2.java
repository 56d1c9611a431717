package mobi.welvoria.apps.android.shsmy.phone.sb.ui;

import android.view.View;

/**
 * Closes the expandable screen on any click, with no condition.
 */
class FinishClickListener2 implements View.OnClickListener {
    final Sb_expandable expandable;

    FinishClickListener2(Sb_expandable sb_expandable) {
        this.expandable = sb_expandable;
    }

    @Override
    public void onClick(View view) {
        this.expandable.finish();
    }
}
