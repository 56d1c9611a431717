/*
 * Checks in the background whether the entered name and ID card are already in use, then acts on
 * the reply on the UI thread. onPreExecute shows the shared progress dialog. doInBackground calls
 * queryUserStatus, which also stores the reply in activity.userInfoMap, and onPostExecute passes
 * it to showCheckResult. If the ID card is already used, a dialog offers to find the username or
 * to fill in the fields. Otherwise it either starts the activity's submit task or opens
 * UserAuthMethodActivity, depending on AppConfig.tracingEnabled. The submit button is re-enabled
 * on every path except the submit-task one.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

import java.util.Map;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;
import mobi.welvoria.apps.android.shsmy.phone.service.AccountApi;

class CheckUserTask extends AsyncTask {
    final NewUpgradeUserActivity activity;

    CheckUserTask(NewUpgradeUserActivity activity) {
        this.activity = activity;
    }

    /**
     * params must hold the name first and the ID card second; fewer entries throw
     * ArrayIndexOutOfBoundsException.
     */
    protected Map<String, Object> queryUserStatus(String... params) {
        String name = params[0];
        String idCard = params[1];
        Map<String, Object> result = AccountApi.getInstance().checkIdcardUsed(name, idCard);
        // The reply is stored on the activity as a side effect before it is returned.
        activity.userInfoMap = result;
        return activity.userInfoMap;
    }

    protected void showCheckResult(Map<String, Object> result) {
        super.onPostExecute(result);

        // Any failure to dismiss is swallowed, such as a null dialog or one whose window is gone.
        try {
            activity.progressDialog.dismiss();
        } catch (Exception ignored) {
        }
        if (result != null && result.size() > 0) {
            // The keys success, exist, weixin and group must all be present as Booleans; a missing
            // key throws on unboxing before status is even tested.
            boolean status = (boolean) result.get("success");
            boolean exist = (boolean) result.get("exist");
            // weixin and group are stored on the activity even when success turns out false.
            activity.isVerified = (boolean) result.get("weixin");
            activity.isLoading = (boolean) result.get("group");
            if (status) {
                if (exist) {
                    String username = (String) result.get("username");
                    // Keeps the first two characters and the last one, so "abcdef" becomes
                    // "ab****f"; a username shorter than two characters throws.
                    username = username.substring(0, 2) + "****" + username.substring(username.length() - 1);

                    String msg = "";
                    msg += username;
                    msg += "已使用此身份证完成实名认证";

                    // 此身份证已使用，提示用户是否填充此身份证对应的用户信息
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage(msg);
                    // The negative button opens username recovery and the positive button fills
                    // the inputs with the stored values.
                    builder.setNegativeButton("", new FindUsernameListener(this));
                    builder.setPositiveButton("", new FillExistingUserListener(this));
                    builder.create().show();

                    // The button is usable again while the dialog is showing.
                    activity.submitButton.setEnabled(true);

                } else {
                    if (AppConfig.tracingEnabled) {
                        // The submit button is not re-enabled on this path.
                        activity.startSubmitTask();

                    } else {
                        Intent intent = new Intent(activity, UserAuthMethodActivity.class);
                        intent.putExtra("realname", activity.realName);
                        intent.putExtra("idcard", activity.idCard);
                        intent.putExtra("weixin", activity.isVerified);
                        intent.putExtra("group", activity.isLoading);
                        intent.putExtra("mobile", activity.getIntent().getStringExtra("mobile"));
                        // Request code 100 lets onActivityResult recognise the return from this
                        // screen.
                        activity.startActivityForResult(intent, 100);

                        activity.submitButton.setEnabled(true);
                    }
                }
            } else {
                activity.submitButton.setEnabled(true);
            }
        } else {
            activity.submitButton.setEnabled(true);
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return queryUserStatus((String[]) params);
    }

    @Override
    protected void onPostExecute(Object o) {
        showCheckResult((Map<String, Object>) o);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // Closes any dialog left from an earlier run. A null dialog makes dismiss throw, which is
        // ignored, and the null case is then handled by the check below.
        try {
            activity.progressDialog.dismiss();
        } catch (Exception ignored) {
        }
        if (activity.progressDialog == null) {
            activity.progressDialog = new ProgressDialog(activity);
        }
        activity.progressDialog.setCanceledOnTouchOutside(false);
        activity.progressDialog.setMessage("");
        activity.progressDialog.setIndeterminate(true);
        activity.progressDialog.show();
    }
}
