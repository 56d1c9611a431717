package mobi.welvoria.apps.android.shsmy.phone.ui.community;

/**
 * The page's "phone" JavaScript object. The page calls no methods on it; it only keeps a
 * reference to the activity.
 */
final class WebJsBridge {
	final CommunityDetailWebViewActivity activity;

	WebJsBridge(CommunityDetailWebViewActivity activity) {
		this.activity = activity;
	}
}
