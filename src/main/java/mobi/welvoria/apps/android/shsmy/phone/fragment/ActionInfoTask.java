/*
 * Loads the interaction info list on a background thread through ActionRepository. On the UI
 * thread it then sets the fragment's progress bar to 10, stores the list when it has enough
 * entries, and starts the interaction, question and survey tasks.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.os.AsyncTask;

import java.util.List;

import mobi.welvoria.adapter.android.shsmy.po.InteractionInfo;
import mobi.welvoria.apps.android.shsmy.phone.service.ActionRepository;

class ActionInfoTask extends AsyncTask<Void, Void, List<InteractionInfo>> {
    final ActionFragment fragment;

    ActionInfoTask(ActionFragment fragment) {
        this.fragment = fragment;
    }

    protected List<InteractionInfo> loadInteractionInfos(Void... args) {
        return ActionRepository.getInstance().fetchInteractions();
    }

    protected void showInteractionInfos(List<InteractionInfo> infos) {
        fragment.progressBar.setProgress(10);

        // At least three entries are needed because index 2 is read. A shorter or null list leaves
        // the fragment's previous fields as they were.
        if (infos != null && infos.size() >= 3) {
            fragment.interactions = infos;
            fragment.firstInteraction = fragment.interactions.get(0);
            fragment.thirdInteraction = fragment.interactions.get(2);
        }

        // The three tasks start whatever the result was. Each adds 30 to the bar, so 10 + 3 × 30
        // reaches 100.
        new ActionInteractionTask(fragment).execute();
        new ActionQuestionTask(fragment).execute();
        new ActionSurveyTask(fragment).execute();
    }

    @Override
    protected List<InteractionInfo> doInBackground(Void... args) {
        return loadInteractionInfos(args);
    }

    @Override
    protected void onPostExecute(List<InteractionInfo> infos) {
        showInteractionInfos(infos);
    }
}
