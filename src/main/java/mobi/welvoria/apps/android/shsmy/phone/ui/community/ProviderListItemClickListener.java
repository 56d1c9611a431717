/*
 * Opens a provider tapped in the list that has a header row. A missing user session only shows a
 * toast, and a non-empty other3 URL opens the SDK dialog. Otherwise the detail activity is started
 * for result 100, with the provider's data, a URL built from the username and provider code, and
 * the user's position.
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

/**
 * 社区服务提供商列表Activity：服务提供商列表项的点击动作Listener类
 * 
 */
class ProviderListItemClickListener implements AdapterView.OnItemClickListener{

	final CSProviderListActivity activity;
	
	ProviderListItemClickListener(CSProviderListActivity cSProviderListActivity) {
		activity = cSProviderListActivity;
	}

	/**
	 * Same flow as CSProviderItemClickListener, for the list that has a header row.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 列表首项为头部视图，数据下标需减一
		CSProviderInfo pi2 = activity.providerInfoAdapter.getProvider(position - 1);
		// Every field is read from this one item before branching, so all intent extras describe
		// the same provider.
		String serviceProviderId = pi2.getId();
		String providerCode = pi2.getCode();
		String organcode = pi2.getOrgancode();
		String providerName = pi2.getName();
		int isSubscribe = pi2.getSubscribe();//预约类型
		
		UserInfo ui = UserSessionManager.getInstance().loadUserInfo();
		// A null user stops here with a toast; nothing is opened.
		if(ui == null){
			SingleToastUtil.makeToast(activity, "用户信息失效, 请重新登录!", Toast.LENGTH_LONG).show();
		}else{
			String orderUrl = pi2.getOther3();
			// Both a null and an empty other3 fall through to the detail page.
			if(orderUrl != null && orderUrl.length() > 0){
				OctopusSDK.getInstance().startDialog(activity, orderUrl, 1);
			}else{
				String username = ui.getUsername();
				// The URL combines the username and provider code and is passed as the "url"
				// extra.
				String url = CommunityService.getInstance().buildCommercialUrl(username, providerCode);
				Intent intent = new Intent(activity, CSProviderDetailActivity.class);
				intent.putExtra("id", serviceProviderId);
				intent.putExtra("title", providerName);
				intent.putExtra("organcode", organcode);
				intent.putExtra("name", pi2.getName());
				intent.putExtra("addr", pi2.getAddress());
				intent.putExtra("organregion", pi2.getOrganregion());
				intent.putExtra("url", url);
				intent.putExtra("subscribe", isSubscribe);
				intent.putExtra("providerLatitude", pi2.getLatitude());
				intent.putExtra("providerLongitude", pi2.getLongitude());

				//当前位置的经度和纬度
				intent.putExtra("latitude", activity.userLatitude);
				intent.putExtra("longitude", activity.userLongitude);
				
				//社区服务提供商是否是新开业机构
				intent.putExtra("isNewOrgan", pi2.getIsNewOrgan());
				//本次查看后，取消新开业机构标记
				pi2.setIsNewOrgan("0");
				// Uses the same request code 100 as CSProviderItemClickListener, so the activity
				// handles returns from both lists alike.
				activity.startActivityForResult(intent, 100);
			}
		}
	}

}
