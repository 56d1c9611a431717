/*
 * List screen that fills a list on background loader threads and adds pull-to-refresh and
 * load-more, driven by scroll state. onCreateView inflates the list, wraps it with a header row
 * and a footer row, and starts the initial load. onScroll records the first and last visible rows.
 * onScrollStateChanged uses them: a drag near either end reveals the footer or header, and when
 * the list settles idle with one of them shown, it calls loadMore or refresh. The loadingMore and
 * refreshing flags block a second request; this class only ever sets them to true.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import mobi.welvoria.apps.android.shsmy.phone.adapater.PublishAdapter;
import mobi.welvoria.apps.android.shsmy.phone.service.NewsService;
import mobi.welvoria.apps.android.shsmy.phone.R;

public class ShPublishFragment extends BaseFragment implements AbsListView.OnScrollListener {

    ListView listView;
    LinearLayout footerView;
    LinearLayout headerView;

    PublishAdapter adapter;

    final Handler handler = new PublishMessageHandler(this);

    boolean loadingMore = false;
    boolean refreshing = false;

    View.OnClickListener clickListener = new PublishClickListener(this);

    /**
     * Row positions from the latest onScroll call. The -1 start means the firstVisibleItem == 0
     * checks cannot pass before the first callback arrives.
     */
    private int firstVisibleItem = -1;
    private int lastVisibleItem = 0;

    private void loadInitial() {
        new PublishInitialLoader(this).start();
    }

    /**
     * Starts a page load for the given timestamp on its own thread. Unlike loadMore and refresh,
     * it has no in-flight guard, so repeated calls start parallel loads.
     */
    final void loadPage(long timestamp) {
        new PublishPageLoader(this, timestamp).start();
    }

    /**
     * Continues from the last id and last time that NewsService holds, read on the calling thread
     * before the loader starts. It does nothing while loadingMore is true.
     */
    private void loadMore() {
        if (!loadingMore) {
            loadingMore = true;
            long lastId = NewsService.getInstance().getSsdtLastId();
            long lastTime = NewsService.getInstance().getSsdtLastTime();
            new PublishMoreLoader(this, lastId, lastTime).start();
        }
    }

    /**
     * Starts a list reload only when none is marked as running; later calls are ignored until
     * refreshing is reset to false.
     */
    private void refresh() {
        if (!refreshing) {
            refreshing = true;
            new PublishListLoader(this).start();
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.shdynamic_shpublish, container,
                false);

        listView = (ListView) view.findViewById(R.id.lstv_news);

        // The header becomes list row 0 and the footer the last row, so firstVisibleItem == 0
        // means the header row is on screen. Their inner layouts are kept so their visibility can
        // be toggled while scrolling.
        View hv = inflater.inflate(
                R.layout.list_header, null, false);
        headerView = (LinearLayout) hv.findViewById(R.id.ll_header);
        listView.addHeaderView(hv);

        View ll = inflater.inflate(
                R.layout.list_footer, null, false);
        footerView = (LinearLayout) ll.findViewById(R.id.ll_footer);
        listView.addFooterView(ll);

        listView.setOnScrollListener(this);

        // The load starts from onCreateView, so it runs again each time the view is recreated.
        loadInitial();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onScroll(AbsListView listView, int i, int j2, int k2) {
        this.firstVisibleItem = i;
        // Position of the last visible row, with the header counted: first row 5 with 4 rows
        // visible gives 5 + 4 - 1 = 8.
        this.lastVisibleItem = i + j2 - 1;
    }

    @Override
    public void onScrollStateChanged(AbsListView listView, int i) {

        // There is no reaction before an adapter is set, because the end checks need
        // adapter.getCount().
        if (adapter == null) {
            return;
        }
        // During a drag, the footer is revealed once the last visible row is within two of the
        // item count, for example row 18 or beyond with 20 items. Otherwise the header is revealed
        // when the top row is visible.
        if (i == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
            if (lastVisibleItem >= adapter.getCount() - 2) {
                if (footerView.getVisibility() == View.GONE) {
                    footerView.setVisibility(View.VISIBLE);
                }
            } else if (firstVisibleItem == 0) {
                if (headerView.getVisibility() == View.GONE) {
                    headerView.setVisibility(View.VISIBLE);
                }
            }
        } else if (i == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // The rows are the header, then the adapter items, then the footer. With 20 items, the
            // footer is row 21, so lastVisibleItem > 20 holds only while the footer is on screen;
            // a revealed footer then loads more. At the top, a revealed header starts refresh
            // instead.
            if (lastVisibleItem > adapter.getCount()) {
                if (footerView.getVisibility() == View.VISIBLE) {
                    loadMore();
                }
            } else if (firstVisibleItem == 0) {
                if (headerView.getVisibility() == View.VISIBLE) {
                    refresh();
                }
            }
        }
    }

}
