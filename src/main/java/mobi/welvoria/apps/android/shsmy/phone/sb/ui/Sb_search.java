/*
 * Search screen: the user types a keyword and taps search, then a progress dialog shows while
 * SearchTask runs on a new thread and SearchResultHandler receives the outcome. The worker and
 * handler hold this activity and can use its package-visible fields, such as keyword,
 * progressDialog, resultList and the result lists. The back button finishes the screen.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.ui;

import mobi.welvoria.apps.android.shsmy.phone.R;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import mobi.welvoria.apps.android.shsmy.phone.ui.BaseActivity;

// 搜索界面
public class Sb_search extends BaseActivity implements View.OnClickListener {
    /**
     * Set to this in onCreate and used to build toasts, dialogs and intents.
     */
    Context context;
    // 返回按钮
    private ImageView backButton;
    // 搜索框
    private EditText keywordEdit;
    // 搜索按钮
    private ImageView searchButton;
    // 结果列表
    ListView resultList;
    String keyword;
    ProgressDialog progressDialog;
    ArrayList<String> resultNames, resultIds, resultTypes, resultCodes;

    // 访问服务名（部分）
    private final String queryPath = "rest/ebs/affairsmgmt/query/";

    // 绑定监听器
    private void bindClickListeners() {
        // The activity itself handles both clicks and tells them apart by view id in onClick.
        backButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
    }

    // 绑定控件
    private void bindViews() {
        backButton = (ImageView) findViewById(R.id.imageView_headerBackButton);
        searchButton = (ImageView) findViewById(R.id.imageView_search);
        keywordEdit = (EditText) findViewById(R.id.editText_keyword);
        resultList = (ListView) findViewById(R.id.listView_searchResult);
    }

    // 复制数组
    final List<String> copyResultList() {
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < resultIds.size(); i++)
            list.add(resultIds.get(i));
        return list;
    }

    // 点击事件
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imageView_headerBackButton) {
            finish();
        }
        else if (v.getId() == R.id.imageView_search) {
            // 搜索词为空时提示
            if (keywordEdit.getText().toString() == null) {
                Toast.makeText(context, "关键字不能为空!", Toast.LENGTH_LONG).show();
            } else {
                // 进行搜索
                if (keywordEdit.getText().toString().length() == 0) {
                    Toast.makeText(context, "关键字不能为空!", Toast.LENGTH_LONG).show();
                } else {
                    // 获取关键字
                    keyword = keywordEdit.getText().toString();
                    // 更新进度框
                    progressDialog = new ProgressDialog(context);
                    progressDialog.setMessage("正在搜索...");
                    // Touching outside does not close the dialog, so it stays until code dismisses
                    // it.
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.show();

                    // 执行搜索
                    new Thread(searchRunnable).start();
                }
            }
        } else if (v.getId()==R.id.linearLayout_appointbar) {
            Intent intent = new Intent(context,Sb_appointment.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sb_search);
        context = this;
        bindViews();
        bindClickListeners();
    }

    // 处理搜索结果
    Handler handler = new SearchResultHandler(this);

    // 执行搜索runnable
    Runnable searchRunnable = new SearchTask(this);

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
