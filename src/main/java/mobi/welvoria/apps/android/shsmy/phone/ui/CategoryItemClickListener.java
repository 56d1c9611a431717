/*
 * Records the category picked in the dialog. The id of the entry at position which in typeList
 * goes into rewardPoints, and its name is shown on cancelButton.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.content.DialogInterface;

import mobi.welvoria.adapter.android.shsmy.po.QuestionTypeInfo;

class CategoryItemClickListener implements DialogInterface.OnClickListener {
    final CategoryClickListener outer;
    
    CategoryItemClickListener(CategoryClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // QuestionSubmitTask treats rewardPoints of 0 as no category chosen, so a chosen id is
        // expected to be non-zero.
        outer.activity.rewardPoints = outer.activity.typeList.get(which).getId();
        outer.activity.cancelButton.setText(outer.activity.typeList.get(which).getName());
    }
}
