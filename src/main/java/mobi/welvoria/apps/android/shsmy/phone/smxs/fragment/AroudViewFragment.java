/*
 * Shows a paged, pull-to-refresh list of task reports found inside a box around the device's
 * position. onCreate reads the location held by CustomApplication, and onCreateView binds the list
 * and adapter and then asks for the first page. Each request runs on an AroundLoadThread. Its
 * result comes back through an AroundDataHandler on the main looper into onDataLoaded, which
 * merges the page into items and moves pageIndex on. The listeners and the loader share pageIndex,
 * loading and the coordinates as package-private fields, so the views must exist before any result
 * arrives.
 */
package mobi.welvoria.apps.android.shsmy.phone.smxs.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.MyLocationData;

import java.util.ArrayList;
import java.util.List;

import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.fragment.BaseFragment;
import mobi.welvoria.apps.android.shsmy.phone.smxs.adapter.ThumbnailItemAdapter;
import mobi.welvoria.apps.android.shsmy.phone.smxs.model.TaskReport;
import mobi.welvoria.apps.android.shsmy.phone.ui.CustomApplication;
import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;
import mobi.welvoria.apps.android.shsmy.phone.views.LoadMoreListener;
import mobi.welvoria.apps.android.shsmy.phone.views.OnRefreshListener;
import mobi.welvoria.apps.android.shsmy.phone.views.PullToRefreshListView;

/**
 * 显示附近任务
 */
public class AroudViewFragment extends BaseFragment {

    private PullToRefreshListView listView;

    private ThumbnailItemAdapter adapter;

    /**
     * Backing list shared with the adapter; refresh and reset clear it, and load-more appends to
     * it.
     */
    private List<TaskReport> items = new ArrayList<TaskReport>();

    /**
     * These codes travel as Message.what, and the data handler matches the same literal values
     * 100, 200 and 300, so both must change together.
     */
    private final int MODE_REFRESH = 100;
    private final int MODE_LOAD_MORE = 200;
    private final int MODE_RESET = 300;

    /**
     * A page shorter than this switches load-more off.
     */
    private int pageSize = 10;
    /**
     * Next page to request, read by the load thread; it starts at 1, goes up by one after each
     * non-empty page and goes back to 1 on pull-to-refresh.
     */
    int pageIndex = 1;

    /**
     * Gate for loadData: the data handler sets it to true when a result arrives, and the refresh
     * and load-more listeners set it to false just before calling loadData, so after the first
     * result only those listener calls start a new load.
     */
    boolean loading = false;

    // 以当前位置为中心的查询范围
    double lngRange = 0.0641455;
    /**
     * Half-widths of the query box in degrees, which the load thread adds to and subtracts from
     * the current coordinates.
     */
    double latRange = 0.057424;

    double latitude;  		// 纬度
    double longitude;		// 经度
    private MyLocationData locationData;
    private LocationClient locationClient;

    private CustomApplication app;

    /**
     * Set only in initApp, from the location the application holds at that moment.
     */
    private boolean located = false; // 是否成功获取到本地位置

    /**
     * Starts location updates and takes the application's current fix at once; if there is none
     * yet, latitude and longitude keep their default of 0 and located stays false, so loadData
     * starts no query.
     */
    private void initApp() {
        //定位服务初始化
        app = CustomApplication.getInstance();
        app.startLocation();
        locationData = app.locationData;
        if (locationData != null) {
            latitude = locationData.latitude;
            longitude = locationData.longitude;
            located = true;
        }
    }

    private boolean locateHintShown = false;

    /**
     * 按指定模式（刷新、加载更多、重置）在后台线程加载附近数据
     *
     * @param mode
     */
    final void loadData(int mode) {
        // A request made while loading is true is dropped, not queued.
        if (!loading) {
            if (!located) {
                // Without a fix no thread is started and only a hint toast is shown.
                SingleToastUtil.makeToast(getActivity(), "尚未完成定位，请稍后......!", Toast.LENGTH_LONG).show();
                locateHintShown = true;
            } else {
                // The handler is bound to the main looper so that onDataLoaded, which touches the
                // adapter and list view, runs on the UI thread; each request gets a new handler
                // and thread.
                AroundDataHandler mHandler = new AroundDataHandler(this, getActivity().getMainLooper());
                AroundLoadThread loadThread = new AroundLoadThread(this, mode, mHandler);
                loadThread.start();
            }
        }
    }

