package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

/**
 * Responds to a long press on a MineFragment row with a yes/no confirmation dialog. Only the
 * positive button deletes the item at that position, through MineDeleteConfirmListener.
 */
class MineItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final MineFragment fragment;

    MineItemLongClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int i, long l) {
        new AlertDialog.Builder(view.getContext())
                .setTitle("确认")
                .setMessage("确定删除？")
                .setPositiveButton("是", new MineDeleteConfirmListener(this, i))
                .setNegativeButton("否", null)
                .show();
        if (fragment.loading) {

        }
        // Returning true consumes the long press, so the regular item click does not fire as well.
        return true;
    }
}
