/*
 * Opens Sb_expandable for a tapped row of Sb_matter_list. Whether the search box holds text
 * decides which lists the row position indexes.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class MatterItemClickListener implements AdapterView.OnItemClickListener {

    final Sb_matter_list matterListActivity;

    MatterItemClickListener(Sb_matter_list matterListActivity){
        this.matterListActivity = matterListActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3) {
        Intent intent = new Intent(matterListActivity, Sb_expandable.class);
        // 如果搜索框不为空
        if (matterListActivity.searchBox.getText() != null) {
            // 搜索之后选中的项目
            if (matterListActivity.searchBox.getText().toString().length() != 0) {
                intent.putExtra("affairstype", matterListActivity.filteredIds.get(position));
                intent.putExtra("affairsname", matterListActivity.filteredNames.get(position));
            }
            // 初始选中的项目
            else {
                // An empty box means the full list is shown, e.g. position 0 maps to allIds.get(0)
                // and allNames.get(0).
                intent.putExtra("affairstype", matterListActivity.allIds.get(position));
                intent.putExtra("affairsname", matterListActivity.allNames.get(position));
            }
        }
        // 初始选中的项目
        else {
            intent.putExtra("affairstype", matterListActivity.allIds.get(position));
            intent.putExtra("affairsname", matterListActivity.allNames.get(position));
        }
        matterListActivity.startActivityForResult(intent, 1001);
    }

}
