/*
 * Reads the stored conversation for the current app and device platform id off the UI thread and
 * shows it in the list. On the first load of an empty conversation it starts FirstWelcome instead.
 */
package mobile.wonders.wdyun.ui;

import android.os.AsyncTask;

import mobile.wonders.wdyun.dao.LocalDialogInfoDao;
import mobile.wonders.wdyun.po.UserInfo;

class LoadInfo extends AsyncTask<Void, Void, Void> {
    LoadInfo(AppDialogActivity activity) {
        super();
        this.activity = activity;
    }

    final AppDialogActivity activity;

    @Override
    protected Void doInBackground(Void... params) {
        // Requires appInfo; the list is replaced, not merged.
        activity.listInfo = LocalDialogInfoDao.getInstance().getLocalDialogInfos(String.valueOf(activity.appInfo.getaId()), UserInfo.resume().getPlatformid());
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        if (activity.listInfo == null || activity.listInfo.size() == 0) {
            // isFirstVisit limits the welcome request to at most one per activity, so a history
            // that is still empty after FirstWelcome does not start it again.
            if (activity.isFirstVisit) {
                activity.isFirstVisit = false;
                new FirstWelcome(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        } else {
            if (activity.listInfo != null) {
                activity.dialogAdapter.setItems(activity.listInfo);
                // Jumps to the newest row only if the user was already at the bottom, so reading
                // older messages is not interrupted.
                if (activity.isScollToTheBottom) {
                    activity.dialogListView.setSelection(activity.dialogAdapter.getCount() - 1);
                }
            }
        }
    }
}
