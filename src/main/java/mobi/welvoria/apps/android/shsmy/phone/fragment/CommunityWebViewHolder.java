/*
 * Holds one CommunityWebViewFragment reference and has no behaviour.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

public class CommunityWebViewHolder {

	final CommunityWebViewFragment fragment;
	
	
	public CommunityWebViewHolder(CommunityWebViewFragment fragment) {
		this.fragment = fragment;
	}
}
