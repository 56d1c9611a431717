/*
 * Opens Sb_matter_list for the tapped grid cell of Sb_main, passing the category code and label at
 * that position.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class MainItemClickListener implements AdapterView.OnItemClickListener {

    final Sb_main mainActivity;

    MainItemClickListener(Sb_main mainActivity){
        this.mainActivity = mainActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        // 进入列表
        Intent intent = new Intent(mainActivity.context, Sb_matter_list.class);
        // 传递类别码和类别名
        intent.putExtra("line", mainActivity.gridCodes[position]);
        // gridCodes and gridLabels are read at the same index, so both arrays must keep the same
        // length and order as the grid's items.
        intent.putExtra("title", mainActivity.gridLabels[position]);
        mainActivity.startActivity(intent);
    }

}
