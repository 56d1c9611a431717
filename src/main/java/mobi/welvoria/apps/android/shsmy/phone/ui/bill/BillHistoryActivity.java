/*
 * Shows a paged, pull-to-refresh list of past bills. onCreate first shows any history
 * BillingService has cached, then starts DelayedRefreshTask on a new thread with the cache result.
 * loadHistoryPage starts a worker thread for one mode: 100 refresh, 200 load more, 300 reset.
 * onHistoryLoaded merges a page into historyItems by that mode, advancing pageNo and setting
 * hasMore from pageSize.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.belvalin.eshimin.R;
import com.belvalin.eshimin.utils.LayoutUtil;

import java.util.ArrayList;
import java.util.List;

import mobi.welvoria.adapter.android.shsmy.po.bill.BillHistoryInfo;
import mobi.welvoria.apps.android.shsmy.phone.adapater.bill.BillHistoryAdapter;
import mobi.welvoria.apps.android.shsmy.phone.service.BillingService;
import mobi.welvoria.apps.android.shsmy.phone.tools.AppLogger;
import mobi.welvoria.apps.android.shsmy.phone.ui.BaseActivity;
import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;
import mobi.welvoria.apps.android.shsmy.phone.views.LoadMoreListener;
import mobi.welvoria.apps.android.shsmy.phone.views.OnRefreshListener;
import mobi.welvoria.apps.android.shsmy.phone.views.PullToRefreshListView;
import android.widget.Toast;

public class BillHistoryActivity extends BaseActivity
{
  /**
   * These three values match the literal mode codes that onHistoryLoaded tests.
   */
  private final int modeRefresh = 100;
  private final int modeLoadMore = 200;
  private final int modeReset = 300;
  private BillHistoryAdapter historyAdapter = null;
  private PullToRefreshListView historyList;
  private List<BillHistoryInfo> historyItems = new ArrayList<BillHistoryInfo>();
  int pageSize = 10;
  int pageNo = 1;
  boolean loading = false;
  private OnRefreshListener refreshListener = new BillHistoryRefreshListener(this);
  private LoadMoreListener nextListener = new BillHistoryLoadMoreListener(this);

  /**
   * Starts nothing while loading is true; otherwise the mode goes to the thread, and the handler
   * is bound to the main looper.
   */
  final void loadHistoryPage(int paramInt)
  {
    if (!this.loading)
    {
      new BillHistoryLoadThread(this, paramInt, new BillHistoryHandler(this, getMainLooper())).start();
    }
  }

  /**
   * Refresh and reset empty the list first, and load more appends. pageNo grows by one for each
   * non-empty result. For load more, a null list gives the no-data toast and an empty list the
   * no-more-data toast; a refresh or reset with nothing returned gives the no-data toast. Any
   * exception is swallowed, leaving the list as far as it got.
   */
  final void onHistoryLoaded(List<BillHistoryInfo> paramList, int paramInt)
  {
    try
    {
      if ((paramInt == 300) || (paramInt == 100))
        this.historyItems.clear();
      if ((paramList != null) && (paramList.size() > 0))
        this.historyItems.addAll(paramList);
      if ((paramInt != 100) && (paramInt != 300))
      {
        if (paramInt == 200)
        {
          if (paramList == null)
            SingleToastUtil.makeToast(this, "没有查询到数据!", Toast.LENGTH_LONG).show();
          else if (paramList.size() == 0)
            SingleToastUtil.makeToast(this, "没有更多数据了!", Toast.LENGTH_LONG).show();
          else
            this.pageNo = (1 + this.pageNo);
        }
      }
      else if ((paramList != null) && (paramList.size() != 0))
      {
        this.pageNo = (1 + this.pageNo);
      }
      else
      {
        SingleToastUtil.makeToast(this, "没有查询到数据!", Toast.LENGTH_LONG).show();
      }
      if (this.historyAdapter == null)
      {
        this.historyAdapter = new BillHistoryAdapter(this, this.historyItems);
        this.historyList.setAdapter(this.historyAdapter);
        this.historyList.setOnRefreshListener(this.refreshListener);
        this.historyList.setOnGetNextListener(this.nextListener);
      }
      else
      {
        // When the cache created the adapter, the refresh and next listeners are attached here
        // only on a refresh result, not on reset or load more.
        if (paramInt == 100)
        {
          this.historyList.setOnRefreshListener(this.refreshListener);
          this.historyList.setOnGetNextListener(this.nextListener);
        }
        this.historyAdapter.setHistories(this.historyItems);
      }
      this.historyList.onRefreshComplete(true);
      // For load more, hasMore follows the page just loaded; for refresh or reset it follows the
      // whole list. With pageSize 10, a refresh of 10 items sets it true and moves pageNo from 1
      // to 2, and a following load of 4 items sets it false.
      if ((paramInt != 300) && (paramInt != 100))
        this.historyList.setHasMore((paramList != null) && (paramList.size() >= this.pageSize));
      else
        this.historyList.setHasMore(this.historyItems.size() >= this.pageSize);
    }
    catch (Exception localException)
    {
    }
  }

  /**
   * Shows cached history without paging: hasMore is false and no refresh or next listener is
   * attached. Returns true only when the cache held at least one item.
   */
  private boolean loadCachedHistory()
  {
    boolean result = false;
    List<BillHistoryInfo> cachedBillHistory = BillingService.getInstance().getCachedBillHistory();
    if ((cachedBillHistory != null) && (cachedBillHistory.size() > 0))
    {
      result = true;
      this.historyItems.addAll(cachedBillHistory);
      this.historyAdapter = new BillHistoryAdapter(this, this.historyItems);
      this.historyList.setAdapter(this.historyAdapter);
      this.historyList.setHasMore(false);
      this.historyList.onRefreshComplete(false);
    }
    return result;
  }

  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    AppLogger.log("BillHistoryActivity->onCreate()");
    setContentView(R.layout.bill_history);
    LayoutUtil.setTitleBarColor((RelativeLayout)findViewById(R.id.rl_header));
    ((ImageView)findViewById(R.id.iv_title_left)).setOnClickListener(new FinishClickListener(this));
    this.historyList = ((PullToRefreshListView)findViewById(R.id.lv_history));
    boolean bool1 = loadCachedHistory();
    this.loading = false;
    boolean bool2 = bool1;
    // The cache result is handed to DelayedRefreshTask, which runs on its own thread.
    new Thread(new DelayedRefreshTask(this, bool2)).start();
  }

  protected void onPause()
  {
    super.onPause();
  }

  protected void onResume()
  {
    super.onResume();
  }

}
