/*
 * Fetches a question and its answers by the id given to execute, then fills
 * QuestionDetailActivity. A null result shows a fixed failure toast. Otherwise it sets
 * activity.question and activity.answers, configures answerAdapter, and calls fillQuestion and
 * then updateStatusView. The progress dialog is dismissed on both paths.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.os.AsyncTask;
import android.widget.Toast;

import mobi.welvoria.adapter.android.shsmy.po.QueInfoAndAnsListResult;
import mobi.welvoria.apps.android.shsmy.phone.service.WendaService;

class LoadQuestionTask extends AsyncTask {
  final QuestionDetailActivity activity;
  private QueInfoAndAnsListResult questionInfo;
  private String statusMessage;

  LoadQuestionTask(QuestionDetailActivity questiondetailactivity) {
    super(); 
    activity = questiondetailactivity; 
    statusMessage = "";
  }

  /**
   * Only as[0] is read, so execute needs at least one id string or this throws
   * ArrayIndexOutOfBoundsException. Any extra strings are ignored.
   */
  protected Void loadQuestion(String as[]) {
    questionInfo = WendaService.getInstance().getQuestionInfo(as[0]);
    return null;
  }

  protected void showQuestion(Void void1) {
    super.onPostExecute(void1);
    if(questionInfo == null) {
      statusMessage = "\u83B7\u53D6\u4FE1\u606F\u5931\u8D25";
      Toast.makeText(activity.getApplicationContext(), statusMessage, Toast.LENGTH_LONG).show();
    } else {
      statusMessage = "\u83B7\u53D6\u4FE1\u606F\u6210\u529F";
      // question is assigned first because the adapter setup below reads
      // activity.question.getFinished().
      activity.question = questionInfo.getQuestion();
      activity.answers = questionInfo.getAnswer();
      activity.answerAdapter.setOwner(activity.isOwner());
      activity.answerAdapter.setQuestionOpen("0".equals(activity.question.getFinished()));
      activity.answerAdapter.setAnswers(activity.answers);
      activity.fillQuestion();
      activity.updateStatusView();
    }
    activity.progressDialog.dismiss();
  }

  @Override
  protected Object doInBackground(Object aobj[]) {
    return loadQuestion((String[])aobj);
  }

  @Override
  protected void onPostExecute(Object obj) {
    showQuestion((Void)obj);
  }

  @Override
  protected void onPreExecute() {
    super.onPreExecute();
    activity.progressDialog.setMessage("\u83B7\u53D6\u6570\u636E\u4E2D");
    activity.progressDialog.show();
  }
}
