/*
 * Looks up an account from a name and an ID number on a worker thread, then routes the user
 * according to the reply. onPreExecute shows the activity's shared progressDialog on the UI
 * thread. doInBackground calls AccountApi.getBackAccount and stores the map in activity.data.
 * onPostExecute hides the dialog and reads success, msg and bindMobile. A bound mobile opens a
 * dialog whose buttons are handled by FindUsernameDirectLoginListener and
 * FindUsernameMobileChangedListener; an unbound one goes straight to FindVagueUsernameActivity,
 * and a failure shows msg as a toast.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import java.util.Map;

import mobi.welvoria.apps.android.shsmy.phone.service.AccountApi;

class FindUsernameQueryTask extends AsyncTask {
    final FindUsernameActivity activity;
    FindUsernameQueryTask(FindUsernameActivity activity){
        super();
        this.activity=activity;
    }


    /**
     * Reads args[0] as the username and args[1] as the idcard, the order in which
     * FindUsernameSubmitClick builds them; this runs off the UI thread.
     */
    protected Map<String,Object> queryAccount(String... args) {
        String username = args[0];
        String idcard = args[1];
        activity.data = AccountApi.getInstance().getBackAccount(username, idcard);
        return activity.data;
    }

    protected void showQueryResult(Map<String, Object> result) {
        super.onPostExecute(result);
        // The dialog may never have been created; the empty catch swallows the resulting exception
        // so the result is still handled.
        try {
            activity.progressDialog.dismiss();
        }catch (Exception e){}
        // A null or empty map shows nothing, leaving the user on the form with the dialog closed.
        if(result != null && result.size()>0){
            boolean success = (Boolean) result.get("success");
            String msg = (String) result.get("msg");
            boolean bindMobile =(Boolean) result.get("bindMobile");
            if(success){
                if(bindMobile){
                    String text1;
                    String mobile =(String)result.get("mobile");
                    // Masks the middle digits, keeping the first three characters and everything
                    // from index 7: 13812345678 becomes 138****5678.
                    mobile = mobile.substring(0, 3) + "****"
                            + mobile.substring(7, mobile.length());
                    text1="您的账号已绑定手机号" + mobile
                            + ",可直接使用手机号码进行登录";

                    // Gets the negative button for direct login and the positive one for a changed
                    // mobile; result is passed on so its username can be reused.
                    new AlertDialog.Builder(activity).setMessage(text1)
                            .setNegativeButton("直接登录", new FindUsernameDirectLoginListener(this))
                            .setPositiveButton("手机号已换", new FindUsernameMobileChangedListener(this, result)).create().show();

                }
                else{
                    // Uses the same target and request code 100 as the changed-mobile button, so
                    // the activity sees both paths alike.
                    Intent intent = new Intent(activity, FindVagueUsernameActivity.class);
                    intent.putExtra("username", (String) result.get("username"));
                    activity.startActivityForResult(intent, 100);
                }
            }else{
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // execute is given the String[] from FindUsernameSubmitClick, and this cast relies on
        // that.
        return queryAccount((String[])params);
    }

    @Override
    protected void onPostExecute(Object o) {
        showQueryResult((Map<String, Object>) o);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // On the first run progressDialog is null; the caught exception lets setup go on to create
        // it.
        try {
            activity.progressDialog.dismiss();
        }catch (Exception e){}
        // Creates one dialog per activity and reuses it across queries.
        if(activity.progressDialog == null)
            activity.progressDialog = new ProgressDialog(activity);
        // The dialog cannot be dismissed by touching outside it, so it stays until showQueryResult
        // closes it.
        activity.progressDialog.setCanceledOnTouchOutside(false);
        activity.progressDialog.setMessage("正在查询账号信息, 请稍等...");
        activity.progressDialog.setIndeterminate(true);
        activity.progressDialog.show();
    }
}
