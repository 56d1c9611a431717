/*
 * Loads the user's red-packet list in the background and then shows it on PacketActivity.
 * onPreExecute shows a progress dialog that cannot be cancelled. doInBackground fetches the list
 * from PromotionService and writes it straight into activity.items. onPostExecute dismisses the
 * dialog and then either binds a new PacketAdapter or switches to the empty layout with a toast.
 * The activity's fields are the only channel between the two threads.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.welvoria.mobile.base.core.util.ToastUtil;

import mobi.welvoria.apps.android.shsmy.phone.adapater.PacketAdapter;
import mobi.welvoria.apps.android.shsmy.phone.service.promotion.PromotionService;

class PacketLoadTask extends AsyncTask<Void, Void, Void> {

    final PacketActivity activity;
    boolean done = false;

    PacketLoadTask(PacketActivity activity) {
        this.activity = activity;
    }

    private Void loadPacket(Void... params) {
        // This runs on the worker thread and assigns activity.items directly, so nothing on the UI
        // thread should read items until onPostExecute runs.
        activity.items = PromotionService.getInstance().getPacketList();
        return null;
    }

    private void showPacket(Void result) {
        super.onPostExecute(result);
        activity.progressDialog.dismiss();
        // Both null and an empty list take the empty-layout branch, so a failed fetch and a user
        // with no packets look the same.
        if (activity.items != null && activity.items.size() > 0) {
            // A fresh adapter is made on every run, so running the task again replaces the list
            // contents instead of adding to them.
            activity.adapter = new PacketAdapter(activity, activity.items);
            activity.listView.setAdapter(activity.adapter);
            activity.contentLayout.setVisibility(View.VISIBLE);
            activity.emptyLayout.setVisibility(View.GONE);
        } else {
            activity.contentLayout.setVisibility(View.GONE);
            activity.emptyLayout.setVisibility(View.VISIBLE);
            ToastUtil.makeText(activity, "您没有红包！", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        return loadPacket(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        showPacket(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.progressDialog.setMessage("正在获取红包信息");
        activity.progressDialog.setIndeterminate(false);
        // The dialog cannot be cancelled, so the user stays blocked until onPostExecute dismisses
        // it.
        activity.progressDialog.setCancelable(false);
        activity.progressDialog.show();
    }
}
