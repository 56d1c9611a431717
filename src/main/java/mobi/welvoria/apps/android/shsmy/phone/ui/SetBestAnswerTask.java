/*
 * Sets a best answer by the id given to execute and reports the service's reply. onPreExecute
 * shows the shared progress dialog and doInBackground stores the reply in bestAnswerResult.
 * onPostExecute dismisses the dialog and toasts the reply.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.os.AsyncTask;
import android.widget.Toast;

import mobi.welvoria.apps.android.shsmy.phone.service.WendaService;

class SetBestAnswerTask extends AsyncTask {
  final QuestionDetailActivity activity;
  private String bestAnswerResult;

  SetBestAnswerTask(QuestionDetailActivity questiondetailactivity) {
    super(); 
    activity = questiondetailactivity;
  }

  /**
   * Only as[0] is sent, so execute needs at least one argument.
   */
  protected Void setBestAnswer(String as[]) {
    bestAnswerResult = WendaService.getInstance().setBestAnswer(as[0]);
    return null;
  }

  protected void showBestAnswerResult(Void void1) {
    super.onPostExecute(void1);
    activity.progressDialog.dismiss();
    // An empty reply is replaced with a fixed failure text, so the toast is never blank and the
    // success test below cannot match.
    if(bestAnswerResult.equals("")) {
      bestAnswerResult = "\u6700\u4F73\u7B54\u6848\u8BBE\u7F6E\u5931\u8D25";
    }
    Toast.makeText(activity.getApplicationContext(), bestAnswerResult, Toast.LENGTH_LONG).show();
    if(bestAnswerResult.equals("\u6700\u4F73\u7B54\u6848\u8BBE\u7F6E\u6210\u529F")) {
    	// Answers are reloaded, and the question marked solved, only when the reply is exactly this
    	// text. The reload shows its own progress dialog.
    	new LoadAnswersTask(activity).execute(new Void[0]);
    	activity.markSolved();
	}
  }

  @Override
  protected Object doInBackground(Object aobj[]) {
    return setBestAnswer((String[])aobj);
  }

  @Override
  protected void onPostExecute(Object obj) {
    showBestAnswerResult((Void)obj);
  }

  @Override
  protected void onPreExecute() {
    super.onPreExecute();
    activity.progressDialog.setMessage("\u8BBE\u7F6E\u4E2D");
    activity.progressDialog.show();
  }
}
