/*
 * Checks on a worker thread whether an account exists, and if it does, moves on to
 * FindPwdMethodActivity. onPreExecute shows the shared progressDialog. doInBackground calls
 * AccountApi.checkAccountExist and stores the map in activity.params. onPostExecute hides the
 * dialog and reads the exist flag, then forwards the whole reply map together with
 * activity.username.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import java.io.Serializable;
import java.util.Map;

import mobi.welvoria.apps.android.shsmy.phone.service.AccountApi;

class ForgetPwdQueryTask extends AsyncTask {
    final ForgetPwdActivity activity;
    ForgetPwdQueryTask(ForgetPwdActivity activity){
        super();
        this.activity=activity;
    }

    /**
     * args[0] is the trimmed username that ForgetPwdSubmitClick builds.
     */
    protected Map<String, Object> queryUser(String... args) {
        String username = args[0];
        activity.params = AccountApi.getInstance().checkAccountExist(username);
        return activity.params;
    }

    protected void showUserResult(Map<String, Object> result) {
        super.onPostExecute(result);
        // If the dialog was never created, the empty catch lets the result still be handled.
        try {
            activity.progressDialog.dismiss();
        }catch (Exception e){}
        // A null or empty map shows nothing once the dialog is closed.
        if(result != null && result.size()>0){
            boolean exist= (Boolean) result.get("exist");
            if(exist){
                Intent intent = new Intent(activity, FindPwdMethodActivity.class);
                Bundle b = new Bundle();
                // The reply is passed under the key data as a Serializable, and the username comes
                // from the field set before execute.
                b.putSerializable("data", (Serializable) result);
                b.putString("username", activity.username);
                intent.putExtras(b);
                activity.startActivityForResult(intent, 100);
            }else{
                // When exist is false, a long toast is shown and the user stays on the form.
                Toast.makeText(activity, "此账号不存在", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return queryUser((String[])params);
    }

    @Override
    protected void onPostExecute(Object o) {
        showUserResult((Map<String, Object>) o);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        try {
            activity.progressDialog.dismiss();
        }catch (Exception e){}
        // Creates the dialog only on the first query and reuses it afterwards.
        if(activity.progressDialog == null)
            activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setCanceledOnTouchOutside(false);
        activity.progressDialog.setMessage("正在检查账号信息, 请稍等...");
        activity.progressDialog.setIndeterminate(true);
        activity.progressDialog.show();
    }
}
