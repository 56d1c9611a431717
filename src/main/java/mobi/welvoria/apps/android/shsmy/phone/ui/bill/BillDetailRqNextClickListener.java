package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.view.View;

class BillDetailRqNextClickListener implements View.OnClickListener {
    private final BillDetail_RQActivity activity;

    BillDetailRqNextClickListener(BillDetail_RQActivity activity) {
        this.activity = activity;
    }
  
    /**
     * 点击下一月
     */
    @Override
    public void onClick(View v) {
        // The tag holds the raw month key set by the load handler. A null tag does nothing.
        if (activity.nextButton.getTag() == null) {
            return;
        }
        String nextkey = activity.nextButton.getTag().toString();
        activity.loadDetail("", nextkey);
    }
}
