/*
 * Handles group taps on the Sb_expandable list. Group 4 acts as an action row: it opens
 * Sb_workingoffice with the item and location, but only once both coordinates are known. Every
 * other group is toggled so that at most one is open at a time. The open group is tracked in the
 * activity's groupIndex, where -1 means none.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.ui;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

class ExpandableGroupClickListener implements ExpandableListView.OnGroupClickListener {

    final Sb_expandable expandableActivity;

    ExpandableGroupClickListener(Sb_expandable expandableActivity){
        this.expandableActivity = expandableActivity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
                                long id) {
        // 点击办理
        if (groupPosition == 4) {
            // The coordinates are filled in outside this listener; until both are non-null the
            // user gets a toast instead of the office list.
            if (expandableActivity.longitude!= null && expandableActivity.latitude!= null) {
                Intent intent = new Intent(expandableActivity, Sb_workingoffice.class);

                intent.putExtra("affairstype", expandableActivity.affairsType);
                intent.putExtra("affairsname", expandableActivity.affairsName);
                intent.putExtra("affairsCategoryId", expandableActivity.tag);
                intent.putExtra("longitude", expandableActivity.longitude);
                intent.putExtra("latitude", expandableActivity.latitude);
                expandableActivity.startActivityForResult(intent, 1001);
            } else {
                Toast.makeText(expandableActivity.context, "正在获取位置信息,请稍后再试", Toast.LENGTH_LONG).show();
            }
        }
        else {
            // 同一时间只展开一个分组
            switch (expandableActivity.groupIndex) {
                case -1:// 处于默认状态
                    Log.i("if", "sign=" + expandableActivity.groupIndex);
                    expandableActivity.listView.expandGroup(groupPosition);
                    // 给指示器赋值
                    expandableActivity.groupIndex = groupPosition;
                    break;
                default:
                    // Example: with group 2 open, tapping 2 collapses it and resets groupIndex to
                    // -1, while tapping 3 collapses 2, expands 3 and sets groupIndex to 3.
                    if (expandableActivity.groupIndex == groupPosition) {
                        expandableActivity.listView.collapseGroup(expandableActivity.groupIndex);
                        expandableActivity.groupIndex = -1;
                    } else {
                        expandableActivity.listView.collapseGroup(expandableActivity.groupIndex);
                        expandableActivity.listView.expandGroup(groupPosition);
                        expandableActivity.groupIndex = groupPosition;
                    }
                    break;
            }
        }
        // Returning true marks the click as handled, so the list's own expand/collapse does not
        // also run and undo the toggle above.
        return true;
    }

}
