/*
 * Loads question types for the AnsFragment filter on a background thread through WendaService. The
 * result is kept in a field, which the UI-thread step reads after doInBackground finishes.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.os.AsyncTask;
import android.widget.Toast;

import java.util.List;

import mobi.welvoria.adapter.android.shsmy.po.QuestionTypeInfo;
import mobi.welvoria.apps.android.shsmy.phone.service.WendaService;

class QuestionTypeLoadTask extends AsyncTask<Void, Void, Void> {
    /**
     * Written by doInBackground and read afterwards by onPostExecute, which AsyncTask runs only
     * after that method returns.
     */
    List<QuestionTypeInfo> questionTypes;
    final AnsFragment fragment;

    QuestionTypeLoadTask(AnsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    protected Void loadQuestionTypes(Void... args) {
        questionTypes = WendaService.getInstance().getQuestionTypes();
        return null;
    }

    protected void showQuestionTypes(Void result) {
        super.onPostExecute(result);
        if (questionTypes != null) {
            // Types are appended, not replaced, so running this task twice puts each type into
            // typeList twice.
            fragment.typeList.addAll(questionTypes);
            fragment.typeAdapter.setItems(fragment.typeList);
        } else {
            // Any exception from showing the toast is printed and dropped, such as a null context
            // once the fragment has left its activity.
            try {
                Toast.makeText(fragment.getActivity(), "获取类别列表失败", Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected Void doInBackground(Void... args) {
        return loadQuestionTypes(args);
    }

    @Override
    protected void onPostExecute(Void result) {
        showQuestionTypes(result);
    }
}
