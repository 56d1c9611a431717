/*
 * Opens a chooser dialog of payment categories taken from the activity's loaded payType list.
 * Selection is handed to PayCategorySelectListener, which looks the chosen entry up by the same
 * index.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.app.AlertDialog;
import android.view.View;

class PayCategoryPickerClickListener implements View.OnClickListener {

    final PayAddInfoActivity activity;

    PayCategoryPickerClickListener(PayAddInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // payType stays null until PayTypeLoadTask succeeds, so a tap before then, or after a
        // failed load, shows nothing at all.
        if (activity.payType != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("缴费类别");
            // Items are copied in list order, so dialog index i matches payType.getData().get(i)
            // in the select handler.
            CharSequence[] items = new CharSequence[activity.payType.getData().size()];
            for (int i = 0; i < activity.payType.getData().size(); i++) {
                items[i] = activity.payType.getData().get(i);
            }
            builder.setItems(items, new PayCategorySelectListener(this)
            );
            builder.show();
        }
    }
}
