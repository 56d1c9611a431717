/*
 * Shows one event, identified by the "eventId" extra, above a pull-to-refresh list of its detail
 * entries and a comment box. loadEvent and loadPage each start a worker thread paired with a
 * handler on the main looper. Three modes drive onDataLoaded: 100 initial, 200 load more and 300
 * refresh. The initial and refresh modes replace the list, and load more appends to it. page
 * advances after each non-empty batch, and the loading flag gates new page fetches.
 */
package mobi.welvoria.apps.android.shsmy.phone.smxs.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.smxs.adapter.TextItemAdapter;
import mobi.welvoria.apps.android.shsmy.phone.smxs.model.TaskDetail;
import mobi.welvoria.apps.android.shsmy.phone.smxs.model.TaskReport;
import mobi.welvoria.apps.android.shsmy.phone.smxs.model.TaskSummary;
import mobi.welvoria.apps.android.shsmy.phone.ui.BaseActivity;
import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;
import mobi.welvoria.apps.android.shsmy.phone.views.LoadMoreListener;
import mobi.welvoria.apps.android.shsmy.phone.views.OnRefreshListener;
import mobi.welvoria.apps.android.shsmy.phone.views.PullToRefreshListView;

public class SMXS_ReportDetailActivity extends BaseActivity {
	private ImageView backButton;
	private TextView titleText;
	private LinearLayout imageContainer;
	private TextView timeText;
	private TextView addressText;
	private TextView contentText;
	private PullToRefreshListView listView;
	
	private LinearLayout commentButton;
	
	EditText commentInput;
	
	private TextItemAdapter adapter;
	
	String eventId;
	
	/**
	 * Backing list shared with the adapter; onDataLoaded clears or extends it and passes it back
	 * through setItems.
	 */
	private List<TaskDetail> items = new ArrayList<TaskDetail>();
	
	private final int modeInitial = 100;
	private final int modeLoadMore = 200;
	private final int modeRefresh = 300;
	
	private int pageSize = 10;
	
	/**
	 * Starts at 1 and advances by one after each non-empty batch.
	 */
	int page = 1;
	
	/**
	 * loadPage starts no thread while this is true, and nothing in this class sets it.
	 */
	boolean loading = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		eventId = getIntent().getStringExtra("eventId");
		
		setContentView(R.layout.activity_smxs_report_detail);
		
		backButton = (ImageView) findViewById(R.id.smxs_title_back);
		backButton.setOnClickListener(new ReportDetailCloseListener(this));
		
		titleText = (TextView) findViewById(R.id.smxs_detail_text);
		
		imageContainer = (LinearLayout) findViewById(R.id.image_container);
		timeText = (TextView) findViewById(R.id.address_text);
		addressText = (TextView) findViewById(R.id.smxs_title_bright_text);
		contentText = (TextView) findViewById(R.id.event_date_text);
		listView = (PullToRefreshListView) findViewById(R.id.list_view);
		
		commentButton = (LinearLayout) findViewById(R.id.comment_button);
		commentInput = (EditText) findViewById(R.id.content_input);
		
		//注册留言按钮事件
		commentButton.setOnClickListener(new ReportCommentSubmitListener(this));
		
		commentInput = (EditText) findViewById(R.id.content_input);
		
		adapter = new TextItemAdapter(this, items);
		
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(refreshListener);
		listView.setOnGetNextListener(loadMoreListener);
		
		listView.setRefreshEnabled(true);
		
		adapter.setOnItemClickListener(itemClickListener);
		
