/*
 * Handles the collect button of Sb_expandable. When the activity's flag is 1, it hands the
 * selected item back to the caller as a result and finishes. Otherwise it stores the item in the
 * "collection" shared preferences, where names and types are kept as two parallel comma-separated
 * strings. It then shows either a success message or a duplicate warning.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

//收藏按钮
class CollectionClickListener implements View.OnClickListener {

    final Sb_expandable expandableActivity;

    CollectionClickListener(Sb_expandable expandableActivity){
        this.expandableActivity = expandableActivity;
    }

    @Override
    public void onClick(View v) {
        // 进入收藏列表界面
        if (expandableActivity.flag == 1) {
            // Returns type, name and category id to whichever activity started this one for a
            // result.
            Intent intent = new Intent(expandableActivity, Sb_mycollection_det.class);
            intent.putExtra("affairstype", expandableActivity.affairsType);
            intent.putExtra("affairsname", expandableActivity.affairsName);
            intent.putExtra("affairsCategoryId", expandableActivity.tag);
            expandableActivity.setResult(Activity.RESULT_OK, intent);
            expandableActivity.finish();
        } else {
            // 检查收藏夹是否已经包含此项,并且储存收藏项
            SharedPreferences pref = expandableActivity.getSharedPreferences("collection",
                    Context.MODE_PRIVATE);
            // Both strings are null until the first item is saved, which selects the create branch
            // below.
            String affairsnames = pref.getString("affairsnames", null);
            String affairstypes = pref.getString("affairstypes", null);
            // 重复或已新建收藏时为true,不再追加
            boolean dupflag = false;
            // 检测收藏夹是否为空,为空则新建,不为空则插入
            SharedPreferences.Editor editor = pref.edit();
            if (affairsnames != null) {
                // Duplicates are found by exact name match only; the type is not compared, so an
                // item with the same name and a different type is also refused.
                String[] namesplit = affairsnames.split(",");
                affairstypes.split(",");
                for (int i = 0; i < namesplit.length; i++) {
                    if (expandableActivity.affairsName.equals(namesplit[i])) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(expandableActivity.context);
                        builder.setTitle("提醒").setMessage("该事项已收藏，请勿重复提交!")
                                .setPositiveButton("确定", new CollectionDuplicateDialogListener(this));
                        builder.create().show();
                        dupflag = true;
                        break;
                    }
                }
            } else {
                // For the first item each key holds a single value with no comma, e.g. "A" and
                // "T1".
                editor.putString("affairsnames", expandableActivity.affairsName);
                editor.putString("affairstypes", expandableActivity.affairsType);
                editor.commit();
                expandableActivity.showCollectSuccess();
                dupflag = true;
            }
            if (!dupflag) {
                // Appending to both keys keeps the lists aligned by position, e.g. "A,B" with
                // "T1,T2" after B is saved; a name that contains a comma would split into two
                // entries on the next check.
                editor.putString("affairsnames", affairsnames + "," + expandableActivity.affairsName);
                editor.putString("affairstypes", affairstypes + "," + expandableActivity.affairsType);
                editor.commit();
                // 弹出信息
                expandableActivity.showCollectSuccess();
            }
        }
    }

}
