/*
 * Click listener that empties the ID input of the activity it reaches through an
 * ApplyInfoIdTextWatcher.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.view.View;

/**
 * Clears idInput.
 */
class ClearIdInputListener implements View.OnClickListener {
    final ApplyInfoIdTextWatcher holder;

    ClearIdInputListener(ApplyInfoIdTextWatcher holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Setting null on an EditText leaves the field empty.
        holder.activity.idInput.setText(null);
    }
}
