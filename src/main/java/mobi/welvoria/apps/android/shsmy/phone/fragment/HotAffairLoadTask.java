/*
 * Loads the hot-affair rows for a society code from AffairCache in the background. On the main
 * thread it then rebuilds the fragment's HotAffairAdapter over them and attaches it to the list
 * view. The title is shown only when rows came back and hidden otherwise. View calls are wrapped
 * in empty catches, so if the fragment's views are gone those calls are skipped quietly.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.os.AsyncTask;
import android.view.View;

import mobi.welvoria.apps.android.shsmy.phone.sb.cache.AffairCache;
import mobi.welvoria.apps.android.shsmy.phone.sb.po.HotAffairResultInfo;
import mobi.welvoria.apps.android.shsmy.phone.sb.utils.HotAffairAdapter;

class HotAffairLoadTask extends AsyncTask<String, Object, HotAffairResultInfo> {

    final GovernmentFragment1 fragment;

    HotAffairLoadTask(GovernmentFragment1 fragment) {
        this.fragment = fragment;
    }


    protected HotAffairResultInfo loadHotAffairs(String... code) {
        String societyCode = code[0];

        return AffairCache.getInstance().getAffair(societyCode);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    protected void showHotAffairs(HotAffairResultInfo result) {
        super.onPostExecute(result);
        // The old list is emptied first. When no rows arrive, the new adapter is built over that
        // emptied list, or over null if the list was never set.
        if (fragment.hotAffairs != null) {
            fragment.hotAffairs.clear();
        }

        if (result != null && result.getRows() != null && result.getRows().size() > 0) {
            fragment.hotAffairs = result.getRows();
            try {
                fragment.titleText.setVisibility(View.VISIBLE);
            } catch (Exception e) {
            }
        } else {
            try {
                fragment.titleText.setVisibility(View.GONE);
            } catch (Exception e) {
            }

        }

        fragment.helper = new HotAffairAdapter(fragment.hotAffairs, fragment.context);

        try {
            fragment.listView.setAdapter(fragment.helper);
        } catch (Exception e) {
        }
    }

    @Override
    protected HotAffairResultInfo doInBackground(String... code) {
        return this.loadHotAffairs(code);
    }

    @Override
    protected void onPostExecute(HotAffairResultInfo result) {
        this.showHotAffairs(result);
    }
}
