/*
 * Loads the app logo for the authorization screen in the background from activity.appImage and
 * shows it in iconView. If loading returns null, the launcher icon is set as the view's
 * background.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import mobi.welvoria.apps.android.shsmy.phone.R;

class LogoLoader extends AsyncTask {
	final AuthorizationActivity activity;

	LogoLoader(AuthorizationActivity authorizationactivity) {
		activity = authorizationactivity;
	}

	protected Drawable loadLogo(Void avoid[]) {
		return activity.loadDrawable(activity.appImage);
	}

	protected void onPreExecute() {
		super.onPreExecute();
	}

	protected void showLogo(Drawable drawable) {
		super.onPostExecute(drawable);
		if (drawable == null)
			activity.iconView.setBackgroundResource(R.drawable.ic_launcher);
		activity.iconView.setImageDrawable(drawable);
	}

	/**
	 * The task ignores its arguments; loadLogo reads only the activity's fields.
	 */
	protected Object doInBackground(Object aobj[]) {
		return loadLogo(null);
	}

	protected void onPostExecute(Object obj) {
		showLogo((Drawable) obj);
	}
}
