package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.os.AsyncTask;
import android.widget.Toast;

import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.service.WendaService;

class CloseQuestionTask extends AsyncTask<Void, Void, Void> {

    final QuestionDetailActivity activity;

    CloseQuestionTask(QuestionDetailActivity a) {
        activity = a;
    }

    /**
     * Carries the service reply from the background phase to the UI phase; onPostExecute's Void
     * parameter shadows this field, hence this.result there.
     */
    String result;

    @Override
    protected Void doInBackground(Void... params) {
        // 发送数据
        result = WendaService.getInstance().closeQuestion(
                String.valueOf(activity.question.getId()));

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        activity.progressDialog.dismiss();

        Toast.makeText(activity.getApplicationContext(), this.result,
                Toast.LENGTH_LONG).show();
        if (this.result.equals("问题关闭成功")) {
            activity.statusLayout.setBackgroundColor(activity.getResources()
                    .getColor(R.color.yellow));
            activity.statusIcon.setBackgroundResource(R.drawable.question_close);
            activity.statusText.setText("问题已关闭");
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        activity.progressDialog.setMessage("数据加载");
        activity.progressDialog.show();
    }
}
