/*
 * Shows the user's payment bills in a pull-to-refresh list. On creation it fills the list from the
 * billing service's cache and then starts a delayed refresh task on a new thread. Each page load
 * runs on a background thread whose handler posts back to the main looper and then to
 * onBillsLoaded. That method merges the page into the shared bills list and advances pageIndex. A
 * scan result arriving in onActivityResult is looked up by its code. Successful returns from the
 * account, subscribe and item screens call reloadBills, which restarts paging from page one.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvalin.eshimin.utils.LayoutUtil;

import java.util.ArrayList;
import java.util.List;

import mobi.welvoria.adapter.android.shsmy.po.bill.BillInfo;
import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.adapater.bill.BillListAdapter;
import mobi.welvoria.apps.android.shsmy.phone.service.BillingService;
import mobi.welvoria.apps.android.shsmy.phone.tools.AppLogger;
import mobi.welvoria.apps.android.shsmy.phone.ui.BaseActivity;
import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;
import mobi.welvoria.apps.android.shsmy.phone.views.OnRefreshListener;
import mobi.welvoria.apps.android.shsmy.phone.views.PullToRefreshListView;
import android.widget.Toast;

/**缴费-缴费账单列表界面**/
public class BillListActivity extends BaseActivity {

	private TextView titleText;
	private PullToRefreshListView listView;
	/**
	 * Despite its name this holds the list footer layout, not a data adapter; it only receives the
	 * footer click listener.
	 */
	private LinearLayout adapter;
	
	/**
	 * Created either by loadCachedBills or by the first onBillsLoaded call; onBillsLoaded uses
	 * null here to decide whether to create it and attach the item and refresh listeners.
	 */
	private BillListAdapter adapter2 = null;	//账单列表数据适配器
	/**
	 * The adapter is built on this same list, so results that replace or extend it are pushed back
	 * with setItems.
	 */
	private List<BillInfo> bills = new ArrayList<BillInfo>();
	
	/**
	 * MODE_RESET comes from reloadBills; RESET and REFRESH replace the list with the new page, and
	 * any other mode appends to it.
	 */
	private final int MODE_REFRESH = 100;	
	private final int MODE_APPEND = 200;	
	private final int MODE_RESET = 300;	
	/**
	 * Request codes matched in onActivityResult to choose what to do with each returning screen.
	 */
	private final int REQ_ACCOUNT = 1000;
	private final int REQ_SUBSCRIBE = 2000;
	private final int REQ_ITEM = 3000;
	private final int REQ_SCAN = 1031;
	
	/**
	 * Load-more is enabled only when a count reaches this value: after a reset with 20 bills, 20 <
	 * 10000000, so load-more stays off.
	 */
	int totalCount = 10000000;
	/**
	 * Next page number; reloadBills sets it back to 1, and only a non-empty page advances it.
	 */
	int pageIndex = 1;
	
	/**初始化时候加载数据**/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppLogger.log("BillListActivity->onCreate()");
		
		setContentView(R.layout.activity_bill_list);
		
		LayoutUtil.setTitleBarColor((RelativeLayout)findViewById(R.id.layout_title));
		
		// Removing the extra means later checks of this intent no longer find it.
		if(getIntent().getStringExtra("scheme") != null){
			getIntent().getStringExtra("scheme");
			getIntent().removeExtra("scheme");
		}
	
		titleText = (TextView)findViewById(R.id.textTitle_Bill);		
		listView = (PullToRefreshListView)findViewById(R.id.listView_Bill);
		adapter = (LinearLayout)findViewById(R.id.listFooter_Bill);
		
		ImageView btnClose = (ImageView)findViewById(R.id.btnTitle_Bill);
		btnClose.setOnClickListener(new BillListCloseListener(this));
		
		titleText.setOnClickListener(titleClickListener);
		adapter.setOnClickListener(footerClickListener);

		//得到缓存的储值缴费账户列表
		boolean hasData = loadCachedBills();
		
		//进入页面时自动刷新数据
		loading = false;
		
