/*
 * Loads the unprocessed appointment count and the user's base info into the fragment on a worker
 * thread. This is skipped while the fragment is refreshing. In every case it then sends empty
 * message 0 to the fragment's refresh handler.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.content.SharedPreferences;

import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;
import mobi.welvoria.apps.android.shsmy.phone.service.PhoneApiService;
import mobi.welvoria.apps.android.shsmy.phone.service.AccountApi;

class UserInfoLoadThread extends Thread {
    final MyPortalFragment fragment;

    UserInfoLoadThread(MyPortalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {

        if (!fragment.refreshing) {
            fragment.appointmentCount = PhoneApiService.getInstance().getUnprocessedCount();

            fragment.extras = AccountApi.getInstance().getUserBaseInfo();

            // The society code is stored under username + "societycode", so user "abc" gets the
            // key "abcsocietycode". Both values are cast to String, so a non-string value throws
            // ClassCastException.
            if(fragment.extras!=null&&fragment.extras.size()>0&&fragment.extras.get("username")!=null&&fragment.extras.get("societycode")!=null){
                // remember the society code per user
                SharedPreferences.Editor spEditor = UserSessionManager.getInstance().getPreferences().edit();
                spEditor.putString((String) fragment.extras.get("username") + "societycode", (String) fragment.extras.get("societycode"));
                spEditor.commit();
            }
        }

        // This is also sent while refreshing, so the handler then works with the earlier values.
        fragment.refreshHandler.sendEmptyMessage(0);
    }
}
