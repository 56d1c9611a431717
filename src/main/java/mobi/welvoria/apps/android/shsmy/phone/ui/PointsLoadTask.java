/*
 * Loads the user's info in the background and, on the UI thread, parses its points into
 * activity.selectedTypeIndex. QuestionSubmitTask uses that value as the upper limit for a reward.
 * It also updates the label through setTypeLabel and dismisses the activity's progress dialog.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.os.AsyncTask;
import android.widget.Toast;

import mobi.welvoria.apps.android.shsmy.phone.service.WendaService;

class PointsLoadTask extends AsyncTask<Void, Void, Void> {
    final AskActivity activity;

    PointsLoadTask(AskActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {

        // This runs off the UI thread and writes the activity field directly; the field is read
        // only in onPostExecute.
        activity.userInfo = WendaService.getInstance().getUserInfo();

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        if (activity.userInfo != null) {

            // Points that are not a valid int show a toast and fall back to 0. With 0 points, any
            // positive reward fails the check in QuestionSubmitTask.
            try {
                activity.selectedTypeIndex = Integer.parseInt(activity.userInfo.getPoints());
            } catch (Exception e) {
                Toast.makeText(activity, "获取积分信息失败", Toast.LENGTH_LONG).show();
                activity.selectedTypeIndex = 0;
            }
            activity.setTypeLabel(String.valueOf(activity.selectedTypeIndex));
        } else {
            Toast.makeText(activity, "获取积分信息失败", Toast.LENGTH_LONG).show();
        }
        // The dialog is dismissed on every outcome, so the activity must have created
        // progressDialog before this task runs.
        activity.progressDialog.dismiss();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

}
