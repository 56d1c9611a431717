/*
 * Reloads the answers for activity.question in the background and hands them to
 * activity.answerAdapter. The reply is written to activity.answerResult on the worker thread and
 * read back on the UI thread in onPostExecute. The dialog is dismissed whether or not a reply
 * arrived.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.os.AsyncTask;

import mobi.welvoria.apps.android.shsmy.phone.service.WendaService;

class LoadAnswersTask extends AsyncTask {
  final QuestionDetailActivity activity;

  LoadAnswersTask(QuestionDetailActivity questiondetailactivity) {
    super(); 
    activity = questiondetailactivity; 
  }

  protected Void loadAnswers(Void avoid[]) {
    activity.answerResult = WendaService.getInstance().getQuestionAnswerInfo(String.valueOf(activity.question.getId()));
    return null;
  }

  protected void showAnswers(Void void1) {
    super.onPostExecute(void1);
    if(activity.answerResult!=null){
    	activity.answers=activity.answerResult.getRows();
    	activity.answerAdapter.setOwner(activity.isOwner());
    	// The question counts as open only when getFinished() is exactly "0". Any other value,
    	// null included, marks it closed for the adapter.
    	activity.answerAdapter.setQuestionOpen("0".equals(activity.question.getFinished()));
    	activity.answerAdapter.setAnswers(activity.answers);
    }
    activity.progressDialog.dismiss();
  }

  @Override
  protected Object doInBackground(Object aobj[]) {
    return loadAnswers((Void[])aobj);
  }

  @Override
  protected void onPostExecute(Object obj) {
    showAnswers((Void)obj);
  }

  @Override
  protected void onPreExecute() {
    super.onPreExecute();
    activity.progressDialog.setMessage("\u6570\u636E\u52A0\u8F7D");
    activity.progressDialog.show();
  }
}