		// The task is told whether cached bills were already shown, and it runs off the main
		// thread.
		new Thread(new DelayedListRefreshTask(this, hasData)).start();
	}
	

	@Override
	protected void onPause() {		
		super.onPause();
	}
	

	@Override
	protected void onResume() {		
		super.onResume();
	}
	

	/**重新加载缴费账户数据**/
	final void reloadBills(){
		// Clearing the list and rewinding to page 1 before a MODE_RESET load makes the next result
		// replace the list instead of appending to it.
		bills.clear();
		pageIndex=1;
		loading = false;	
		
		loadPage(MODE_RESET);
	}
	

	/**加载缴费账户页面数据**/
	void loadPage(int mode){
		// No thread starts while loading is true; this method never sets the flag itself.
		if(!loading){
			// The handler is bound to the main looper so that the loaded results can update views.
			BillListHandler handler = new BillListHandler(this, this.getMainLooper());
			BillListLoadThread mbt = new BillListLoadThread(this, mode, handler);
			mbt.start();
		}
	}
	
	/**更多事件单击事件**/
	private View.OnClickListener titleClickListener = new ScanCodeClickListener(this);
	
	/**点击订阅缴费单击事件**/
	private View.OnClickListener footerClickListener = new SubscribeClickListener(this);
	
	/**
	 * Read by loadPage and cleared in onCreate and in reloadBills.
	 */
	boolean loading = false;
	
	/**刷新事件监听**/
	private OnRefreshListener refreshListener = new BillListRefreshListener(this);
	
	/**扫一扫查询缴费账单之二维码**/
	private void queryByScan(String code){				
		// The scanned code is looked up on a background thread, and the answer comes back through
		// a main-looper handler.
		BillConfirmHandler handler = new BillConfirmHandler(this, this.getMainLooper());			
		BillMapFetchThread thread = new BillMapFetchThread(this, code, handler);
		thread.start();		
	}
	
	/**账单数据加载完成初始化**/
	final void onBillsLoaded(List<BillInfo> list, int mode){
		// On reset or refresh, a non-empty page replaces the whole list and advances pageIndex. A
		// null or empty page shows a toast and keeps the old list.
		if(mode == MODE_RESET || mode == MODE_REFRESH){
			if(list != null && list.size() > 0){
				bills.clear();
				bills.addAll(list);
				pageIndex++;
				
			}else if(list != null && list.size() != 0){
				pageIndex++;
				
			}else{
				SingleToastUtil.makeToast(this, "没有查询到账单数据!", Toast.LENGTH_LONG).show();
			}
			
		}else{
			// On append, a non-empty page is added and advances pageIndex. A null page and an
			// empty page each show their own toast and leave pageIndex unchanged.
			if(list != null && list.size() > 0){
				bills.addAll(list);	
				pageIndex++;
				
			}else if(list == null){
				SingleToastUtil.makeToast(this, "没有查询到账单数据!", Toast.LENGTH_LONG).show();
			
			}else if(list.size() == 0){
				SingleToastUtil.makeToast(this, "没有更多数据了!", Toast.LENGTH_LONG).show();
				
			}else{
				pageIndex++;
			}
		}
		
		// When the cache has already created the adapter, the listeners are attached only on a
		// MODE_REFRESH result.
		if(adapter2 == null){
			adapter2 = new BillListAdapter(this, bills);
			listView.setAdapter(adapter2);
			
			adapter2.setItemClickListener(itemClickListener);
			adapter2.setItemLongClickListener(itemLongClickListener);		
			listView.setOnRefreshListener(refreshListener);
			
		}else{
			if(mode==MODE_REFRESH){
				adapter2.setItemClickListener(itemClickListener);
				adapter2.setItemLongClickListener(itemLongClickListener);		
				listView.setOnRefreshListener(refreshListener);		
			}
			adapter2.setItems(bills);
		}
		
		// Refresh is turned back on here because loadCachedBills turned it off.
		listView.setRefreshEnabled(true);	
		if(mode == MODE_RESET || mode == MODE_REFRESH){
			listView.setLoadMoreEnabled((bills.size()<totalCount ? false : true));
			
		}else{
			// In append mode the comparison uses only the new page's size, and a null page leaves
			// load-more off.
			listView.setLoadMoreEnabled(list == null || list.size() < totalCount ? false : true);
		}		
	}	
	
	/**缴费账单项单击事件监听**/
	private View.OnClickListener itemClickListener = new BillItemClickListener(this);
	
	/**账单项长按事件**/
	private View.OnClickListener itemLongClickListener = new UnsubscribeClickListener(this);
	
	/**初始化详情信息**/
	void loadDetail(BillInfo info){
		// The detail is fetched on a background thread and handled on the main looper.
		RefundResultHandler handler = new RefundResultHandler(this, this.getMainLooper());
		BillConfirmInfoThread thread = new BillConfirmInfoThread(this, info, handler);
		thread.start();
	}
	
	/**加载缓存的缴费账户信息**/
	private boolean loadCachedBills(){
		boolean hasBills = false;
		// Only a non-empty cache creates the adapter. Refresh and load-more both stay disabled
		// until onBillsLoaded turns refresh on again.
		List<BillInfo> list = BillingService.getInstance().getCachedBillList();
		if(list != null && list.size() > 0){
			hasBills = true;
			bills.addAll(list);
			
			adapter2 = new BillListAdapter(this, bills);
			listView.setAdapter(adapter2);
			listView.setLoadMoreEnabled(false);
			listView.setRefreshEnabled(false);
		}
		
		return hasBills;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// The scanned text is read from the "SCAN_RESULT" extra; a null value starts no lookup.
		if(resultCode == RESULT_OK && requestCode == REQ_SCAN){
			String contents = intent.getStringExtra("SCAN_RESULT");
			
		    if (contents != null) {
		    	queryByScan(contents);
	        }
			
		}else if(resultCode == RESULT_OK && requestCode == REQ_ACCOUNT){
			// A result with no data intent just reloads. Otherwise the "go" extra picks the next
			// screen and passes on account, companyId and type.
			if(intent == null){
				reloadBills();
				
			}else{
				String account = intent.getStringExtra("account");
				String companyId = intent.getStringExtra("companyId");
				String type = intent.getStringExtra("type");
				String go = intent.getStringExtra("go");
				
				// The value is compared without regard to case; any value other than these two
				// starts nothing.
				if(go.equalsIgnoreCase("goSubcribe")){
					Intent intent2 = new Intent(this, BillSubscribeActivity.class);
					
					intent2.putExtra("account", account);
					intent2.putExtra("companyId", companyId);
					intent2.putExtra("type", type);
					this.startActivityForResult(intent2, REQ_SUBSCRIBE);
					
				}else if(go.equalsIgnoreCase("goNext")){
					Intent intent2 = new Intent(this, BillItemActivity.class);
					
					intent2.putExtra("account", account);
					intent2.putExtra("companyId", companyId);
					intent2.putExtra("type", type);
					this.startActivityForResult(intent2, REQ_ITEM);
				}
			}
			
		}else if(resultCode == RESULT_OK && requestCode == REQ_SUBSCRIBE){
			// A successful subscribe or item screen reloads the list from page 1.
			reloadBills();
			
		}else if(resultCode == RESULT_OK && requestCode == REQ_ITEM){
			reloadBills();
		}
		
		// Every result, handled or not, is still passed to the superclass.
		super.onActivityResult(requestCode, resultCode, intent);
	}
}
