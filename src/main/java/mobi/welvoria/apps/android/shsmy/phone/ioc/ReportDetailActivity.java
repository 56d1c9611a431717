/*
 * Shows one report: its text fields, a row of attachment buttons, a paged pull-to-refresh comment
 * list, and a box for posting a comment. onCreate reads the event id from the intent, starts
 * ReportEventFetchService for the report, and starts a CommentsTask for the first comment page.
 * Results come back through Receivers as local broadcasts and through CommentsTask.onPostExecute.
 * Attachment downloads go to ReportDownloadService through a Messenger bound in doBindService. The
 * binding and the receiver are dropped in onPause and restored in onResume. Comment paging state
 * lives in mPageNum, isLast and isFirstLoading, and attachment rows are kept in an ORMLite table
 * through taskAttachDao.
 */
package mobi.welvoria.apps.android.shsmy.phone.ioc;

import mobi.welvoria.apps.android.shsmy.phone.R;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Messenger;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import java.io.File;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mobi.welvoria.adapter.android.shsmy.po.UserInfo;
import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;
import mobi.welvoria.apps.android.shsmy.phone.ioc.adapter.CommentsListAdapter;
import mobi.welvoria.apps.android.shsmy.phone.ioc.db.DatabaseHelper;
import mobi.welvoria.apps.android.shsmy.phone.ioc.fragment.NoticeDialogListener;
import mobi.welvoria.apps.android.shsmy.phone.ioc.model.DirectoryEntry;
import mobi.welvoria.apps.android.shsmy.phone.ioc.model.ReportEvent;
import mobi.welvoria.apps.android.shsmy.phone.ioc.model.Task;
import mobi.welvoria.apps.android.shsmy.phone.ioc.model.TaskAttachment;
import mobi.welvoria.apps.android.shsmy.phone.ioc.model.TaskComment;
import mobi.welvoria.apps.android.shsmy.phone.ioc.model.UserShmail;
import mobi.welvoria.apps.android.shsmy.phone.ioc.service.ReportDownloadService;
import mobi.welvoria.apps.android.shsmy.phone.ioc.service.ReportEventFetchService;
import mobi.welvoria.apps.android.shsmy.phone.ioc.service.TaskCommentDataService;
import mobi.welvoria.apps.android.shsmy.phone.ioc.util.LogUtil;
import mobi.welvoria.apps.android.shsmy.phone.ioc.util.Utils;
import mobi.welvoria.apps.android.shsmy.phone.utils.MaskUtil;
import android.graphics.Color;

public class ReportDetailActivity extends SherlockFragmentActivity implements OnRefreshListener<ListView> {
    /**
     * When the network check fails, the refresh spinner is stopped after this delay of one second.
     */
    private static final long COMMENT_DELAY_MILLIS = 1000;
    static final String TAG = LogUtil.makeLogTag(ReportDetailActivity.class);
    CommentsListAdapter adapter;
    private SimpleDateFormat dateFormat;
    EditText editText;
    FragmentManager fragmentManager;
    /**
     * Set when a page has fewer than 10 comments; it blocks scroll paging until onRefresh clears
     * it.
     */
    boolean isLast;
    LinearLayout itemsLayout;
    private LinearLayout loading;

    private ActionBar mActionBar;
    String mCurrentComment;
    ImageView mImageView;
    boolean mIsBound = false;
    NoticeDialogListener mListener;
    /**
     * The 1-based comment page sent with each request; onRefresh resets it to 1 and the last-item
     * listener increments it.
     */
    int mPageNum;
    private SimpleAdapter mSimpleAdapter;
    private TextView mTextViewReportContent, mTextViewReportDate, mTextViewReportLocation, mTextViewReportType;
    UserShmail mUserSH;
    boolean mbooleanisClick;
    private LayoutParams params;
    public SharedPreferences preferences;
    Receivers receiver;
    Long reportId;
    TaskComment sendTaskComment;
    private TaskComment[] taskComments;
    PullToRefreshListView listView = null;
    String photoPath = null;
    Dao<ReportEvent, Long> reportDao = null;
    DatabaseHelper databaseHelper = null;
    Dao<TaskAttachment, Long> taskAttachDao = null;
    Dao<DirectoryEntry, String> entryDao = null;

    private Button sendComment = null;

    /**
     * Stays true until the first nonempty page creates and attaches the comments adapter.
     */
    private boolean isFirstLoading = true;
    private boolean mCanReport = true;
    private LinearLayout mLinearLayoutSentComment = null;

