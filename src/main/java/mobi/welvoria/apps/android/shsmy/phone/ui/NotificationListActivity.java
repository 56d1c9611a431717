/*
 * Lists stored push messages read through NotificationDao, with tap, long-press, delete and back
 * handling supplied by separate listener classes. onCreate finds the views, registers a receiver
 * for the "newMessageArrived" broadcast, then builds the list; onDestroy unregisters that
 * receiver. The screen looks up MainActivity's instance and its portal NavigationFragment at
 * creation, so MainActivity.getInstance() must already return a live activity.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvalin.eshimin.utils.LayoutUtil;

import java.util.List;

import mobi.welvoria.apps.android.shsmy.phone.adapater.MessageAdapter;
import mobi.welvoria.apps.android.shsmy.phone.fragment.NavigationFragment;
import mobi.welvoria.apps.android.shsmy.phone.xg.db.NotificationDao;
import mobi.welvoria.apps.android.shsmy.phone.xg.model.PushMessage;
import mobi.welvoria.apps.android.shsmy.phone.R;

public class NotificationListActivity extends BaseActivity {

	List<PushMessage> messages;

	ListView listView;
	TextView emptyView;
	NotificationDao messageManager;
	private MessageAdapter messageAdapter;

	private MainActivity mainActivity;
	private BroadcastReceiver messageReceiver = new NotificationReceiver(
			this);
	private ImageView backButton;

	NavigationFragment navigationFragment;

	private void findViews() {
		backButton = (ImageView) findViewById(R.id.back);

		listView = (ListView) findViewById(R.id.notification_list);
		emptyView = (TextView) findViewById(R.id.notification_empty);
	}

	/**
	 * The positive button hands the DAO and the item index to NotificationDeleteConfirmListener;
	 * the negative one goes to NotificationListEmptyClickListener.
	 */
	final void confirmDelete(final int index, final NotificationDao mm) {
		new AlertDialog.Builder(this)
				.setTitle("提示")
				.setMessage("确定删除该通知消息么？")
				.setPositiveButton("确定",
						new NotificationDeleteConfirmListener(this, mm,
								index))
				.setNegativeButton("取消",
						new NotificationListEmptyClickListener(this))
				.create().show();
	}

	final void initList() {
		// The stored count is read first and passed with 1 and null to getScrollData2 to fetch the
		// messages.
		int count = messageManager.getCount();
		messages = messageManager.getScrollData2(1, count, null);

		// A null or empty result shows the empty view and hides the list, and then no adapter or
		// item listeners are set; the back button is wired in both cases.
		if (messages != null && messages.size() > 0) {
			messageAdapter = new MessageAdapter(this, messages);
			listView.setAdapter(messageAdapter);

			listView.setOnItemClickListener(new NotificationListItemClickListener(
					this));

			listView.setOnItemLongClickListener(new NotificationListItemLongClickListener(
					this));
		} else {
			emptyView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}

		backButton.setOnClickListener(new NotificationListCloseListener(
				this));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.notification_list);

		LayoutUtil.setTitleBarColor((RelativeLayout) this
				.findViewById(R.id.title_bar));

		mainActivity = MainActivity.getInstance();

		navigationFragment = (NavigationFragment) mainActivity
				.getSupportFragmentManager().findFragmentById(
						R.id.portal_fragment);

		messageManager = NotificationDao.getInstance(this);

		// Views must be found before initList, which uses listView, emptyView and backButton.
		findViews();
		IntentFilter intentFilter = new IntentFilter("newMessageArrived");

		registerReceiver(messageReceiver, intentFilter);
		initList();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(messageReceiver);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// messageAdapter stays null when the list was empty at creation, so nothing is refreshed
		// then.
		if (messageAdapter != null) {
			messageAdapter.notifyDataSetChanged();
		}
	}
}
