/*
 * Fetches the list of interaction actions off the UI thread through ActionRepository. On the UI
 * thread it advances the shared progress bar and shows the first action in the ActionFragment.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.os.AsyncTask;
import android.widget.Toast;

import java.util.List;

import mobi.welvoria.adapter.android.shsmy.po.InteractionActionInfo;
import mobi.welvoria.apps.android.shsmy.phone.service.ActionRepository;

class ActionInteractionTask extends AsyncTask<Void, Void, List<InteractionActionInfo>> {

    final ActionFragment fragment;

    ActionInteractionTask(ActionFragment fragment) {
        this.fragment = fragment;
    }

    protected List<InteractionActionInfo> loadInteractions(Void... args) {
        return ActionRepository.getInstance().fetchActions();
    }

    protected void showInteractions(List<InteractionActionInfo> actions) {
        // progress
        fragment.progressBar.setProgress(fragment.progressBar.getProgress() + 30);
        fragment.hideProgressIfDone();

        // A null or empty list shows a toast only while the fragment is still attached to an
        // activity, and leaves actionInfo unchanged.
        if (actions == null || actions.size() == 0) {
            if (fragment.getActivity() != null) {
                Toast.makeText(fragment.getActivity(), "没有获取到市民心声数据", Toast.LENGTH_LONG).show();
            }
            return;
        }

        fragment.actionInfo = actions.get(0);

        fragment.showInteraction(fragment.actionInfo);
    }

    @Override
    protected List<InteractionActionInfo> doInBackground(Void... args) {
        return loadInteractions(args);
    }

    @Override
    protected void onPostExecute(List<InteractionActionInfo> info) {
        showInteractions(info);
    }
}
