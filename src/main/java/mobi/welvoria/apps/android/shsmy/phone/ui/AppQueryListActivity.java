/*
 * Shows a paged list of app search results, with a "load more" footer under the list. onCreate
 * copies the "queryStr" extra into the input and clicks the search button in code, so the first
 * query takes the same path as a user tap. onScroll records the last visible row, and
 * onScrollStateChanged uses it. When more results remain, dragging near the end shows the footer,
 * and stopping with the footer in view calls search(). search() starts a background thread for the
 * next page. The paging state and views are package-visible, so the helper classes in this package
 * that receive this activity can reach them.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.adapater.AppInfoAdapter;

/**
 * 应用市场更多应用查询列表
 *
 */
public class AppQueryListActivity extends BaseFragmentActivity implements
        OnScrollListener {

    ListView appListView;

    EditText queryInput;

    LinearLayout footerLayout;

    private TextView searchText;

    private ImageView clearButton;

    private ImageView backButton;

    // 默认第一页
    int pageIndex = 1;

    private final int pageSize = 20;

    private final int threshold = 30;

    /**
     * Holds -1 while no total is known. With -1, the test totalCount > adapter.getCount() in
     * onScrollStateChanged is false, so no paging can start.
     */
    int totalCount = -1;

    /**
     * Also gates paging: a next page is only fetched while totalCount is above this value.
     * loadPage(1, ...) resets it to 0.
     */
    int requestedPage = -1;

    AppInfoAdapter adapter = null;

    LinearLayout progressLayout;

    Handler uiHandler = new AppQueryHandler(this);

    private OnClickListener backClickListener = new ClearAndFinishListener(this);

    private OnClickListener clearClickListener = new ClearSearchListener(this);

    private OnClickListener searchClickListener = new SearchClickListener(this);

    OnClickListener itemClickListener = new AppQueryItemClickListener(this);

    /**
     * While true, search() ignores further calls, so one scroll gesture cannot start two page
     * loads.
     */
    boolean loading = false;

    /**
     * Position of the last row on screen, counting the footer. It is updated on every onScroll and
     * read when the scroll state changes.
     */
    private int lastVisibleItem = 0;

    public AppQueryListActivity() {
        super();
    }

    /**
     * 发起查询
     */
    private void search() {
        // This guard is the only check against overlapping requests. Nothing in this class sets
        // the flag back to false.
        if (!loading) {
            loading = true;
            progressLayout.setVisibility(View.VISIBLE);
            // The keyword is read at call time, so any edit to the input since the last search
            // changes the query for the next page.
            String keyword = queryInput.getText().toString();
            new AppQueryNextPageThread(this, keyword).start();
        }
    }

    /**
     * 加载集合
     *
     * @param index
     * @param keyword
     */
    final void loadPage(int index, String keyword) {
        // A first-page load sets requestedPage back to 0, so the totalCount > requestedPage test
        // in onScrollStateChanged passes again after a refresh.
        if (index == 1) {
            requestedPage = 0;
        }
        progressLayout.setVisibility(View.VISIBLE);
        new AppQueryFirstPageThread(this, index, keyword).start();
    }

    /**
     * 打开应用内容页
     *
     * @param id
     */
    final void openAppContent(String id) {
        Intent intent = new Intent(this, ActivityAppContent.class);
        intent.putExtra("appId", id);
        // Request code 10 is the one onActivityResult checks, so results from other launches are
        // ignored there.
        startActivityForResult(intent, 10);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 10) {
                // A true "action" extra means the content page wants the list reloaded. Without
                // it, the current results stay as they are.
                boolean refrush = data.getBooleanExtra("action",
                        false);
                if (refrush) {
                    String keyword = queryInput.getText().toString();
                    // Resets to page 1 and reloads using whatever keyword is in the input now.
                    pageIndex = 1;
                    loadPage(pageIndex, keyword);

                    Intent fowardIntent = new Intent();
                    fowardIntent.putExtra("action", refrush);
                    // Passes the same flag on to this activity's own caller, so the screen that
                    // opened the search can refresh too.
                    setResult(RESULT_OK, fowardIntent);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_app_query);

        progressLayout = (LinearLayout) findViewById(R.id.progress_wrap);

        backButton = (ImageView) findViewById(R.id.btn_query_back);
        queryInput = (EditText) findViewById(R.id.query_button);
        clearButton = (ImageView) findViewById(R.id.btn_clear);
        searchText = (TextView) findViewById(R.id.btn_search);

        appListView = (ListView) findViewById(R.id.listview_appquery);
        LayoutInflater inflater = LayoutInflater.from(this);
        // The footer is inflated with a null parent and then attached to the list as a footer
        // view.
        View footerView = inflater.inflate(R.layout.load_more, null);
        footerLayout = (LinearLayout) footerView
                .findViewById(R.id.load_more_wrap);

        // On older Android versions a footer must be added before setAdapter. The footer takes
        // list position adapter.getCount(), one past the last data row.
        appListView.addFooterView(footerView);
        appListView.setOnScrollListener(this);

        backButton.setOnClickListener(backClickListener);
        clearButton.setOnClickListener(clearClickListener);
        searchText.setOnClickListener(searchClickListener);

        Intent startIntent = getIntent();
        String startKeyWord = startIntent.getStringExtra("queryStr");
        queryInput.setText(startKeyWord);
        // Fires the search click listener exactly as a tap would, so the keyword from the intent
        // is searched at once.
        searchText.performClick();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Example: firstVisibleItem 5 and visibleItemCount 10 give 5 + 10 - 1 = 14.
        lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 还有未加载的数据时，拖动到底部显示加载条，停止滚动后加载下一页
        if (adapter != null && totalCount > adapter.getCount()
                && totalCount > requestedPage) {
            if (scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                // With 20 loaded rows (indices 0 to 19), the footer is shown once lastVisibleItem
                // reaches 18, the second-to-last data row.
                if (lastVisibleItem >= adapter.getCount() - 2) {
                    if (footerLayout.getVisibility() == View.GONE)
                        footerLayout.setVisibility(View.VISIBLE);
                }
            } else if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
                // With 20 rows, this needs lastVisibleItem of 20, the footer's own position. The
                // next page loads only if an earlier drag had already made the footer visible.
                if (lastVisibleItem >= adapter.getCount()) {
                    if (footerLayout.getVisibility() == View.VISIBLE) {
                        search();
                    }
                }
            }
        }
    }

}
