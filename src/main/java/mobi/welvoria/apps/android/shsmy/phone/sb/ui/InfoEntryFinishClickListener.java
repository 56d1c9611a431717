/*
 * Click listener that only finishes Sb_infoentry, returning to the screen below it in the back
 * stack.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.ui;

import android.view.View;

class InfoEntryFinishClickListener implements View.OnClickListener {

    final Sb_infoentry infoEntryActivity;

    InfoEntryFinishClickListener(Sb_infoentry infoEntryActivity){
        this.infoEntryActivity = infoEntryActivity;
    }

    @Override
    public void onClick(View v) {
        infoEntryActivity.finish();
    }

}
