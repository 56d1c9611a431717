/*
 * Does no background work; its onPostExecute starts a FirstWelcome task for the same owner from a
 * later main-thread callback.
 */
package mobile.wonders.wdyun.views;

import android.os.AsyncTask;

class LoadInfo extends AsyncTask<Void, Void, Void> {

    @Override
    protected Void doInBackground(Void... params) {
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        new FirstWelcome(owner).execute();
    }

    final OpenDialogWebView owner;

    LoadInfo(OpenDialogWebView outter) {
        owner = outter;
    }
}
