/*
 * Checks in the background that the entered ID card number belongs to the username, using
 * AccountApi.validateIdCard, with a progress dialog during the call. The returned map is stored on
 * the activity as resultMap and passed to onQueryResult on the UI thread. onQueryResult reads the
 * keys success, match and msg to choose between opening password reset and showing a toast.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import java.util.Map;

import mobi.welvoria.apps.android.shsmy.phone.service.AccountApi;

class FindPwdIdCardVerifyTask extends AsyncTask<String, Object, Map<String, Object>> {

    final FindPwdIdCardInfoActivity activity;

    FindPwdIdCardVerifyTask(FindPwdIdCardInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs on the background thread. It writes the activity's resultMap field before returning the
     * same map.
     */
    protected Map<String, Object> queryUserInfo(String... params) {
        String idCardValue = params[0];
        String username = params[1];
        activity.resultMap = AccountApi.getInstance().validateIdCard(idCardValue, username);
        return activity.resultMap;
    }

    protected void onQueryResult(Map resultMap) {
        super.onPostExecute(resultMap);
        try {
            activity.progressDialog.dismiss();
        } catch (Exception e) {

        }
        // A null or empty map ends handling silently once the dialog is closed, and no toast is
        // shown.
        if (resultMap == null || resultMap.size() <= 0)
            return;
        boolean success = (Boolean) resultMap.get("success");
        // When success is false, the map's msg string is shown as it is. When success is true,
        // match chooses between password reset with request code 100 and a mismatch toast.
        if (success) {
            boolean match = (Boolean) resultMap.get("match");
            if (match) {
                Intent intent = new Intent(activity, ResetPwdActivity.class);
                intent.putExtra("username", activity.username);
                activity.startActivityForResult(intent, 100);
            } else {
                Toast.makeText(activity, "身份证号与用户名不匹配，请重新输入！", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(activity, (String) resultMap.get("msg"), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected Map<String, Object> doInBackground(String... params) {
        return queryUserInfo(params);
    }

    @Override
    protected void onPostExecute(Map<String, Object> resultMap) {
        onQueryResult(resultMap);
    }

    protected void onPreExecute() {
        super.onPreExecute();
        // As in the question step, a dismiss failure is ignored, and the dialog is created only
        // when it is absent and then reused.
        try {
            activity.progressDialog.dismiss();
        } catch (Exception e) {

        }
        if (activity.progressDialog == null) {
            activity.progressDialog = new ProgressDialog(activity);
        }
        activity.progressDialog.setCanceledOnTouchOutside(false);
        activity.progressDialog.setMessage("正在校对用户名与身份证信息, 请稍等...");
        activity.progressDialog.setIndeterminate(true);
        activity.progressDialog.show();
    }

}
