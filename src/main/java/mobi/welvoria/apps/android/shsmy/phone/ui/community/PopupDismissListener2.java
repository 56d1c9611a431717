package mobi.welvoria.apps.android.shsmy.phone.ui.community;

import android.widget.PopupWindow;

/**
 * Clears the activity's popup reference however the popup was closed.
 */
class PopupDismissListener2 implements PopupWindow.OnDismissListener {
    final CommunitySelectActivity activity;

    PopupDismissListener2(CommunitySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        this.activity.popupWindow = null;
    }
}
