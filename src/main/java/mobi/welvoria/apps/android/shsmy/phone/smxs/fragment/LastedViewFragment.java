/*
 * Shows a paged, pull-to-refresh list of the latest task reports. onCreateView binds the list and
 * adapter and then asks for page one. Each request spawns a LastedLoadThread whose result returns
 * through a LastedDataHandler on the main looper into onDataLoaded. There items are replaced or
 * appended, pageIndex advances and the list's has-more state is set. The listener classes drive
 * refresh and load-more by writing the shared pageIndex and loading fields.
 */
package mobi.welvoria.apps.android.shsmy.phone.smxs.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.fragment.BaseFragment;
import mobi.welvoria.apps.android.shsmy.phone.smxs.adapter.ThumbnailItemAdapter;
import mobi.welvoria.apps.android.shsmy.phone.smxs.model.TaskReport;
import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;
import mobi.welvoria.apps.android.shsmy.phone.views.LoadMoreListener;
import mobi.welvoria.apps.android.shsmy.phone.views.OnRefreshListener;
import mobi.welvoria.apps.android.shsmy.phone.views.PullToRefreshListView;

/**
 * 显示最新任务
 */
public class LastedViewFragment extends BaseFragment {

    private PullToRefreshListView listView;

    private ThumbnailItemAdapter adapter;

    /**
     * Same list object the adapter was built with; refresh and reset clear it in place.
     */
    private List<TaskReport> items = new ArrayList<TaskReport>();

    /**
     * Matched by literal value in LastedDataHandler, so keep both in step.
     */
    private final int MODE_REFRESH = 100;
    private final int MODE_LOAD_MORE = 200;
    private final int MODE_RESET = 300;

    private int pageSize = 10;
    /**
     * Read by the load thread; it is incremented after each non-empty page and reset to 1 by the
     * refresh listener.
     */
    int pageIndex = 1;

    /**
     * Set to true by the data handler on each result and cleared only by the listeners, so a plain
     * loadData call after the first result does nothing.
     */
    boolean loading = false;

    private void loadFirstPage() {
        loadData(MODE_REFRESH);
    }

    final void loadData(int mode) {
        // Unlike the nearby list, no location is needed, so the only gate is loading.
        if (!loading) {
            // Bound to the main looper so that the merge and view updates run on the UI thread.
            LastedDataHandler mHandler = new LastedDataHandler(this, getActivity().getMainLooper());
            LastedLoadThread loadThread = new LastedLoadThread(this, mode, mHandler);
            loadThread.start();
        }
    }

    /**
     * Example: a refresh returning 7 reports empties items, adds 7, moves pageIndex from 1 to 2
     * and switches hasMore off because 7 is below pageSize 10; a refresh returning null leaves
     * pageIndex unchanged and shows the no-data hint.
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

            if (result == MODE_REFRESH || result == MODE_RESET) {
                if (tasks == null || tasks.size() == 0) {
                    SingleToastUtil.makeToast(getActivity(), "没有查询到数据!", Toast.LENGTH_LONG).show();
                } else {
                    pageIndex++;
                }
            } else if (result == MODE_LOAD_MORE) {
                // A null load-more page means the query gave nothing back, while an empty one
                // means the pages ran out.
                if (tasks == null) {
                    SingleToastUtil.makeToast(getActivity(), "没有查询到数据!", Toast.LENGTH_LONG).show();
                } else if (tasks.size() == 0) {
                    SingleToastUtil.makeToast(getActivity(), "没有更多数据了!", Toast.LENGTH_LONG).show();
                } else {
                    pageIndex++;
                }
            }

            adapter.setItems(items);
            // Ends the list's loading state on every normal path, including empty and null pages.
            listView.setLoadComplete(true);

            if (result == MODE_REFRESH || result == MODE_RESET) {
                     /*
                     * 每次加载完数据后根据返回的数据长度来设置下次加载是否还有更多数据
					 */
                listView.setHasMore(items.size() < pageSize ? false : true);
            } else {
                // Here only the size of the new page counts, so a full page of 10 keeps load-more
                // on.
                listView.setHasMore(tasks == null || tasks.size() < pageSize ? false : true);
            }
        } catch (Exception ex) {
            // On failure the loading state is ended and load-more is switched off.
            Log.e("LastedViewFragment", "onDataLoaded failed", ex);
            listView.setLoadComplete(true);
            listView.setHasMore(false);
        }
    }

    /**
     * 下拉刷新
     */
    private OnRefreshListener refreshListener = new LastedRefreshListener(this);

    /**
     * 加载更多监听器
     */
    private LoadMoreListener loadMoreListener = new LastedLoadMoreListener(this);

    /**
     * 点击事件监听器，点击后打开报告详情
     */
    private View.OnClickListener itemClickListener = new LastedItemClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_results, container, false);

        // The adapter and listeners must be in place before loadFirstPage, because a result may
        // arrive on the main looper once this method returns.
        listView = (PullToRefreshListView) view.findViewById(R.id.listView);

        adapter = new ThumbnailItemAdapter(getActivity(), items);

        listView.setAdapter(adapter);

        listView.setOnRefreshListener(refreshListener);

        listView.setOnGetNextListener(loadMoreListener);

        listView.setLoadComplete(true);

        adapter.setOnItemClickListener(itemClickListener);

        // The first load uses MODE_REFRESH, which clears items before adding the page.
        loadFirstPage();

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
}
