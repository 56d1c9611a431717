/*
 * Reloads the bound payment items for PayListActivity in the background. onPreExecute switches to
 * the empty layout and hides the list and the footer. doInBackground stores the service reply in
 * payList. onPostExecute shows the scroll view again and fills waterLayout, or clears it if
 * nothing came back. PayUnbindTask also starts this task after a successful unbind.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.os.AsyncTask;
import android.view.View;

import mobi.welvoria.adapter.android.shsmy.po.pay.PayListInfo;
import mobi.welvoria.apps.android.shsmy.phone.service.pay.PayApiClient;

class PayListLoadTask extends AsyncTask<Void, Void, Void> {

    final PayListActivity activity;
    private PayListInfo payList = null;

    PayListLoadTask(PayListActivity activity) {
        this.activity = activity;
    }

    private Void loadPayList(Void... params) {
        payList = PayApiClient.getInstance().getPayList();
        return null;
    }

    private void showPayList(Void result) {
        if (payList != null) {
            // Both branches hide the empty layout and show the scroll view, so the result only
            // changes what is inside waterLayout.
            activity.emptyLayout.setVisibility(View.GONE);
            activity.scrollView.setVisibility(View.VISIBLE);
            activity.payListInfo = payList;
            activity.fillPayList(activity.payListInfo, activity.waterLayout);
        } else {
            activity.emptyLayout.setVisibility(View.GONE);
            activity.scrollView.setVisibility(View.VISIBLE);
            // On a null reply the old rows are removed, so entries from an earlier load, such as
            // one just unbound, do not stay on screen.
            activity.waterLayout.removeAllViews();
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        return loadPayList(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        showPayList(result);
    }

    @Override
    protected void onPreExecute() {
        activity.emptyLayout.setVisibility(View.VISIBLE);
        activity.scrollView.setVisibility(View.GONE);
        // The footer is hidden here and is never shown again by this task.
        activity.footerLayout.setVisibility(View.GONE);
    }
}
