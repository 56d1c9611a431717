/*
 * Applies the results of background loads to AppStoreFragment by message code, on the handler's
 * thread. Code 1 toggles the promotion view, and 100 advances the ad carousel and reschedules it.
 * Codes 10/20, 40/50 and 70/80 deliver the ad, top and more blocks and set their loaded flags.
 * Codes 30, 60 and 90 deliver reloads and clear the reloading flags. When all three loaded flags
 * are set, blockInfoRunnable is posted after AppConfig.blockInfoTime.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.List;
import java.util.Map;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;
import mobi.welvoria.adapter.android.shsmy.po.AdAppInfo;
import mobi.welvoria.adapter.android.shsmy.po.AppInfo;

/**
 * 数据Handler
 */
class AppStoreHandler extends Handler
{
	final AppStoreFragment fragment;

	AppStoreHandler(AppStoreFragment storeFragment) {
		super();
		this.fragment = storeFragment;
	}

	@SuppressWarnings("unchecked")
	public void handleMessage(Message paramMessage)
	{
		// 处理数据接收
		super.handleMessage(paramMessage);
		
		if(paramMessage.what==1){
			Map<String,Object> map=(Map<String,Object>)paramMessage.obj;
			
			if(map==null){
				this.fragment.promotionView.setVisibility(View.GONE);
				return;
			}
			
			this.fragment.webAppUrl = (map.get("url")==null?"":map.get("url").toString());
			
			// Only an "open" value whose text is "true" in any letter case shows the view; a
			// missing or other value hides it.
			if(map.get("open")!=null&&map.get("open").toString().equalsIgnoreCase("true")){
				this.fragment.promotionView.setVisibility(View.VISIBLE);
			}else{
				this.fragment.promotionView.setVisibility(View.GONE);
			}
			
		}
		
		if (paramMessage.what == 100) {
			// The ad advances only once the ads are loaded and the list, pager and at least one
			// indicator exist. The rotation is rescheduled either way while the fragment is
			// attached, which keeps the loop alive.
			if (this.fragment.adsLoaded && this.fragment.adAppList != null&&
					this.fragment.adPager != null&&this.fragment.adIndicators!=null&&
						this.fragment.adIndicators.length>0) {
				this.fragment.showNextAd();
			}
			if (this.fragment.getActivity() != null) {
				this.fragment.handler.postDelayed(this.fragment.adRotateRunnable, AppConfig.imgIntervalTime);
			}
		} else if ((paramMessage.what == 10) || (paramMessage.what == 20)) {
			List<AdAppInfo> localList1 = (List<AdAppInfo>) paramMessage.obj;
			this.fragment.adBlockLoaded = true;
			// Once all three flags are true, the block that completes the set posts
			// blockInfoRunnable; each block branch repeats this check.
			if ((this.fragment.adBlockLoaded) && (this.fragment.topBlockLoaded) && (this.fragment.moreBlockLoaded)) {
				this.fragment.handler.postDelayed(this.fragment.blockInfoRunnable, AppConfig.blockInfoTime);
			}
			if (localList1 != null) {
				this.fragment.adAppList = localList1;
				this.fragment.showAdApps();
			}
			this.fragment.adsLoaded = true;
			// Removing any pending rotation before posting a new one keeps a single rotation loop
			// running instead of stacking one per delivery.
			this.fragment.handler.removeCallbacks(this.fragment.adRotateRunnable);
			if (this.fragment.getActivity() != null) {
				this.fragment.handler.postDelayed(this.fragment.adRotateRunnable, AppConfig.imgIntervalTime);
			}
			// Code 20 differs from 10 only in calling reloadAdApps(500L) afterwards; that reload's
			// result comes back as code 30.
			if (paramMessage.what == 20) {
				this.fragment.reloadAdApps(500L);
			}
		} else if (paramMessage.what == 30) {
			List<AdAppInfo> localList3 = (List<AdAppInfo>) paramMessage.obj;
			// The flag is cleared even when the fetch returned null, and in that case the
			// previously shown ads stay.
			this.fragment.adReloading = false;
			if (localList3 != null) {
				this.fragment.adAppList = localList3;
				this.fragment.showAdApps();
			}
		} else if ((paramMessage.what == 40) || (paramMessage.what == 50)) {
			List<AppInfo> localList1 = (List<AppInfo>) paramMessage.obj;
			this.fragment.topBlockLoaded = true;
			if ((this.fragment.adBlockLoaded) && (this.fragment.topBlockLoaded) && (this.fragment.moreBlockLoaded)) {
				this.fragment.handler.postDelayed(this.fragment.blockInfoRunnable, AppConfig.blockInfoTime);
			}
			if (localList1 != null) {
				this.fragment.topAppList = localList1;
				this.fragment.showTopApps();
			}
			if (paramMessage.what == 50) {
				this.fragment.reloadTopApps(500L);
			}
		} else if (paramMessage.what == 60) {
			List<AppInfo> localList3 = (List<AppInfo>) paramMessage.obj;
			this.fragment.topReloading = false;
			if (localList3 != null) {
				this.fragment.topAppList = localList3;
				this.fragment.showTopApps();
			}

		} else if ((paramMessage.what == 70) || (paramMessage.what == 80)) {
			List<AdAppInfo> localList2 = (List<AdAppInfo>) paramMessage.obj;
			this.fragment.moreBlockLoaded = true;
			if ((this.fragment.adBlockLoaded) && (this.fragment.topBlockLoaded) && (this.fragment.moreBlockLoaded)) {
				this.fragment.handler.postDelayed(this.fragment.blockInfoRunnable, AppConfig.blockInfoTime);
			}
			if (localList2 != null) {
				this.fragment.moreAppList = localList2;
				this.fragment.showMoreApps();
			}
			if (paramMessage.what == 80) {
				this.fragment.reloadMoreApps(500L);
			}
		} else if (paramMessage.what == 90) {
			List<AdAppInfo> localList4 = (List<AdAppInfo>) paramMessage.obj;
			this.fragment.moreReloading = false;
			if (localList4 != null) {
				this.fragment.moreAppList = localList4;
				this.fragment.showMoreApps();
			}
		}
	}
}