    /**
     * Merges one page into items and updates the paging state. Example: a refresh returning 10
     * reports clears items, adds 10, moves pageIndex from 1 to 2 and keeps hasMore on because 10
     * is not below pageSize; a following load-more returning 4 makes items 14 and pageIndex 3, and
     * switches hasMore off.
     */
    final void onDataLoaded(List<TaskReport> tasks, int code) {
        int result = code;

        try {
            if (result == MODE_RESET || result == MODE_REFRESH) {
                items.clear();
            }

            if (tasks != null && tasks.size() > 0) {
                items.addAll(tasks);
            }

            // A null or empty first page leaves pageIndex unchanged, so the next request asks for
            // the same page.
            if (result == MODE_REFRESH || result == MODE_RESET) {
                if (tasks == null || tasks.size() == 0) {
                    SingleToastUtil.makeToast(getActivity(), "没有查询到数据!", Toast.LENGTH_LONG).show();
                } else {
                    pageIndex++;
                }
            } else if (result == MODE_LOAD_MORE) {
                // For load-more, null and an empty list get different hints, and only a non-empty
                // page advances pageIndex.
                if (tasks == null) {
                    SingleToastUtil.makeToast(getActivity(), "没有查询到数据!", Toast.LENGTH_LONG).show();
                } else if (tasks.size() == 0) {
                    SingleToastUtil.makeToast(getActivity(), "没有更多数据了!", Toast.LENGTH_LONG).show();
                } else {
                    pageIndex++;
                }
            }

            adapter.setItems(items);
            // Reached on the null and empty paths too, so the list's loading state is ended either
            // way.
            listView.setLoadComplete(true);

            if (result == MODE_REFRESH || result == MODE_RESET) {
                     /*
                     * 每次加载完数据后根据返回的数据长度来设置下次加载是否还有更多数据
					 */
                listView.setHasMore(items.size() < pageSize ? false : true);
            } else {
                // Load-more judges by the new page alone, not by the whole list; a null page
                // switches further loading off.
                listView.setHasMore(tasks == null || tasks.size() < pageSize ? false : true);
            }
        } catch (Exception ex) {
            // A failure while merging still ends the list's loading state and switches load-more
            // off.
            Log.e("AroudViewFragment", "onDataLoaded failed", ex);
            listView.setLoadComplete(true);
            listView.setHasMore(false);
        }
    }

    private void loadFirstPage() {
        loadData(MODE_REFRESH);
    }

    /**
     * 下拉刷新
     */
    private OnRefreshListener refreshListener = new AroundRefreshListener(this);

    /**
     * 加载更多监听器
     */
    private LoadMoreListener loadMoreListener = new AroundLoadMoreListener(this);

    /**
     * 点击事件监听器，点击后打开报告详情
     */
    private View.OnClickListener itemClickListener = new AroundItemClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //定位服务初始化
        initApp();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list view and adapter are set up before loadFirstPage because the result handler
        // uses both.
        View view = inflater.inflate(R.layout.fragment_results, container, false);

        listView = (PullToRefreshListView) view.findViewById(R.id.listView);

        app = CustomApplication.getInstance();

        adapter = new ThumbnailItemAdapter(getActivity(), items);

        listView.setAdapter(adapter);

        listView.setOnRefreshListener(refreshListener);

        listView.setOnGetNextListener(loadMoreListener);

        listView.setLoadComplete(true);

        adapter.setOnItemClickListener(itemClickListener);

        // The first request uses MODE_REFRESH with pageIndex at its current value, which is 1 for
        // a new fragment.
        loadFirstPage();

        return view;
    }

    @Override
    public void onDestroy() {
        // The client is stopped only if one was assigned, so destruction goes ahead when none was.
        if (locationClient != null)
            locationClient.stop();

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
}
