/*
 * Deletes activity.question through WendaService off the UI thread and reports the reply.
 * onPreExecute shows the shared progress dialog and doInBackground stores the reply in result.
 * onPostExecute then dismisses the dialog, toasts the reply, and closes the screen on success.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.os.AsyncTask;
import android.widget.Toast;

import mobi.welvoria.apps.android.shsmy.phone.service.WendaService;

class DeleteQuestionTask extends AsyncTask {
  final QuestionDetailActivity activity;
  String result;

  DeleteQuestionTask(QuestionDetailActivity questiondetailactivity) {
    super(); 
    activity = questiondetailactivity; 
  }

  protected Void deleteQuestion(Void avoid[]) {
    result = WendaService.getInstance().deleteQuestion(String.valueOf(activity.question.getId()));
    return null;
  }

  protected void showDeleteResult(Void void1) {
    super.onPostExecute(void1);
    activity.progressDialog.dismiss();
    Toast.makeText(activity.getApplicationContext(), result, Toast.LENGTH_LONG).show();
    // The comparison is exact, so any reply other than this one fixed text keeps the screen open.
    if(result.equals("\u95EE\u9898\u5220\u9664\u6210\u529F")) {
      activity.finish();
    }
  }

  @Override
  protected Object doInBackground(Object aobj[]) {
    return deleteQuestion((Void[])aobj);
  }

  @Override
  protected void onPostExecute(Object obj) {
    showDeleteResult((Void)obj);
  }

  @Override
  protected void onPreExecute() {
    super.onPreExecute();
    activity.progressDialog.setMessage("\u6570\u636E\u52A0\u8F7D");
    activity.progressDialog.show();
  }
}