    /**
     * Messenger to ReportDownloadService; it is null until onServiceConnected runs and again after
     * a disconnect.
     */
    Messenger mService = null;

    private ServiceConnection mConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName element, IBinder service) {
            mService = new Messenger(service);
        }

        public void onServiceDisconnected(ComponentName className) {
            mService = null;
        }
    };

    /**
     * Returns the leading comments of a page whose ids are not already in the adapter, keeping
     * their order. Example: with the adapter holding ids 5 and 4, a page of 7, 6, 5, 4 gives [7,
     * 6]. The check scans the whole adapter for each element.
     */
    private List<TaskComment> checkEvents(List<TaskComment> taskComment) {
        List<TaskComment> list = new ArrayList<TaskComment>();
        for(TaskComment element: taskComment){
            for(int i = 0; i < this.adapter.getCount(); i++){
                // Stop at the first comment that is already shown
                if(element.getId() == this.adapter.getItem(i).getId()){
                    return list;
                }
            }

            list.add(element);
        }

        return list;
    }

    final void closeLoadingDialog() {
        this.loading.setVisibility(View.GONE);
    }

    final void getComments(Long taskEventId) {
        // Each call starts a fresh task, which requests the page held in mPageNum at the moment it
        // runs.
        new CommentsTask(this).execute(new String[0]);
    }

    /**
     * Converts comments into SimpleAdapter rows keyed by the comment layout's view names, skipping
     * null entries.
     */
    private List<? extends Map<String, ?>> getData(TaskComment[] response) {
        List<Map<String, String>> dataList = new ArrayList();
        for (int i = 0; i < response.length; i++) {
            TaskComment item = response[i];
            if (item != null) {
                Map<String, String> data = new HashMap();
                data.put("textview_comment_user", item.getName());
                data.put("textview_comment_date", item.getCommentDate());
                data.put("textview_comment_content", item.getContent());
                dataList.add(data);
            }
        }
        return dataList;
    }

    /**
     * Gets the ORMLite helper on first use and keeps it until onDestroy releases it.
     */
    private DatabaseHelper getHelper() {
        if (this.databaseHelper == null) {
            this.databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        }
        return this.databaseHelper;
    }

    /**
     * Copies the array into a new list in the same order; null or empty input gives an empty list.
     */
    private List<TaskComment> getList(TaskComment[] taskComments) {
        List<TaskComment> list = new ArrayList<TaskComment>();
        if(taskComments == null || taskComments.length == 0){
            return list;
        }

        for(TaskComment element: taskComments){
            list.add(element);
        }

        return list;
    }

    /**
     * The fetch service reports its result by a broadcast, which Receivers handles.
     */
    private void getTask(Long taskeventid) {
        Intent intent = new Intent(this, ReportEventFetchService.class);
        intent.putExtra("KEY_REPORT_EVENT_ID", taskeventid);
        startService(intent);
    }

    final void initGridView(TaskAttachment attach) {
        initView(attach);
    }

    /**
     * A single-row adapter showing the download-failure text. It is put on the list when the first
     * page has no comments.
     */
    private void initSimpleAdapter() {
        List<Map<String, String>> data = new ArrayList();
        Map<String, String> map = new HashMap();
        map.put("textview_fragment2", getString(R.string.download_fail));
        data.add(map);
        this.mSimpleAdapter = new SimpleAdapter(this, data, R.layout.fragment2, new String[]{"textview_fragment2"}, new int[]{R.id.textView_fragment2});
    }

    final void initTextViews(Task task) {
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        this.mTextViewReportType.setText(task.getUserName());
        this.mTextViewReportDate.setText(this.dateFormat.format(task.getCreateDate()));
        this.mTextViewReportContent.setText(task.getDetail());
        this.mTextViewReportLocation.setText(task.getLocation());

    }

    private View initView(final TaskAttachment attach) {
        // The button was given the attachment id as its view id in initLoadingViews, so this
        // lookup works only after that has run.
        View imageButton = itemsLayout.findViewById(Integer.parseInt(""+attach.getId()));
        ((ImageButton) imageButton).setImageBitmap(Utils.getThubmFile(this, attach.getFilePath()));
        imageButton.setBackgroundColor(Color.TRANSPARENT);
        imageButton.setPadding(2, 2, 2, 0);
        imageButton.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                String fullPath = attach.getFilePath();
                File f = new File(fullPath);
                // If the downloaded file is missing, a tap does nothing.
                if(f.exists()){
                    Uri path = Uri.fromFile(f);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    String mimeType = "*/*";
                    MimeTypeMap mimeMap = MimeTypeMap.getSingleton();
                    String ext = MimeTypeMap.getFileExtensionFromUrl(attach.getFilePath());
                    if(mimeMap.hasExtension(ext)){
                        mimeType = mimeMap.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(attach.getFilePath()));
                    }else if(Utils.SUPPORT_DOC.containsKey(ext)){
                        mimeType = Utils.SUPPORT_DOC.get(ext);
                    }

                    intent.setDataAndType(path, mimeType);
                    // NEW_TASK opens the viewer in its own task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        });
        return imageButton;
    }

    /**
     * Handles one page of comments on the main thread. An empty first page shows the failure row,
     * and a page of fewer than 10 marks the end.
     */
    final void setLocTaskComments(TaskComment[] taskComments) {
        // Null never reaches here, because CommentsTask filters it out. On the first page the
        // adapter is built from the whole page, and checkEvents then stops at the first element,
        // which is already present, so nothing is added twice. Example: a first page with ids 9
        // down to 0 creates an adapter of 10 rows and appends none. A later page appends only its
        // leading unseen comments.
        TaskComment[] tempTaskComments = taskComments;
        // An empty later page leaves the list and isLast as they are and only ends the refresh.
        if (tempTaskComments.length == 0) {
            if (this.isFirstLoading) {
                this.listView.setAdapter(this.mSimpleAdapter);
            }
        } else {
            if (tempTaskComments.length < 10) {
                this.isLast = true;
            }
            if (this.isFirstLoading) {
                this.adapter = new CommentsListAdapter(this, getList(tempTaskComments));
            }
            this.adapter.addList(checkEvents(getList(tempTaskComments)));
            if (this.isFirstLoading) {
                this.listView.setAdapter(this.adapter);
                this.isFirstLoading = false;
            }
            this.adapter.notifyDataSetChanged();
        }
        // Ends the pull-to-refresh animation in every case.
        this.listView.onRefreshComplete();
    }

    private void showLoadingDialog() {
        this.loading.setVisibility(View.VISIBLE);
    }

    /**
     * Returns true only when the comment box is not empty as judged by MaskUtil.isEmpty, and shows
     * a toast otherwise.
     */
    final boolean validateForm() {
        boolean isValidate = false;
        String description = this.editText.getText().toString();
        if (MaskUtil.isEmpty(description) == true) {
            Toast.makeText(this, R.string.input_content_to_comment, Toast.LENGTH_SHORT).show();
        } else {
            isValidate = true;
        }
        return isValidate;
    }

    void doBindService() {
        // mIsBound becomes true at once, but mService stays null
        // until onServiceConnected runs.
        bindService(new Intent(this, ReportDownloadService.class), this.mConnection, Context.BIND_AUTO_CREATE);
        this.mIsBound = true;
    }

    void doUnbindService() {
        // Unbinding only when bound matters, because unbindService throws IllegalArgumentException
        // for a connection that is not bound.
        if (this.mIsBound) {
            unbindService(this.mConnection);
            this.mIsBound = false;
        }
    }

    /**
     * Each field falls back to its default string when the key is absent from the userShMail
     * preferences.
     */
    public void getUserInfo() {
        this.preferences = getSharedPreferences("userShMail", Context.MODE_PRIVATE);
        this.mUserSH = new UserShmail();
        this.mUserSH.setIdCard(this.preferences.getString("userShMail_idCard", "0000"));
        this.mUserSH.setName(this.preferences.getString("userShMail_name", "name"));
        this.mUserSH.setUserName(this.preferences.getString("userShMail_userName", "userName"));
        this.mUserSH.setSuccess(this.preferences.getString("userShMail_success", "success"));
    }

    /**
     * Adds one placeholder button per attachment with weight 1 and its view id set to the
     * attachment id; initView fills it in after the download.
     */
    public void initLoadingViews(List<TaskAttachment> attachs) {
        for(TaskAttachment attach: attachs){

            int imageWith = getResources().getDimensionPixelSize(R.dimen.size_textview_minheight);
            ImageButton imageButton = new ImageButton(this);
            imageButton.setBackgroundResource(R.drawable.default_image);
            imageButton.setLayoutParams(new LayoutParams(imageWith, LayoutParams.FILL_PARENT, 1.0f));
            imageButton.setId(Integer.parseInt(attach.getId()+""));
            imageButton.setScaleType(ScaleType.CENTER_INSIDE);
            itemsLayout.addView(imageButton);
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(5L);
        setContentView(R.layout.activity_report_detail);


        this.receiver = new Receivers(this);
        this.mActionBar = getSupportActionBar();
        this.mActionBar.setDisplayHomeAsUpEnabled(true);
        this.mActionBar.setDisplayShowHomeEnabled(false);
        IntentFilter intentFilter = new IntentFilter("mobi.welvoria.apps.android.shsmy.phone.ioc.BROADCAST");
        intentFilter.addCategory("android.intent.category.DEFAULT");
        // LocalBroadcastManager is a per-process singleton, so unregistering through this activity
        // in onPause reaches the same instance.
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(this.receiver, intentFilter);

        // Binding begins before the report is fetched; Receivers needs mService to be non-null
        // when it sends download requests.
        doBindService();

        this.loading = (LinearLayout) findViewById(R.id.loading);
        // The loading panel stays visible until Receivers closes it on a fetch success or failure.
        showLoadingDialog();

        ShareSDK.initSDK(this);

        this.isLast = false;
        this.listView = (PullToRefreshListView) findViewById(R.id.listview_normal_array);
        this.editText = (EditText) findViewById(R.id.report_detail_content);

        final UserInfo info = UserSessionManager.getInstance().loadUserInfo();

        editText.setOnTouchListener(
                new OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Only users with an active type of at least 80 (real-name users) may comment
                        Integer activeType = Integer.valueOf(info.getActivetype()==null? "0" : info.getActivetype());
                        if (activeType >= 80) {
                            editText.setFocusable(true);
                            editText.setEnabled(true);

                            InputMethodManager _InputMethodManager = (InputMethodManager)getSystemService( Context.INPUT_METHOD_SERVICE );
                            _InputMethodManager.showSoftInput( editText, InputMethodManager.SHOW_FORCED );
                        } else {
                            editText.setFocusable(false);
                            Toast.makeText(getApplicationContext(), "只有实名用户才可以进行评论", Toast.LENGTH_SHORT).show();
                        }
                        // Returning true consumes every touch, so the default focus handling never
                        // runs for this box.
                        return true;
                    }
                }
        );

        Utils.hideSoftInput(editText);

        this.mTextViewReportType = (TextView) findViewById(R.id.textView_type);
        this.mTextViewReportDate = (TextView) findViewById(R.id.textView_date);
        this.mTextViewReportContent = (TextView) findViewById(R.id.textView_content);
        this.mTextViewReportLocation = (TextView) findViewById(R.id.textView_loc);

        this.sendComment = (Button) findViewById(R.id.bt_addcomment);
        this.fragmentManager = getSupportFragmentManager();

        this.mLinearLayoutSentComment = (LinearLayout) findViewById(R.id.comment);
        this.itemsLayout = (LinearLayout) findViewById(R.id.triple_task_linear_layout);

        this.params = new LayoutParams(getWallpaperDesiredMinimumWidth(), getWallpaperDesiredMinimumHeight());
        this.params.setMargins(2, 0, 2, 0);
        this.mPageNum = 1;
        // The event id arrives as a String extra; a missing or non-numeric value throws here.
        this.reportId = Long.parseLong(getIntent().getExtras().getString("eventId"));

        // Must run before the first comment page arrives, since setLocTaskComments may install
        // mSimpleAdapter.
        initSimpleAdapter();
        getUserInfo();
        // The report fetch and the first comment page run at the same time, and neither waits for
        // the other.
        getTask(this.reportId);
        getComments(this.reportId);

        this.mbooleanisClick = false;

        this.listView.setOnLastItemVisibleListener(new OnLastItemVisibleListener() {
            public void onLastItemVisible() {
                // At the end of the list only a toast is shown; otherwise the page number goes up
                // before the task reads it.
                if (ReportDetailActivity.this.isLast) {
                    Toast.makeText(ReportDetailActivity.this, R.string.pull_to_bottom, Toast.LENGTH_SHORT).show();
                    return;
                }
                ReportDetailActivity.this.mPageNum++;
                getComments(ReportDetailActivity.this.reportId);
            }
        });
        this.listView.setOnRefreshListener(this);

        try {
            // If this throws, taskAttachDao stays null and later attachment saves fail.
            this.taskAttachDao = getHelper().getTaskAttachDao();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        this.sendComment.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {


                Integer activeType = Integer.valueOf(info.getActivetype()==null? "0" : info.getActivetype());
                if (activeType >= 80) {
                    mCurrentComment = editText.getText() + "";
                    // A comment of only whitespace is rejected before any other check.
                    if ("".equals(mCurrentComment.trim())) {
                        Toast.makeText(ReportDetailActivity.this, R.string.comment_can_not_null, Toast.LENGTH_SHORT).show();
                    } else if (mbooleanisClick || validateForm()) {
                        setSupportProgressBarIndeterminateVisibility(true);
                        mbooleanisClick = true;

                        sendTaskComment = new TaskComment();
                        sendTaskComment.setTaskeventId(String.valueOf(reportId));
                        sendTaskComment.setContent(ReportDetailActivity.this.mCurrentComment);
                        sendTaskComment.setName(mUserSH.getUserName());
                        ReportDetailActivity.this.editText.setText("");
                        ReportDetailActivity.this.editText.clearFocus();

                        // The list is emptied now; Receivers reloads it when the service
                        // broadcasts action_comment_status_complete or taskcomment_find_success.
                        if (ReportDetailActivity.this.adapter != null) {
                            if (ReportDetailActivity.this.adapter.getCount() != 0) {
                                ReportDetailActivity.this.adapter.clearList();
                            }
                        }
                        // TaskCommentDataService posts the comment, and its result returns as a
                        // broadcast.
                        Intent localIntent = new Intent(ReportDetailActivity.this, TaskCommentDataService.class);
                        localIntent.putExtra("TASK_SERVICE_COMMENT_DATA", sendTaskComment);
                        startService(localIntent);
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "对不起，只有实名认证用户可以发表心声", Toast.LENGTH_SHORT).show();
                }

            }
        });

        // preferences now points to the canReport file, replacing the userShMail file set in
        // getUserInfo; a missing flag defaults to showing the comment box.
        this.preferences = getSharedPreferences("canReport", Context.MODE_PRIVATE);
        this.mCanReport = this.preferences.getBoolean("canReport", true);
        if (mCanReport) {
            this.mLinearLayoutSentComment.setVisibility(View.VISIBLE);
        } else {
            this.mLinearLayoutSentComment.setVisibility(View.GONE);
        }
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getSupportMenuInflater().inflate(R.menu.activity_report_detail, menu);
        MenuItem menuItem = menu.findItem(R.id.title_report);
        // The title item's action view is cast to TextView so its text can be centered.
        TextView reportButton = (TextView) menuItem.getActionView();
        reportButton.setGravity(Gravity.CENTER);
        return super.onCreateOptionsMenu(menu);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;

        // The action bar's up arrow closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    protected void onPause() {
        if (this.receiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(this.receiver);
            // Clearing the field lets onResume know it has to register a new receiver.
            this.receiver = null;
        }
        doUnbindService();
        super.onPause();
    }

    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        int status = Utils.checkNetworkStatus(this);
        // A status of -1 skips the reload; the spinner is still stopped after COMMENT_DELAY_MILLIS
        // so it does not keep spinning.
        if (status == -1) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    listView.onRefreshComplete();
                }
            }, COMMENT_DELAY_MILLIS);
            return;
        }
        // Paging restarts at page 1. isFirstLoading stays false, so the new page is appended to
        // the cleared adapter.
        this.isLast = false;
        this.mPageNum = 1;
        if (this.adapter != null) {
            if (this.adapter.getCount() != 0)
                this.adapter.clearList();
        }
        getComments(this.reportId);
    }

    protected void onResume() {
        super.onResume();
        // On first start onCreate has already registered a receiver, so this runs only after
        // onPause dropped it.
        if (this.receiver == null) {
            this.receiver = new Receivers(this);
            IntentFilter intentFilter = new IntentFilter("mobi.welvoria.apps.android.shsmy.phone.ioc.BROADCAST");
            intentFilter.addCategory("android.intent.category.DEFAULT");
            LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(this.receiver, intentFilter);
        }
        // Binds again after onPause unbound the service.
        if (!this.mIsBound) {
            doBindService();
        }
    }

    protected void onDestroy() {
        super.onDestroy();
        // Releases the helper only if getHelper obtained it, and nulls it so it is not released
        // twice.
        if (this.databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            this.databaseHelper = null;
        }
    }
}
