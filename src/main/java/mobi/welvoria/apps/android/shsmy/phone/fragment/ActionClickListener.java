/*
 * Routes a tap to the fragment's thirdInteraction entry: apptype "1" opens its url as a web page,
 * and "2" hands url, name, package, class and appid to openAppOrPrompt.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.view.View;

/**
 * 互动事件
 *
 */
class ActionClickListener implements View.OnClickListener {
	
	final ActionFragment fragment;

	ActionClickListener(ActionFragment ActionFragment) {
		this.fragment = ActionFragment;
	}

	public void onClick(View paramView) {
		if (this.fragment.thirdInteraction != null) {
			// Nothing happens when thirdInteraction is null or its apptype is neither "1" nor "2".
			if ("1".equals(this.fragment.thirdInteraction.getApptype())) {
				this.fragment.openWebPage(this.fragment.thirdInteraction.getName(),
						this.fragment.thirdInteraction.getUrl());
			} else if ("2".equals(this.fragment.thirdInteraction.getApptype())) {
				this.fragment.openAppOrPrompt(this.fragment.thirdInteraction.getUrl(),
						this.fragment.thirdInteraction.getName(),
						this.fragment.thirdInteraction.getPackagename(),
						this.fragment.thirdInteraction.getClassname(),
						this.fragment.thirdInteraction.getAppid());
			}
		}
	}
}
