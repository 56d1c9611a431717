/*
 * Posts a review made of a title, content and score for one app, and on success reloads the first
 * page of comments and the rating. onPreExecute and doInBackground run the same three blank checks
 * in the same order. The first blank field therefore produces a toast before the task starts, plus
 * a null result that showSubmitResult ignores. Only when all three fields are filled is the
 * progress dialog shown and StoreService.submitReview called.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.os.AsyncTask;
import android.widget.Toast;

import java.util.LinkedHashMap;
import java.util.Map;

import mobi.welvoria.apps.android.shsmy.phone.service.StoreService;
import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;

class CommentSubmitTask extends AsyncTask<Void, String, Map<String,Object>> {
	
	private String appId;
	private String title;
	private String content;
	private String score;
	private Map<String,Object> result = new LinkedHashMap<String,Object>();
	final ActivityAppContent activity;
	
	public CommentSubmitTask(ActivityAppContent activity, String content,
			String appId, String score, String title) {
		super();
		this.activity = activity;
		this.appId = appId;
		this.content = content;
		this.score = score;
		this.title = title;
	}
	@Override
	protected Map<String,Object> doInBackground(Void... params) {
		// Because of trim(), whitespace-only input counts as blank; for example, a title of three
		// spaces returns null without contacting the service.
		if(this.title.trim().length() == 0) {
			return null; 
		}else if(this.content.trim().length() == 0) {
			return null; 
		}else if(this.score.trim().length() == 0) {
			return null; 
		}
		result = StoreService.getInstance().submitReview(this.appId, this.title, this.content, this.score);
		return result;
	}
	@Override
	protected void onPostExecute(Map<String,Object> result) {
		showSubmitResult(result);
	}
	@Override
	protected void onPreExecute() {
		if(this.title.trim().length() == 0) {
			SingleToastUtil.makeToast(activity, "请选择评论标题", Toast.LENGTH_LONG).show();
		}else if(this.content.trim().length() == 0) {
			SingleToastUtil.makeToast(activity, "请输入评论内容", Toast.LENGTH_LONG).show();
		}else if(this.score.trim().length() == 0) {
			SingleToastUtil.makeToast(activity, "请输入评论分数", Toast.LENGTH_LONG).show();
		}else {
			activity.progressDialog.setMessage("正在获取评论信息");
			activity.progressDialog.setIndeterminate(false);
			activity.progressDialog.setCancelable(false);
			activity.progressDialog.show();
		}
		
	}
	protected void showSubmitResult(Map<String,Object> result) {
		if(activity.progressDialog!=null){
			activity.progressDialog.dismiss();
		}
		
		if(result != null){
			// The cast unboxes the "success" value, so the map from submitReview must hold a
			// Boolean under that key. A false value shows the server's "message" entry in a toast.
			if((Boolean) result.get("success") == false){
				SingleToastUtil.makeToast(activity, "评论提交失败\n失败信息为:" + result.get("message"), Toast.LENGTH_LONG).show();
			}else{
				//父类activity：appcontent评论刷新
				activity.contentLoader.dismiss();
				// Resetting pageIndex to 1 keeps LoadMoreListener's next increment in step with
				// the first page that CommentsRefreshTask reloads.
				activity.pageIndex = 1;
				new CommentsRefreshTask(activity, appId, String.valueOf(activity.pageIndex)).execute();
				new CommentScoreRefreshTask(activity, appId).execute();
			}
		}
	}
}
