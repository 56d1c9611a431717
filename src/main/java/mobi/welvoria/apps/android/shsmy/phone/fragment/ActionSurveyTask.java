/*
 * Fetches a single survey off the UI thread through ActionRepository. On the UI thread it advances
 * the shared progress bar, shows the survey in the ActionFragment, and records its label and a
 * per-user URL.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.os.AsyncTask;
import android.widget.Toast;

import mobi.welvoria.adapter.android.shsmy.po.SurveyInfo;
import mobi.welvoria.adapter.android.shsmy.po.UserInfo;
import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;
import mobi.welvoria.apps.android.shsmy.phone.service.ActionRepository;

class ActionSurveyTask extends AsyncTask<Void, Void, SurveyInfo> {

    final ActionFragment fragment;

    ActionSurveyTask(ActionFragment fragment) {
        this.fragment = fragment;
    }

    protected SurveyInfo loadSurvey(Void... args) {
        return ActionRepository.getInstance().fetchSurvey();
    }

    protected void showSurvey(SurveyInfo survey) {
        // progress
        fragment.progressBar.setProgress(fragment.progressBar.getProgress() + 30);
        fragment.hideProgressIfDone();

        // A null survey shows a toast when the fragment is attached and returns before
        // surveyTypeLabel and surveyUrl are touched.
        if (survey == null) {
            if (fragment.getActivity() != null) {
                Toast.makeText(fragment.getActivity(), "没有获取到调查信息", Toast.LENGTH_LONG).show();
            }
            return;
        }

        fragment.showSurvey(survey);

        fragment.surveyTypeLabel = "有奖调查";
        UserInfo userInfo = UserSessionManager.getInstance().loadUserInfo();
        // The username is appended with a leading '&', so the survey URL must already carry a
        // query string. For user u1, a URL ending in ?id=5 becomes ?id=5&username=u1.
        fragment.surveyUrl = survey.getUrl() + "&username=" + userInfo.getUsername();
    }

    @Override
    protected SurveyInfo doInBackground(Void... args) {
        return loadSurvey(args);
    }

    @Override
    protected void onPostExecute(SurveyInfo survey) {
        showSurvey(survey);
    }
}
