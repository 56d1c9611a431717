package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.os.AsyncTask;

import mobi.welvoria.apps.android.shsmy.phone.service.promotion.PromotionService;

/**
 * Loads whether the user already follows; the share button shows it as its selected state.
 */
class LoadFollowStateTask extends AsyncTask<Void, Void, Boolean> {
	final CreditsActivity activity;

	LoadFollowStateTask(CreditsActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return PromotionService.getInstance().isFollowed();
	}

	@Override
	protected void onPostExecute(Boolean followed) {
		activity.shareButton.setSelected(Boolean.TRUE.equals(followed));
	}
}
