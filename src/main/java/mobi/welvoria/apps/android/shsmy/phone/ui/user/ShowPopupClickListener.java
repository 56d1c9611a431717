/*
 * Shows ApplyInfoActivity's popupView in a new PopupWindow that fills the screen, and stores that
 * window in photoPopup.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.view.View;
import android.widget.PopupWindow;

class ShowPopupClickListener implements View.OnClickListener {

    final ApplyInfoActivity activity;

    ShowPopupClickListener(ApplyInfoActivity applyinfoactivity) {

        super();
        activity = applyinfoactivity;
    }

    @Override
    public void onClick(View view) {

        // -1 is ViewGroup.LayoutParams.MATCH_PARENT for both width and height. Each click builds a
        // new window.
        activity.photoPopup = new PopupWindow(activity.popupView, -1, -1);
        activity.photoPopup.setOutsideTouchable(true);
        // Focusable lets the popup receive key events such as back.
        activity.photoPopup.setFocusable(true);
        // Gravity 3 is Gravity.LEFT, with zero offsets; pickerLayout supplies the window token.
        activity.photoPopup.showAtLocation(activity.pickerLayout, 3, 0, 0);
    }
}
