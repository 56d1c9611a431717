/*
 * Loads the points value for SpreadActivity off the UI thread and shows it in countView. The
 * activity's own progressDialog is shown before the work starts and dismissed afterwards, so that
 * dialog must exist before execute is called.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.os.AsyncTask;

import mobi.welvoria.apps.android.shsmy.phone.service.promotion.PromotionService;

/**
 * 加载积分
 */
class LoadNumberTask extends AsyncTask<Void, Void, Void> {
	
	final SpreadActivity activity ;

	
	boolean running = false ;

	LoadNumberTask(SpreadActivity activity) {
		this.activity = activity ;
	}
	
	
	
	/**
	 * 加载积分
	 * @return
	 */
	protected Void loadNumber(Void... params) {
		// Runs on the background thread; the result is stored in activity.dataKey, where
		// showNumber reads it on the UI thread.
		activity.dataKey = PromotionService.getInstance().getJifen() ;
		return null ;
	}
	
	
	/**
	 * 显示数据
	 * @param result
	 */
	protected void showNumber(Void result) {
		super.onPostExecute(result);
		
		//重置状态
		activity.progressDialog.dismiss() ;

		//赋值
		if (activity.dataKey == null) {
			// A missing value is shown as "0".
			activity.countView.setText("0") ;
		} else {
			activity.countView.setText(activity.dataKey) ;
		}
		
	}
	
	//  执行后台任务
	@Override
	protected Void doInBackground(Void... params) {
		return loadNumber(params) ;
	}

	@Override
	protected void onPostExecute(Void result) {
		showNumber(result) ;
	}

  
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
		activity.progressDialog.setMessage("加载中");
		activity.progressDialog.setIndeterminate(false);
		activity.progressDialog.setCancelable(false);
		// The dialog cannot be cancelled, so it stays up until showNumber dismisses it.
		activity.progressDialog.show();
	}
	

	
}
