/*
 * Fetches the app's menu buttons behind a non-cancellable progress dialog, then builds one
 * bottom-bar item per button.
 */
package mobile.wonders.wdyun.ui;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import mobile.wonders.wdyun.service.C2SService;

class MenuLoadTask extends AsyncTask<Void, Void, Void> {
	final AppDialogWebActivity activity;

	MenuLoadTask(AppDialogWebActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			// Any exception, including a null anywhere in this chain of getters, is caught and
			// leaves listMenu unchanged.
			activity.listMenu = C2SService.getInstance().getAppMenuInfo(activity.dbAppInfo.getaId()).getMenu().getButton();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		activity.progressDialog.dismiss();
		if (activity.listMenu == null || activity.listMenu.size() == 0) {
			Log.e(activity.tag, "暂无菜单信息");
			activity.imgMenu.setVisibility(View.GONE);
			activity.llMenu.setVisibility(View.GONE);
		} else {
			activity.imgMenu.setVisibility(View.VISIBLE);
			// width is the parent width split evenly with integer division, for example 720 px
			// over 3 buttons gives 240. Each item also gets weight 1, so leftover space is shared
			// equally.
			int width = activity.llParent.getWidth() / activity.listMenu.size();
			for (int i = 0; i < activity.listMenu.size(); i++) {
				// Index i becomes the item's view id, which initMenu's repeat-tap check compares.
				View s = activity.initMenu(activity.listMenu.get(i), width, i);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
				params.weight = 1;
				activity.llParent.addView(s, params);
			}
			activity.llParent.postInvalidate();
			activity.imgMenu.performClick();
		}
	}

	@Override
	protected void onPreExecute() {
		// The dialog is created once and kept on the activity so that onStop can dismiss it.
		if(activity.progressDialog==null){
			activity.progressDialog = new ProgressDialog(activity);
		}
		activity.progressDialog.setMessage("获取信息中");
		activity.progressDialog.setIndeterminate(true);
		activity.progressDialog.setCancelable(false);
		activity.progressDialog.show();
	}
}
