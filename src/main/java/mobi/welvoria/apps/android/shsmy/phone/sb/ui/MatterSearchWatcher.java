/*
 * Filters the Sb_matter_list list as the user types. Each text change rebuilds the adapter, from
 * the names matching the search box text or from the full name list, and switches the clear
 * button's icon. Only onTextChanged does work; the other two callbacks are empty.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.ui;

import android.text.Editable;
import android.text.TextWatcher;

import mobi.welvoria.apps.android.shsmy.phone.sb.utils.ListAdapter;
import mobi.welvoria.apps.android.shsmy.phone.R;

class MatterSearchWatcher implements TextWatcher {
    final Sb_matter_list matterList;

    MatterSearchWatcher(Sb_matter_list matterList) {
        this.matterList = matterList;
    }

    public void afterTextChanged(final Editable editable) {
    }

    public void beforeTextChanged(final CharSequence charSequence, final int start,
            final int count, final int after) {
    }

    public void onTextChanged(final CharSequence charSequence, final int start,
            final int before, final int count) {
        // Both filtered lists are emptied first, so an empty search leaves them empty instead of
        // holding the previous matches.
        matterList.filteredNames.clear();
        matterList.filteredIds.clear();
        if (matterList.searchBox.getText() != null
                && matterList.searchBox.getText().toString().length() != 0) {
            final String keyword = matterList.searchBox.getText().toString();
            // The list returned by filterByKeyword replaces filteredNames and backs the new
            // adapter.
            matterList.filteredNames = matterList.filterByKeyword(keyword);
            final ListAdapter adapter = new ListAdapter(matterList.context, matterList.filteredNames);
            matterList.listView.setAdapter(adapter);
            // icon for the clear button while there is text
            matterList.clearButton.setImageResource(R.drawable.sb_cancel);
        } else {
            final ListAdapter adapter2 = new ListAdapter(matterList.context, matterList.allNames);
            matterList.listView.setAdapter(adapter2);
            // icon for the clear button while the search box is empty
            matterList.clearButton.setImageResource(R.drawable.sb_fangda);
        }
    }
}
