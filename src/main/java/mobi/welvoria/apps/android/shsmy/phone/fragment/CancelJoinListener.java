/*
 * Handles the cancel button of the join-community dialog: it sets the fragment's joinStatus to "0"
 * and then dismisses the fragment's joinDialog.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.content.DialogInterface;

/**
 * “加入社区”对话框的取消处理。
 */
class CancelJoinListener implements DialogInterface.OnClickListener {
	
	final CommunityFragment fragment;
	
	
	CancelJoinListener(CommunityFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 取消加入。
		fragment.joinStatus = "0";
		// 关闭对话框。
		fragment.joinDialog.dismiss();
	}
}
