/*
 * Handles a tap on a provider row whose list position equals its adapter index. With no stored
 * user it only shows a re-login toast. Providers with a non-empty other3 value open through the
 * imported SDK's dialog. All others open CSProviderDetailActivity with the provider's fields, a
 * URL built from the username and provider code, and both the provider's and the user's
 * coordinates.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.community;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import mobi.welvoria.adapter.android.shsmy.po.UserInfo;
import mobi.welvoria.adapter.android.shsmy.po.community.CSProviderInfo;
import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;
import mobi.welvoria.apps.android.shsmy.phone.service.CommunityService;
import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;

import mobile.wonders.wdyun.config.OctopusSDK;

class ProviderItemClickListener implements AdapterView.OnItemClickListener {
	final CopyOfCSProviderListActivity activity;

	ProviderItemClickListener(CopyOfCSProviderListActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Unlike HeaderProviderItemClickListener, no one is subtracted here, so position 0 opens
		// provider 0.
		CSProviderInfo selectedProvider = activity.providerAdapter.getProvider(position);
		String id2 = selectedProvider.getId();
		String providerCode = selectedProvider.getCode();
		String organcode = selectedProvider.getOrgancode();
		String temp = selectedProvider.getName();
		int subscribe = selectedProvider.getSubscribe();

		// User info is reloaded on every tap, so a missing session is caught before any screen
		// opens.
		UserInfo userInfo = UserSessionManager.getInstance().loadUserInfo();
		if (userInfo != null) {
			String other3 = selectedProvider.getOther3();

			// 增加第三方服务提供者
			if (other3 != null && other3.length() > 0) {
				OctopusSDK.getInstance().startDialog(activity, other3, 1);
			} else {
				String username = userInfo.getUsername();

				String url = CommunityService.getInstance().buildCommercialUrl(username, providerCode);

				Intent intent = new Intent(activity, CSProviderDetailActivity.class);
				intent.putExtra("id", id2);
				intent.putExtra("title", temp);
				intent.putExtra("organcode", organcode);
				intent.putExtra("name", selectedProvider.getName());
				intent.putExtra("addr", selectedProvider.getAddress());
				intent.putExtra("organregion", selectedProvider.getOrganregion());
				intent.putExtra("url", url);
				intent.putExtra("subscribe", subscribe);
				intent.putExtra("providerLatitude", selectedProvider.getLatitude());
				intent.putExtra("providerLongitude", selectedProvider.getLongitude());
				intent.putExtra("latitude", activity.userLatitude);
				intent.putExtra("longitude", activity.userLongitude);

				// Request code 100 lets the activity's onActivityResult recognise this return.
				activity.startActivityForResult(intent, 100);
			}
		} else {
			SingleToastUtil.makeToast(activity, "用户信息失效, 请重新登录!", Toast.LENGTH_LONG).show();
		}
	}
}
