/*
 * Applies a question-type choice from the filter list: it sets page 1 and the type id, clears the
 * search, starts a list refresh and hides the filter panel.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.view.View;
import android.widget.AdapterView;

class AnsTypeClickListener implements AdapterView.OnItemClickListener {
    final AnsFragment fragment;

    AnsTypeClickListener(AnsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int selectedId = fragment.typeList.get(position).getId();
        fragment.pageNumber = 1;
        // Both branches end with typeId equal to selectedId. Picking 5 while 3 is set gives 5,
        // picking -1 gives -1, and picking the current 3 leaves 3.
        if (selectedId != fragment.typeId && selectedId != -1) {
            fragment.typeId = selectedId;
        } else if (selectedId == -1) {
            fragment.typeId = -1;
        }

        fragment.resetSearch();
        fragment.refreshListView.startRefresh();
        fragment.filterLayout.setVisibility(View.GONE);
    }
}
