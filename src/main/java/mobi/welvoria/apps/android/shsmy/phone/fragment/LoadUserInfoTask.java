/*
 * Fetches the current user's profile from WendaService into fragment.userInfo in the background.
 * On the main thread it then shows the profile's points and answer total through the fragment's
 * setters.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.os.AsyncTask;

import mobi.welvoria.apps.android.shsmy.phone.service.WendaService;

class LoadUserInfoTask extends AsyncTask<Void, Object, Void> {

    final MineFragment fragment;

    LoadUserInfoTask(MineFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    protected Void fetchUserInfo(Void... vals) {
        // userInfo is shared: the question and answer loaders read its totals to decide whether a
        // failed fetch should show a toast.
        fragment.userInfo = WendaService.getInstance().fetchUserInfo();
        return null;
    }

    protected void showUserInfo(Void vals) {
        super.onPostExecute(vals);
        if (fragment.userInfo != null) {
            fragment.setScore(fragment.userInfo.getPoints());
            fragment.setAnswerCount(fragment.userInfo.getAnswer_total());
        }
    }

    @Override
    protected Void doInBackground(Void... vals) {
        return this.fetchUserInfo(vals);
    }

    @Override
    protected void onPostExecute(Void result) {
        this.showUserInfo(result);
    }
}
