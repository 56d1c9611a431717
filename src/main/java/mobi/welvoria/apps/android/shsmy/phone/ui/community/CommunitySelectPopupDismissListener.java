/*
 * Clears the activity's popupWindow reference when the popup closes, so the field no longer points
 * at a dismissed window.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.community;

import android.widget.PopupWindow;

class CommunitySelectPopupDismissListener implements PopupWindow.OnDismissListener {
    final CommunitySelectActivity activity;

    CommunitySelectPopupDismissListener(CommunitySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        this.activity.popupWindow = null;
    }
}
