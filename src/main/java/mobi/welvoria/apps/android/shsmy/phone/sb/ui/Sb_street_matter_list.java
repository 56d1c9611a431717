/*
 * Shows the matter categories for one organization and loads the matters of the selected category.
 * onCreate binds the views and reads the name and organ code from the intent. It then sets the
 * category adapter and title, selects the first category and starts StreetListTask on a new thread
 * behind a progress dialog; StreetListHandler applies the results. Category taps go to
 * StreetCategoryClickListener. When a screen started with code 1002 returns RESULT_OK, this one
 * passes RESULT_OK up and closes as well.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.ui;

import mobi.welvoria.apps.android.shsmy.phone.R;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import mobi.welvoria.apps.android.shsmy.phone.sb.utils.StringArrayAdapter;
import mobi.welvoria.apps.android.shsmy.phone.ui.BaseActivity;

// 代办列表界面
public class Sb_street_matter_list extends BaseActivity {
    // 外部传递的name
    private String name;
    // 外部传递的organcode
    String organCode;
    // 返回按钮
    private ImageView backButton;
    // 标题
    private TextView titleView;
    // 列表
    private ListView matterListView;
    ListView filterListView;
    // 进程相关变量
    private ProgressDialog progressDialog;
    // 上下文
    Context context;
    // 标题数组
    private String[] titles;
    // 标题对应code
    String[] types;
    // 当前的事项类型
    String currentType;
    // adapter
    StringArrayAdapter adapter;

    ArrayList<String> matterNames;
    ArrayList<String> matterTypes;
    ArrayList<String> filteredNames;
    // 访问服务名（部分）
    private final String listPath = "rest/ebs/affairsmgmt/affairslist/";

    Handler handler = new StreetListHandler(this);

    Runnable loadRunnable = new StreetListTask(this);

    // 返回按钮监听器
    private View.OnClickListener clickListener = new BackClickListener(this);

    /**
     * 从外部读取数据,初始化adapter
     */
    private void loadIntentData() {
        // 读取名称
        context = this;
        // Either extra may be missing and read as null; a null name leaves the title empty.
        name = getIntent().getStringExtra("name");
        organCode = getIntent().getStringExtra("organcode");
        // 初始化标题列表
        titles = getResources().getStringArray(R.array.matterType);
        // titles fills the list and types holds the code at the same index, e.g. row 2 maps to
        // types[2], so both resource arrays must match in length and order.
        types = getResources().getStringArray(R.array.matterTypeName);
        // 绑定adapter
        adapter = new StringArrayAdapter(context, titles);
    }

    // 显示提示信息
    final void showToast(String info) {
        // Uses context, so it works only after loadIntentData has set it.
        Toast.makeText(context, info, Toast.LENGTH_LONG).show();
    }

    private void bindAdapter() {
        // 设置大类列表
        matterListView.setAdapter(adapter);
        titleView.setText(name);
    }

    /**
     * 绑定监听器并加载第一个类型的事项
     */
    private void setupListeners() {
        backButton.setOnClickListener(clickListener);
        // 设置大类事项列表监听器
        matterListView.setOnItemClickListener(new StreetCategoryClickListener(this));
        // 默认选中第一个
        currentType = types[0];
        // Row 0 is highlighted and currentType is set before the thread starts, so the worker sees
        // the first category's code.
        adapter.setSelectedIndex(0);
        adapter.notifyDataSetInvalidated();
        showProgress();
        new Thread(loadRunnable).start();
    }

    /**
     * 绑定界面控件
     */
    private void bindViews() {
        backButton = (ImageView) findViewById(R.id.imageView_headerBackButton);
        titleView = (TextView) findViewById(R.id.textView_title);
        matterListView = (ListView) findViewById(R.id.listView_main);
        filterListView = (ListView) findViewById(R.id.listView_filter);
    }

    // 显示progressBar
    final void showProgress() {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("加载中...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    // 隐藏progressBar
    final void dismissProgress() {
        // The null and isShowing checks let this run before showProgress or more than once without
        // failing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request 1002 closes this screen; it forwards RESULT_OK so the screen
        // that started it can unwind too.
        if (resultCode == Activity.RESULT_OK && requestCode == 1002) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order of the steps below matters. Views must exist before the adapter and listeners
        // are attached. loadIntentData creates the context and adapter that bindAdapter and
        // setupListeners use, and setupListeners starts the load last.
        setContentView(R.layout.activity_sb_street_matter_list);
        // 加载控件
        bindViews();
        // 读取参数
        loadIntentData();
        // 初始化adapter
        bindAdapter();
        // 初始化监听器
        setupListeners();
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
