/*
 * Holds one GovernmentFragment reference and does nothing else.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

final class GovernmentHolder {

	final GovernmentFragment fragment;
	
	
	GovernmentHolder(GovernmentFragment fragment) {
		this.fragment = fragment;
	}
}
