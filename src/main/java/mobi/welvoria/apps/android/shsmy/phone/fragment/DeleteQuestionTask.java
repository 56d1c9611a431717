/*
 * Deletes one of the user's questions through WendaService off the main thread. On the main thread
 * it then shows the service's reply in a toast and, on success, reloads the question list by
 * clicking the fragment's question tab.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.os.AsyncTask;
import android.widget.Toast;

import mobi.welvoria.apps.android.shsmy.phone.service.WendaService;

class DeleteQuestionTask extends AsyncTask<String, Object, Void> {

    final MineFragment fragment;

    String result;

    DeleteQuestionTask(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    protected Void deleteQuestion(String... param) {
        result = WendaService.getInstance().deleteQuestion(param[0]);
        return null;
    }

    protected void showDeleteResult(Void param) {
        super.onPostExecute(param);
        // Success is recognised only by an exact match with the service's success text. Any other
        // reply is still shown but causes no reload.
        if (result.equals("问题删除成功")) {
            fragment.questionTab.performClick();
        }
        try {
            Toast.makeText(fragment.getActivity(), result, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected Void doInBackground(String... vals) {
        return this.deleteQuestion(vals);
    }

    @Override
    protected void onPostExecute(Void result) {
        this.showDeleteResult(result);
    }
}
