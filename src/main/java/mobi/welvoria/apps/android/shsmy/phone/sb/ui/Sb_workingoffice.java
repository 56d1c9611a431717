/*
 * Lists the offices where a given item can be handled. onCreate resets the shared selection, reads
 * the location and binds the views. It then shows a progress dialog, starts OfficeListLoader on a
 * new thread and binds the listeners. OfficeHandler receives the loader's outcome, and
 * setupAdapter builds the list from the parallel lists the loader fills. The three tab areas each
 * get a separate listener, with the first tab starting white and the others gray. When a screen
 * started with code 1001 returns RESULT_OK, this one also returns RESULT_OK and finishes.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.ui;

import mobi.welvoria.apps.android.shsmy.phone.R;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import mobi.welvoria.apps.android.shsmy.phone.sb.utils.WorkingOfficeAdapter;
import mobi.welvoria.apps.android.shsmy.phone.ui.BaseActivity;

// 办事地点列表界面
public class Sb_workingoffice extends BaseActivity {
    /**
     * Static, so it is shared by every instance and read by the adapter setup; onCreate resets it
     * to 0 so each new screen starts on the first row.
     */
    public static int selectedIndex = 0;
    Double longitude, latitude;
    // 返回按钮
    private ImageView backButton;
    private Button actionButton;
    // 列表
    ListView listView;
    // 列表adapter
    WorkingOfficeAdapter adapter;
    // 第一个区域,第二个区域,第三个区域
    RelativeLayout layoutFirst, layoutSecond, layoutThird;
    // 第一个区域下标,第二个区域下标,第三个区域下标
    TextView textFirst, textSecond, textThird;
    // 上下文
    Context context;
    ProgressDialog progressDialog;
    // 事项类型和事项名称
    String affairsType;
    private String affairsName;
    // 列表数据
    ArrayList<String> organCodes, organNames, extraInfos, openTimes, orderTags, distances, telephones, addresses, longitudes, latitudes, isAcceptedList, organRegions;
    private final String organPath = "rest/ebs/affairsmgmt/organ/";
    int requestCode = 1000;
    Handler handler = new OfficeHandler(this);
    private Runnable loadRunnable = new OfficeListLoader(this);

    /**
     * 读取位置信息
     */
    private void readLocation() {
        // Missing extras default to 0.0, so both fields are non-null after this even without a
        // location fix.
        longitude = getIntent().getDoubleExtra("longitude", 0.0);
        latitude = getIntent().getDoubleExtra("latitude", 0.0);
    }

    /**
     * 绑定监听器
     */
    private void bindClickListeners() {
        backButton.setOnClickListener(new FinishClickListener(this));
        layoutFirst.setOnClickListener(new TabClickListener(this));
        layoutSecond.setOnClickListener(new OfficeTab2000Listener(this));
        layoutThird.setOnClickListener(new OfficeTab5000Listener(this));
    }

    /**
     * 读取数据
     */
    final void loadData() {
        // Extras are read before the thread starts so the loader sees affairsType; context must
        // already be set because the dialog is built from it.
        affairsType = getIntent().getStringExtra("affairstype");
        affairsName = getIntent().getStringExtra("affairsname");
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("加载中...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        // Loading runs in parallel with the rest of onCreate, so the tab and back listeners are
        // bound after the worker has started.
        new Thread(loadRunnable).start();
    }

    /**
     * 绑定按钮点击事件
     */
    final void bindButtonClick() {
        actionButton.setOnClickListener(new UnopenedFeatureListener(this));
    }

    /**
     * 设置adapter
     */
    final void setupAdapter() {
        // Passes the lists OfficeListLoader filled. Call this only after the lists
        // are assigned.
        adapter = new WorkingOfficeAdapter(this, organCodes, organNames, extraInfos,
                openTimes, orderTags, distances, telephones, addresses, longitudes, latitudes);
        // 设置当前选中索引
        adapter.setSelectedIndex(selectedIndex);
        // The highlighted row comes from the static selectedIndex, which is 0 after onCreate, so a
        // rebuild keeps whatever row it holds at that moment.
        listView.setAdapter(adapter);
    }

    /**
     * 绑定界面控件
     */
    private void bindViews() {
        backButton = (ImageView) findViewById(R.id.imagebutton_back);
        actionButton = (Button) findViewById(R.id.button_collect);
        actionButton.setBackgroundResource(R.drawable.button_default);
        listView = (ListView) findViewById(R.id.expandableListView_collect);
        layoutFirst = (RelativeLayout) findViewById(R.id.delegate_area_first);
        layoutSecond = (RelativeLayout) findViewById(R.id.delegate_area_second);
        layoutThird = (RelativeLayout) findViewById(R.id.delegate_area_third);
        textFirst = (TextView) findViewById(R.id.textViewtF);
        textSecond = (TextView) findViewById(R.id.textViewtS);
        textThird = (TextView) findViewById(R.id.textViewtT);
        textFirst.setTextColor(Color.WHITE);
        textSecond.setTextColor(Color.GRAY);
        textThird.setTextColor(Color.GRAY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request 1001 closes this screen; ExpandableGroupClickListener also
        // starts this screen with 1001, so forwarding RESULT_OK lets that caller react in turn.
        if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sb_workingoffice);
        // 初始化
        context = this;
        // Reset here because the static value would otherwise carry over the last instance's
        // selection.
        selectedIndex = 0;
        // 读取位置信息
        readLocation();
        // 绑定控件
        bindViews();
        // 加载数据
        loadData();
        // 绑定监听器
        bindClickListeners();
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
