/*
 * Validates and submits a new question. onPreExecute runs on the UI thread. It reads the title,
 * description and reward inputs, builds a combined error message and sets submittable.
 * doInBackground sends the request only when submittable is true. onPostExecute shows the server's
 * reply, restores the button label and closes the screen on success. While the request runs, the
 * button reads "提交中...", which keeps AskSubmitClickListener from starting another task.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.os.AsyncTask;
import android.widget.Toast;

import mobi.welvoria.apps.android.shsmy.phone.service.WendaService;

class QuestionSubmitTask extends AsyncTask<Void, Void, Void> {
    final AskActivity activity;
    
    /**
     * submittable is decided in onPreExecute and read in doInBackground. title and content start
     * as empty strings, so the emptiness checks work when an input is left blank.
     */
    boolean submittable = false;
    boolean pending = false;
    private String title = "";
    private String content = "";
    private String result;

    QuestionSubmitTask(AskActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // rewardPoints carries the chosen category id and selectedPosition carries the reward
        // amount. Both are sent as strings.
        if (submittable) {
            // 提交提问请求
            result = WendaService.getInstance().submitQuestion(title, content, String.valueOf(activity.rewardPoints),
                    String.valueOf(activity.selectedPosition));
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void v) {
        // result stays null when nothing was submitted, so no toast appears in that case.
        if (result != null && result.length() > 0) {
            Toast.makeText(activity, result, Toast.LENGTH_LONG).show();
        }

        activity.submitButton.setText("提交");

        // Only this exact reply closes the screen. Any other reply leaves the form open for
        // another try.
        if ("提问提交成功".equals(result)) {
            // 自动取消界面，提示用户
            activity.finishWithRefresh();
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        String error = "";
        String em = "不能为空！";
        
        if (activity.titleInput.getText() != null) {
            title = activity.titleInput.getText().toString();
        }

        if (activity.contentInput.getText() != null && activity.contentInput.getText().toString().length() > 0) {
            content = activity.contentInput.getText().toString();
        }

        String pointsInfo = null;
        if (activity.rewardInput.getText() != null && activity.rewardInput.getText().toString().length() > 0) {
            pointsInfo = activity.rewardInput.getText().toString();
        }

        // 验证提问项
        if (!title.equalsIgnoreCase("") && !content.equalsIgnoreCase("")) {
            // The value set here is overwritten at the end of the method, where submittable
            // depends only on whether an error message was built.
            if (activity.rewardPoints == 0 || activity.selectedPosition == 0) {
                
            } else {
                submittable = true;
            }

        }

        // ct collects the labels of the empty fields, joined by commas. For example, an empty
        // title with no category gives the title label, then the category label, followed by the
        // suffix in em.
        String ct = "";

        // 获取验证信息

        if (title.equalsIgnoreCase("")) {
            ct = ct + "问题标题 ";
        }

        if (content.equalsIgnoreCase("")) {
            if (!ct.equalsIgnoreCase("")) {
                ct = ct + ",问题描述  ";
            } else {
                ct = "问题描述  ";
            }
        }

        // rewardPoints of 0 means no category was chosen in the dialog.
        if (activity.rewardPoints == 0) {
            if (!ct.equalsIgnoreCase("")) {
                ct = ct + ",问题分类  ";
            } else {
                ct = "问题分类  ";
            }
        }

        if (!ct.equalsIgnoreCase("")) {
            error = ct + em;
        }
        
        // A blank reward field counts as 0, which produces the zero-reward message further down.
        try {
            if (pointsInfo != null && !pointsInfo.equals("")) {
                activity.selectedPosition = Integer.parseInt(pointsInfo); 
            } else {
                activity.selectedPosition = 0;
            }
            
            // A reward above the user's points is an error. For example, with 50 points, entering
            // 80 adds the message and resets the field to 50.
            if (activity.selectedPosition > activity.selectedTypeIndex) {
                if (!error.equalsIgnoreCase("")) {
                    error = error + "\n您悬赏的积分超过您拥有的积分！";
                } else {
                    error = "您悬赏的积分超过您拥有的积分！";
                }

                activity.rewardInput.setText(String.valueOf(activity.selectedTypeIndex));
                activity.rewardInput.requestFocus();
                activity.rewardInput.setFocusable(true);

            }

            if (activity.selectedPosition == 0) {
                if (!error.equalsIgnoreCase("")) {
                    error = error + "\n悬赏积分不能为零";
                } else {
                    error = "悬赏积分不能为零  ";
                }
            }
        } catch (NumberFormatException ne) {
            // A reward that is not a number or does not fit in an int ends up here.
            // selectedPosition then keeps its previous value.
            if (!error.equalsIgnoreCase("")) {
                error = error + "\n积分超过最大限额或格式错误";
            } else {
                error = error + "积分超过最大限额或格式错误";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Any collected error is shown and blocks the submit. Without errors, the label change
        // marks the request as in progress.
        if (!error.equalsIgnoreCase("")) {
            Toast.makeText(activity, error, Toast.LENGTH_LONG).show();
            submittable = false;

        } else {
            activity.submitButton.setText("提交中...");
            submittable = true;
        }

    }
}
