/*
 * Clears the search box of Sb_matter_list; setting null empties the EditText, which also fires any
 * TextWatcher attached to it.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.ui;

import android.view.View;

class MatterListClearClickListener implements View.OnClickListener {

    final Sb_matter_list matterListActivity;

    MatterListClearClickListener(Sb_matter_list matterListActivity){
        this.matterListActivity = matterListActivity;
    }

    @Override
    public void onClick(View view) {
        if (matterListActivity.searchBox.getText() != null) {
            matterListActivity.searchBox.setText(null);
        }
    }

}
