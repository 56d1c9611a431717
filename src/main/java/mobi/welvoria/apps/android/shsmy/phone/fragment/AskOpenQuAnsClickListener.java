/*
 * On tap, asks the hosting activity to show its search fragment; the host must be a QuAnsActivity
 * for the cast to succeed.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.view.View;

import mobi.welvoria.apps.android.shsmy.phone.ui.QuAnsActivity;

/**
 * 打开提问或者回答按钮点击事件
 */
class AskOpenQuAnsClickListener implements View.OnClickListener {
	final AskFragment fragment;

	AskOpenQuAnsClickListener(AskFragment askFragment) {
		this.fragment = askFragment;
	}

	public void onClick(View paramView) {
		((QuAnsActivity) this.fragment.getActivity()).showSearchFragment();
	}
}
