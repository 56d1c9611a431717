package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

class AuthIdPopupOpenListener implements View.OnClickListener {
    final UserAuthApplyInfoActivity activity;

    AuthIdPopupOpenListener(UserAuthApplyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // create a window object to display menu popup and set properties
        activity.menuPopup = new PopupWindow(activity.menuView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // let the window receive touches outside its bounds
        activity.menuPopup.setOutsideTouchable(true);
        // enable window to interact with it's child views
        activity.menuPopup.setFocusable(true);

        // show the popup at the left of the content layout
        activity.menuPopup.showAtLocation(activity.contentLayout, Gravity.LEFT, 0, 0);
    }
}
