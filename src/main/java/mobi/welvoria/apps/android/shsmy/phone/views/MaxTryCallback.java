package mobi.welvoria.apps.android.shsmy.phone.views;

/**
 * Called by LocusPassWordView when verifyPattern has failed the allowed number of times.
 */
public interface MaxTryCallback {
	void onMaxTry();
}
