/*
 * Click listener whose onClick does nothing, so a click on its view has no effect.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final AskActivity activity;
    
    EmptyClickListener(AskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 什么都不做
    }
}
