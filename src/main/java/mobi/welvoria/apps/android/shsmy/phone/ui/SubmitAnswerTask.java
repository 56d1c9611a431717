/*
 * Posts an answer to activity.question in the background and acts on the reply. onPreExecute shows
 * the shared progress dialog, doInBackground keeps the reply in submitResult, and onPostExecute
 * dismisses the dialog and toasts it.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import mobi.welvoria.apps.android.shsmy.phone.service.WendaService;

class SubmitAnswerTask extends AsyncTask {
  final QuestionDetailActivity activity;
  private String submitResult;

  SubmitAnswerTask(QuestionDetailActivity questiondetailactivity) {
    super(); 
    activity = questiondetailactivity; 
  }

  protected Void submitAnswer(String as[]) {
	  submitResult = WendaService.getInstance().submitAnswer(String.valueOf(activity.question.getId()), as[0]);
    return null;
  }

  protected void showSubmitResult(Void void1) {
    super.onPostExecute(void1);
    activity.progressDialog.dismiss();
    Toast.makeText(activity.getApplicationContext(), submitResult, Toast.LENGTH_LONG).show();
    // Only an exact match with one fixed success text hides inputLayout and reloads the answers.
    // Any other reply leaves the input visible.
    if(submitResult.equals("\u63D0\u4EA4\u7B54\u6848\u6210\u529F")) {
      activity.inputLayout.setVisibility(View.GONE);
      new LoadAnswersTask(activity).execute(new Void[0]);
	}
  }

  @Override
  protected Object doInBackground(Object aobj[]) {
    return submitAnswer((String[])aobj);
  }

  @Override
  protected void onPostExecute(Object obj) {
    showSubmitResult((Void)obj);
  }

  @Override
  protected void onPreExecute() {
    super.onPreExecute();
    activity.progressDialog.setMessage("\u63D0\u4EA4\u95EE\u9898\u4E2D");
    activity.progressDialog.show();
  }
}
