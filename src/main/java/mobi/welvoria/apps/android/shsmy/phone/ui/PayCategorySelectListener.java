/*
 * Applies the category picked in the category dialog to PayAddInfoActivity and resets the choices
 * that depend on it.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.content.DialogInterface;

class PayCategorySelectListener implements DialogInterface.OnClickListener {

    final PayCategoryPickerClickListener categoryPicker;

    PayCategorySelectListener(PayCategoryPickerClickListener categoryPicker) {
        this.categoryPicker = categoryPicker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the dialog row index and maps to the same position in payType's data, because
        // the picker built its rows in that order.
        categoryPicker.activity.setCategory(categoryPicker.activity.payType.getData().get(which));
        // The selected company is cleared because companies are loaded per category; this makes
        // the user pick one again before scanning.
        categoryPicker.activity.setSelectedCompany(null);
        categoryPicker.activity.updateScanButton();
    }
}
