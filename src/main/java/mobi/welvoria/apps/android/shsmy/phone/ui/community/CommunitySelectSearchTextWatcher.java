/*
 * Only afterTextChanged acts: when the field becomes empty it runs CommunityQueryTask with a null
 * keyword and the activity's provinceCode. The other two callbacks do nothing.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.community;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * When the search box is emptied, lists all communities of the current scope again.
 */
class CommunitySelectSearchTextWatcher implements TextWatcher {
    final CommunitySelectActivity activity;

    CommunitySelectSearchTextWatcher(CommunitySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() == 0) {
            // Same parameter layout as the search button's query, with null in place of the
            // keyword.
            String[] params = new String[]{null, this.activity.provinceCode};
            new CommunityQueryTask(this.activity).execute(params);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
