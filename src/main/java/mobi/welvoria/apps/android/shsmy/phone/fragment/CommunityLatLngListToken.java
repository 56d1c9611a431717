/*
 * Gson TypeToken that captures List<CommunityLatLngInfo>, a generic type that erasure would
 * otherwise hide, so a JSON array can be parsed into that list.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import mobi.welvoria.adapter.android.shsmy.po.community.CommunityLatLngInfo;

class CommunityLatLngListToken extends TypeToken<List<CommunityLatLngInfo>> {
	final CommunityFragment fragment;

	CommunityLatLngListToken(CommunityFragment communityFragment) {
		super();
		this.fragment=communityFragment;
	}
}
