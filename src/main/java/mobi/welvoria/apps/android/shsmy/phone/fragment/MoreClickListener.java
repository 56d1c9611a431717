package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.view.View;

/**
 * 市民之声：打开第一个互动应用
 *
 */
class MoreClickListener implements View.OnClickListener {
	
	final ActionFragment fragment;

	MoreClickListener(ActionFragment ActionFragment) {
		this.fragment = ActionFragment;
	}

	public void onClick(View paramView) {
		// Apptype "1" opens a web page and "2" opens an app or prompts. Any other type, or a null
		// firstInteraction, does nothing.
		if (this.fragment.firstInteraction != null) {
			if ("1".equals(this.fragment.firstInteraction.getApptype())) {
				this.fragment.openWebPage(this.fragment.firstInteraction.getName(),
						this.fragment.firstInteraction.getUrl());
			} else if ("2".equals(this.fragment.firstInteraction.getApptype())) {
				this.fragment.openAppOrPrompt(this.fragment.firstInteraction.getUrl(),
						this.fragment.firstInteraction.getName(),
						this.fragment.firstInteraction.getPackagename(),
						this.fragment.firstInteraction.getClassname(),
						this.fragment.firstInteraction.getAppid());
			}
		}
	}
}
