/*
 * Handles a tap on a recommendation, choosing the action by its relevance type. Type "1" opens the
 * provider detail screen. It passes the provider's fields, a URL built from the signed-in username
 * and the provider code, and the device location. Type "2" opens the web screen with the item's
 * own URL and name. A null, empty or any other type does nothing and shows no message.
 */
package mobi.welvoria.apps.android.shsmy.phone.adapater;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.baidu.mapapi.map.MyLocationData;

import mobi.welvoria.adapter.android.shsmy.po.community.CSProviderInfo;
import mobi.welvoria.adapter.android.shsmy.po.community.CommunityRecommendationInfo;
import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;
import mobi.welvoria.apps.android.shsmy.phone.service.CommunityService;
import mobi.welvoria.apps.android.shsmy.phone.ui.CustomApplication;
import mobi.welvoria.apps.android.shsmy.phone.ui.community.CSProviderDetailActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.community.CSRecommendationWebActivity;

class RecommendationClickListener implements OnClickListener {
	final RecommendationAdapter adapter;
	final CommunityRecommendationInfo info;

	RecommendationClickListener(RecommendationAdapter adapter, CommunityRecommendationInfo info) {
		this.adapter = adapter;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		// An empty or null type falls through silently.
		if (this.info.getRelevanceType() != null && !this.info.getRelevanceType().equals("")) {
			if (this.info.getRelevanceType().equals("1")) {
				CSProviderInfo org = this.info.getCommercial();
				if (org == null) {
					// Type "1" without provider data only shows a long toast.
					Toast.makeText(this.adapter.context, "机构数据为空！", Toast.LENGTH_LONG).show();
				} else {
					Intent intent = new Intent(this.adapter.context, CSProviderDetailActivity.class);
					
					String id = org.getId();
					String code = org.getCode();
					String organcode = org.getOrgancode();
					String name = org.getName();
					int subscribe = org.getSubscribe(); 

					String username = UserSessionManager.getInstance()
							.loadUserInfo().getUsername();

					// The detail URL is built from the username and the provider code, not taken
					// from the recommendation's url.
					String url = CommunityService.getInstance()
							.buildCommercialUrl(username, code);
					CustomApplication application = CustomApplication.getInstance();
					// These defaults are sent as 0,0 whenever no location data can be read.
					double latitude = 0;
					double longitude = 0;
					MyLocationData ld = application.locationData;
					// With no cached location, map and location start are requested and the field
					// is read again. If it is still null, the 0,0 defaults stay.
					if (ld == null) {
						application.initMap();
						application.startLocation();
						ld = application.locationData;
						if (ld != null) {
							latitude = ld.latitude;
							longitude = ld.longitude;
						}
					} else {
						latitude = ld.latitude;
						longitude = ld.longitude;
					}
					
					intent.putExtra("id", id);
					// "title" and "name" both carry the provider's name.
					intent.putExtra("title", name);
					intent.putExtra("organcode", organcode);
					
					intent.putExtra("name", org.getName());
					intent.putExtra("addr", org.getAddress());
					intent.putExtra("organregion", org.getOrganregion());
					intent.putExtra("url", url);
					intent.putExtra("subscribe", subscribe);
					// The provider's coordinates and the device's coordinates go under separate
					// keys, so the detail screen gets both.
					intent.putExtra("providerLatitude", org.getLatitude());
					intent.putExtra("providerLongitude", org.getLongitude());
					intent.putExtra("latitude", latitude);
					intent.putExtra("longitude", longitude);
					intent.putExtra("isNewOrgan", org.getIsNewOrgan());

					this.adapter.context.startActivity(intent);

				}
			} else if (this.info.getRelevanceType().equals("2")) {
				Intent intent = new Intent(this.adapter.context, CSRecommendationWebActivity.class);
				// Type "2" passes the recommendation's own url and name to the web screen.
				intent.putExtra("url", this.info.getUrl());
				intent.putExtra("name", this.info.getName());
				this.adapter.context.startActivity(intent);
			}
		}
	}
}
