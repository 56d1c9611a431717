/*
 * Click listener that finishes Sb_matter_list, returning to the screen that opened it.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.ui;

import android.view.View;

class MatterListFinishClickListener implements View.OnClickListener {

    final Sb_matter_list matterListActivity;

    MatterListFinishClickListener(Sb_matter_list matterListActivity){
        this.matterListActivity = matterListActivity;
    }

    @Override
    public void onClick(View v) {
        matterListActivity.finish();
    }

}
