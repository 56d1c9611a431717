/*
 * Opens a dialog listing the activity's question categories when they are loaded. A choice is
 * handled by CategoryItemClickListener. If the categories are not loaded, the click starts
 * QuestionTypeLoader to fetch them again and tells the user to retry later.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;
import mobi.welvoria.apps.android.shsmy.phone.R;

class CategoryClickListener implements View.OnClickListener {
    final AskActivity activity;

    CategoryClickListener(AskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // The check is on questionTypes, while the dialog's rows come from typeList.
        if (activity.questionTypes != null) {
            new AlertDialog.Builder(activity).setTitle("分类列表")
                    .setAdapter(new ArrayAdapter<>(activity, R.layout.item_typelist_askactivity, activity.typeList), new CategoryItemClickListener(this))
                    .create().show();
        } else {
            // The loader is started and the failure toast is shown right away, so the user taps
            // again once loading has finished.
            new QuestionTypeLoader(activity).execute(new Void[0]);
            Toast.makeText(activity, "分类列表获取失败！请稍后重试！", Toast.LENGTH_LONG).show();
        }
    }
}