		reload();
	}
	/**
	 * Field initializers run before onCreate, so these listeners already exist when onCreate
	 * registers them.
	 */
	private OnRefreshListener refreshListener = new ReportDetailReloadListener(this);
	private LoadMoreListener loadMoreListener = new ReportDetailRefreshListener(this);
	private View.OnClickListener itemClickListener = new ReportDetailNoOpListener(this);
	
	//重新加载数据
	private void reload() {
		// The event and its first page are fetched on separate threads, so their results may
		// arrive in either order.
		loadEvent();
		
		loadPage(modeInitial);
	}
	//加载页码的数据
	void loadPage(int mode) {
		if(!loading) {
			final ReportListHandler handler = new ReportListHandler(this,
					this.getMainLooper());
			ReportListFetchThread thread = new ReportListFetchThread(this, mode, handler);
			thread.start();
		}
		
	}
	//加载当前评论
	void loadEventDetail(String eventId) {
		// Uses the eventId it is given rather than the field, so the caller chooses the event.
		final CommentResetHandler handler = new CommentResetHandler(this
				, this.getMainLooper());
		CommentPostThread thread = new CommentPostThread(this, eventId, handler);
		thread.start();
	}
	//分析数据
	final void onDataLoaded(List<TaskDetail> items, int mode) {
		// Any exception silently stops the remaining steps, leaving the list and flags as far as
		// they got.
		try {
			// Example: an initial load of 10 entries clears the list, adds the 10, moves page from
			// 1 to 2, and enables load more because 10 >= pageSize.
			if (mode == this.modeRefresh || mode == this.modeInitial) { // 刷新
				this.items.clear();
			}
			
			if (items != null && items.size() > 0) {
				this.items.addAll(items);
			}
			
			if (mode == this.modeRefresh || mode == this.modeInitial) {// 刷新
				if (items == null || items.size() == 0) {
					SingleToastUtil.makeToast(this, "没有查询到数据!",
							Toast.LENGTH_LONG).show();
				} else {
					this.page++;
				}
			} else if (mode == this.modeLoadMore) {// 分页
				if (items == null) {
					SingleToastUtil.makeToast(this, "没有查询到数据!",
							Toast.LENGTH_LONG).show();
				} else if (items.size() == 0) {
					SingleToastUtil.makeToast(this, "没有更多数据了!",
							Toast.LENGTH_LONG).show();
				} else {
					this.page++;
				}
			}
			
			// 重新设置列表项
			adapter.setItems(this.items);
			
			listView.setRefreshEnabled(true);
			
			// Refresh judges load more by the whole list, while load more judges it by the last
			// batch: a batch of 4 after 10 entries disables it, since 4 < 10.
			if (mode == this.modeRefresh || mode == this.modeInitial) {// 刷新
				// 是否可以加载更多
				listView.setLoadMoreEnabled(this.items.size() >= this.pageSize);
			} else {
				// 是否可以加载更多
				listView.setLoadMoreEnabled(items != null && items.size() >= this.pageSize);
			}
		} catch (Exception e) {
		}
	}
	//更新详细事件信息
	void showEventDetail(TaskReport entity) {
		// A null entity leaves the header unchanged.
		if(entity != null) {
			titleText.setText(entity.getAddress());
			timeText.setText(entity.getOwner());
			addressText.setText(entity.getRegion());//地区
			contentText.setText(entity.getContent());
			
			//显示图片
			for(TaskSummary commentEntity : entity.getComments()) {
				// Adds one image view per comment, tagged with its task id and given equal weight;
				// the views are appended to whatever the container already holds.
				int imageWidth = this.getResources().getDimensionPixelSize(R.dimen.report_photo_width);
				
				ImageView iv = new ImageView(this);
				iv.setBackgroundResource(R.drawable.button_photo_url0);
				
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imageWidth, LinearLayout.LayoutParams.MATCH_PARENT, 1);
				
				iv.setLayoutParams(layoutParams);
				iv.setTag(commentEntity.getTaskId());
				iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				imageContainer.addView(iv);
			}
		}
	}
	
	//加载单件事件
	private void loadEvent() {
		final ReportDetailHandler handler = new ReportDetailHandler(this,
				this.getMainLooper());
		ReportFetchThread thread = new ReportFetchThread(this, handler);
		thread.start();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
}
