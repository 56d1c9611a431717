/*
 * Fills the notice screen's title, date, author, content and image from the NoticeDataInfo passed
 * as the message object; a null object means the load failed and shows a toast instead.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.Toast;

import mobi.welvoria.adapter.android.shsmy.po.community.NoticeDataInfo;
import mobi.welvoria.apps.android.shsmy.phone.utils.ImageCacheUtils;
import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;

/**
 * Shows the notice NoticeLoadThread loaded.
 */
class CommunityNoticeDetailHandler extends Handler {
	final CommunityNoticeDetailActivity activity;

	/**
	 * The given looper decides which thread runs handleMessage, and the view updates need the main
	 * one.
	 */
	CommunityNoticeDetailHandler(CommunityNoticeDetailActivity activity, Looper looper) {
		super(looper);
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// The message code is not checked, so the object of any message is read as a notice.
		NoticeDataInfo info = (NoticeDataInfo) msg.obj;
		if (info == null) {
			SingleToastUtil.makeToast(activity, "公告加载失败，请稍后再试！", Toast.LENGTH_LONG).show();
			return;
		}
		activity.titleView.setText(info.getTitle());
		activity.dateView.setText(info.getTime());
		activity.authorView.setText(info.getAuthor());
		// The content is HTML turned into styled text; a null content clears the view.
		activity.contentView.setText(info.getContent() == null ? "" : Html.fromHtml(info.getContent()));
		// An image address is loaded asynchronously into the image view; without one the view is
		// removed from the layout.
		if (info.getImage() != null && info.getImage().length() > 0) {
			ImageCacheUtils.loadImageAsync(activity, activity.imageView, info.getImage());
		} else {
			activity.imageView.setVisibility(View.GONE);
		}
	}
}
