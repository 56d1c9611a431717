/*
 * Checks a submitted comment and, if it passes, starts a CommentSubmitTask with the screen's
 * appId. Each failed check shows a long toast and returns false. A true result only means the task
 * was started.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.widget.Toast;

import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;
import mobi.welvoria.apps.android.shsmy.phone.views.CommentFormListener;

class CommentFormValidator implements CommentFormListener {
  final ActivityAppContent activity;

  CommentFormValidator(ActivityAppContent activityappcontent) {
    super(); 
    activity = activityappcontent; 
  }

  @Override
  public boolean onSubmit(String score, String content, String title) {
    if(title.trim().length() == 0) {
      SingleToastUtil.makeToast(activity, "\u8BF7\u9009\u62E9\u8BC4\u8BBA\u6807\u9898", Toast.LENGTH_LONG).show();
    	return false;
    }
    if(content.trim().length() == 0) {
      SingleToastUtil.makeToast(activity, "\u8BF7\u8F93\u5165\u8BC4\u8BBA\u5185\u5BB9", Toast.LENGTH_LONG).show();
    	return false;
    }
    // score.trim() must parse as a double or parseDouble throws. A parsed value of exactly 0.0,
    // such as "0" or "0.00", is rejected.
    if(Double.parseDouble(score.trim()) == 0.0D) {
      SingleToastUtil.makeToast(activity, "\u8BF7\u8F93\u5165\u8BC4\u8BBA\u5206\u6570", Toast.LENGTH_LONG).show();
    	return false;
    }
    new CommentSubmitTask(activity, content, activity.appId, score, title).execute(new Void[0]);
    return true;
  }
}
