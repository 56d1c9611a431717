/*
 * Hosts a chat screen with one remote app. The intent's aid, channelid and appkey drive a
 * LoadSingleInfo fetch of the app's details; only when that fetch succeeds are the listeners set
 * up, the local history loaded and the bottom menu built by LoadMenu. The task classes in this
 * package write directly into this activity's package-visible fields (appInfo, listInfo, listMenu,
 * progressDialog, the first-visit flags) and call back into setEvent and initMenu, so those fields
 * are shared state filled in a fixed order. Top menu buttons either open a sub-menu popup drawn
 * inside a full-screen cover layer or act directly. Leaf buttons send a click event through
 * MenuClick or open a web page, typed text goes out through SendText, and both reload the history
 * with LoadInfo.
 */
package mobile.wonders.wdyun.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.belvalin.wonserver.po.DB.DBAppInfo;
import com.belvalin.wonserver.po.S2C.client.S2CMenuSubButton;
import com.belvalin.wonserver.po.S2R.event.S2RMenuEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import mobile.wonders.wdyun.R;
import mobile.wonders.wdyun.adapter.DialogAdapter;
import mobile.wonders.wdyun.config.OctopusSDK;
import mobile.wonders.wdyun.po.LocalDialogInfo;
import mobile.wonders.wdyun.util.SDCardUtil;
import mobile.wonders.wdyun.util.TelCallUtil;

public class AppDialogActivity extends Activity {
    private TelephonyManager telephonyManager;
    InputMethodManager imm;
    // 手动刷新
    LinearLayout refresh;
    //立即订阅进度条
    LinearLayout progressBody;
    // 主体布局，用于判断软键盘是否弹起
    LinearLayout mainbody;
    // 阴影层
    RelativeLayout coverView;
    /**
     * Full-size child of coverView that is re-added under each popup; its click listener in
     * setEvent closes the popup when the user taps outside it.
     */
    RelativeLayout coverviewfirstchild;
    /**
     * Popup root, inflated once by getPopWLayoutBody and reused for every top-level button.
     */
    LinearLayout popWlayout;
    ListView dialogListView;
    DialogAdapter dialogAdapter;
    /**
     * Replaced wholesale by LoadInfo on a background thread and handed to the adapter in its
     * onPostExecute.
     */
    List<LocalDialogInfo> listInfo = new ArrayList<LocalDialogInfo>();
    /**
     * Created lazily by LoadMenu and reused on later runs.
     */
    ProgressDialog progressDialog;
    /**
     * Replaced by LoadMenu; if the fetch throws, it keeps its previous value, which on a first run
     * is this empty list, and LoadMenu treats that as having no menu.
     */
    List<S2CMenuSubButton> listMenu = new ArrayList<S2CMenuSubButton>();
    LinearLayout llSendMsg, llMenu, llParent;
    ImageView imgMenu, appDesp;
    private ImageView imgKeyboard;
    EditText inputEditText;
    private Button sendButton;
    /**
     * Read from the intent's aid extra; when it is null, LoadSingleInfo fetches nothing and the
     * refresh bar appears.
     */
    String mAid;
    String mChannalid;
    String tag = "WDY";
    /**
     * Set only by LoadSingleInfo. Every path that reads it (setEvent, LoadInfo, LoadMenu, the menu
     * clicks, SendText) starts from LoadSingleInfo's success branch, so it is non-null by then.
     */
    DBAppInfo appInfo;
    /**
     * Kept current by the list's scroll listener; LoadInfo jumps to the newest message only when
     * this is true.
     */
    boolean isScollToTheBottom = false;
    private View boundryLine;
    // 下一级菜单上浮距离
    int topGap = 10;
    private TextView textAppName;
    // 菜单弹窗
    private PopSubmenu mPopSubmenu;
    private int pad = 2, subpad = 5;
    private ImageView imgBack;

    // 获取弹窗布局
    final LinearLayout getPopWLayoutBody() {
        // The popup root is inflated only on first use; later calls reuse it.
        if (popWlayout == null) {
            popWlayout = (LinearLayout) getLayoutInflater().inflate(
                    R.layout.view_submenu, null);
        }
        LinearLayout wraper = (LinearLayout) popWlayout
                .findViewById(R.id.subMenu);
        // Clears the previous button's sub-items so entries never pile up across openings.
        wraper.removeAllViews();
        return wraper;
    }

    // 隐藏下一级菜单
    final void hideAllPop() {
        // Only the cover is hidden. The popup stays attached until the next opening rebuilds the
        // cover's children, and the cover's tag keeps the last button id, so initMenu's toggle
        // check tests visibility as well as the tag.
        coverView.setVisibility(View.GONE);
    }

    // 初始化立即订阅进度
    final void initAnim() {
        // The animation is started once, after app info loads, not each time progressBody is
        // shown.
        ImageView image = (ImageView) findViewById(R.id.progressImg);
        Animation animation = AnimationUtils.loadAnimation(this,
                R.anim.animation_customdialog);
        image.startAnimation(animation);
    }

    // 初始化一级菜单
    final View initMenu(S2CMenuSubButton info, final int width, int id) {
        RelativeLayout view = (RelativeLayout) getLayoutInflater().inflate(
                R.layout.item_menu, null);
        TextView title = (TextView) view.findViewById(R.id.title);
        if (info.getSub_button() != null && info.getSub_button().size() > 0) {
            // View.setBackground exists only from API 16, so older versions fall back to
            // setBackgroundResource.
            if (SDCardUtil.getSDKVersion()<16) {
                title.setBackgroundResource(R.drawable.icon_menu_sublist);
            } else {
                title.setBackground(getResources().getDrawable(R.drawable.icon_menu_sublist));
            }
        } else {
            title.setBackgroundColor(Color.TRANSPARENT);
        }
        // The id is the button's index from LoadMenu. It is stored as coverView's tag when this
        // button's popup opens, so a second tap can tell it is the same button.
        view.setId(id);
        title.setText(info.getName());
        view.setTag(info);
        view.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(final View view) {
                // The listener reads the button data back from the view's tag rather than from the
                // captured parameter.
                final S2CMenuSubButton info = (S2CMenuSubButton) view.getTag();
                // Toggle: tapping the button whose popup is open closes it. Example: after button
                // 1 opens its popup, coverView's tag is 1; tapping button 1 again matches and
                // hides it, while tapping button 2 falls through and rebuilds the popup for button
                // 2.
                if (coverView.getVisibility() == View.VISIBLE
                        && coverView.getTag() != null
                        && view.getId() == (Integer) (coverView.getTag())) {
                    Log.e("tag",
                            "c:" + String.valueOf(view.getId()) + "   p:"
                                    + coverView.getTag());
                    hideAllPop();
                } else {
                    if (info.getSub_button() != null
                            && info.getSub_button().size() > 0) {
                        hideAllPop();
                        List<S2CMenuSubButton> list = info.getSub_button();
                        LinearLayout wraper = getPopWLayoutBody();
                        for (int i = 0; i < list.size(); i++) {
                            S2CMenuSubButton subinfo = list.get(i);
                            View v = initSubMenu(subinfo, width);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                            wraper.addView(v, params);
                        }
                        // Button bounds in screen coordinates; only the horizontal centre is used
                        // to place the popup.
                        int[] location = new int[2];
                        view.getLocationOnScreen(location);
                        Rect r = new Rect(location[0], location[1],
                                location[0] + view.getWidth(), location[1]
                                + view.getHeight());
                        popWlayout.clearAnimation();

                        // The popup is measured before it is attached, so its width and height are
                        // known for the margins below.
                        popWlayout.measure(LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        popWlayout.setDuplicateParentStateEnabled(true);
                        // The cover is rebuilt each time: first the full-size tap-outside layer,
                        // then the popup on top of it. The popup then receives its own clicks, and
                        // taps elsewhere land on the layer that hides everything.
                        coverView.removeAllViews();
                        coverView.addView(coverviewfirstchild,
                                new LayoutParams(
                                        LayoutParams.MATCH_PARENT,
                                        LayoutParams.MATCH_PARENT));
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                LayoutParams.WRAP_CONTENT,
                                LayoutParams.WRAP_CONTENT);
                        // Centres the popup over the button and puts its bottom topGap pixels
                        // above the cover's bottom. Example: a button from x=240 to x=480 has
                        // centre 360, so a popup 200 wide gets leftMargin 260; with the cover's
                        // bottom at 1000 and a popup 300 high, topMargin is 1000-300-10=690.
                        params.leftMargin = r.centerX() - popWlayout.getMeasuredWidth()
                                / 2;
                        params.topMargin = coverView.getBottom()
                                - popWlayout.getMeasuredHeight() - topGap;
                        coverView.addView(popWlayout, params);
                        // Records which button owns the open popup for the toggle check above.
                        coverView.setTag(view.getId());
                        coverView.setVisibility(View.VISIBLE);
                        // 首次弹出时，模拟点击两次以重新弹出
                        if (isFirstIn) {
                            // The flag must be cleared before the clicks are posted, or each
                            // replay would schedule two more. The two simulated clicks run after
                            // this handler returns: the first hits the toggle branch and closes
                            // the popup just shown, and the second reopens it through the animated
                            // branch below.
                            isFirstIn = false;
                            new Thread(new Runnable() {

                                @Override
                                public void run() {
                                    runOnUiThread(new Runnable() {

                                        @Override
                                        public void run() {
                                            view.performClick();
                                            view.performClick();
                                        }
                                    });
                                }
                            }).start();
                        } else if (!isFirstIn) {
                            // Slides the popup up from one full popup height below its final place
                            // to that place over 200 ms, slowing as it arrives.
                            TranslateAnimation mHiddenAction = new TranslateAnimation(

                            Animation.RELATIVE_TO_SELF, 0, // fromXValue

                            Animation.RELATIVE_TO_SELF, 0, // toXValue

                            Animation.RELATIVE_TO_SELF, 1f, // fromYValue

                            Animation.RELATIVE_TO_SELF, 0.0f);
                            mHiddenAction
                                    .setInterpolator(new DecelerateInterpolator());
                            mHiddenAction.setDuration(200);
                            popWlayout.startAnimation(mHiddenAction);
                        }
                    } else {
                        // A button without sub-buttons acts directly. Types are compared ignoring
                        // case, and types other than click and view do nothing.
                        hideAllPop();
                        if (info.getType().equalsIgnoreCase(S2RMenuEvent.EVENT_CLICK)) {
                            String aid = appInfo.getaId();
                            String key = info.getKey();
                            // Sends the app id and the button's key; MenuClick shows progressBody
                            // and reloads the history if the server answers.
                            MenuClick msg = new MenuClick(AppDialogActivity.this, aid, key);
                            msg.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        } else if (info.getType().equalsIgnoreCase(
                                S2RMenuEvent.EVENT_VIEW)) {
                            // URLs for which TelCallUtil.isTelUrl returns true are not opened in
                            // the web screen.
                            if (!TelCallUtil.isTelUrl(info.getUrl(),
                                    AppDialogActivity.this)) {
                                // The web screen reads its target from static fields, so these
                                // must be set before startActivity.
                                LocalWebSubActivity.REMOTE_URL = info.getUrl();
                                LocalWebSubActivity.REMOTE_SERVICENAME = appInfo.getAppName();
                                LocalWebSubActivity.REMOTE_SERVICID = appInfo.getaId();
                                startActivity(new Intent(AppDialogActivity.this, LocalWebSubActivity.class));
                            }
                        }

                    }
                }
            }
        });
        return view;
    }

    // 初始化二级菜单
    final View initSubMenu(S2CMenuSubButton info, int width) {
        // Each sub-item inflates the view_submenu layout and fills in its subtitle text.
        LinearLayout view = (LinearLayout) getLayoutInflater().inflate(
                R.layout.view_submenu, null);
        TextView title = (TextView) view.findViewById(R.id.subtitle);
        title.setText(info.getName());
        view.setTag(info);
        view.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                // The popup closes on every sub-item tap, before the action runs.
                hideAllPop();
                S2CMenuSubButton info = (S2CMenuSubButton) view.getTag();
                // Same click/view dispatch as a top-level button without sub-buttons.
                if (info.getType().equalsIgnoreCase(S2RMenuEvent.EVENT_CLICK)) {
                    String aid = appInfo.getaId();
                    String key = info.getKey();
                    MenuClick msg = new MenuClick(AppDialogActivity.this, aid, key);
                    msg.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else if (info.getType().equalsIgnoreCase(
                        S2RMenuEvent.EVENT_VIEW)) {
                    if (!TelCallUtil.isTelUrl(info.getUrl(),
                            AppDialogActivity.this)) {
                        LocalWebSubActivity.REMOTE_URL = info.getUrl();
                        LocalWebSubActivity.REMOTE_SERVICENAME = appInfo.getAppName();
                        LocalWebSubActivity.REMOTE_SERVICID = appInfo.getaId();
                        startActivity(new Intent(AppDialogActivity.this, LocalWebSubActivity.class));
                    }
                }


            }
        });
        return view;
    }

    // 是否首次弹出下一级菜单
    boolean isFirstIn = true;

    // 设置控件事件并加载聊天记录
    final void setEvent() {
        // Requires appInfo; LoadSingleInfo calls this only after a successful fetch.
        dialogAdapter.setServerName(appInfo.getAppName());
        textAppName.setText(appInfo.getAppName());
        appDesp.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AppDialogActivity.this,AppDescriptionActivity.class);
                Bundle mBundle = new Bundle();
                // appInfo is passed under the key appInfo, cast to Serializable.
                mBundle.putSerializable("appInfo", (Serializable) appInfo);
                intent.putExtras(mBundle);
                startActivity(intent);
                // Disabled after launch so repeated taps cannot open several description screens;
                // onResume turns it back on.
                appDesp.setClickable(false);
            }
        });
        coverviewfirstchild.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                hideAllPop();
            }
        });
        sendButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Empty input is ignored.
                if (!inputEditText.getText().toString().equalsIgnoreCase("")) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    // The text is read before the field is cleared below, and SendText holds its
                    // own copy.
                    SendText send = new SendText(AppDialogActivity.this,inputEditText.getText().toString());
                    send.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    inputEditText.setText("");
                }
            }
        });
        imgMenu.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Hides the keyboard and swaps the text bar for the menu bar; LoadMenu triggers
                // this with performClick once the buttons exist.
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                llSendMsg.setVisibility(View.GONE);
                llMenu.setVisibility(View.VISIBLE);
            }
        });
        imgKeyboard.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Closes any open popup before swapping back to the text bar.
                hideAllPop();
                llMenu.setVisibility(View.GONE);
                llSendMsg.setVisibility(View.VISIBLE);
            }
        });
        dialogListView.setOnScrollListener(new OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // True only while the last adapter row is visible.
                if (dialogListView.getLastVisiblePosition() == dialogAdapter
                        .getCount() - 1) {
                    isScollToTheBottom = true;
                } else {
                    isScollToTheBottom = false;
                }
            }
        });
        mainbody.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    // 键盘是否已经弹起
                    private boolean isKeyShow = false;
                    // 键盘上次是否已经弹起
                    private boolean isLastKeyShow = false;
                    // 键盘状态是否改变
                    private boolean isChanged = false;

                    @Override
                    public void onGlobalLayout() {
                        // Keeps the previous pass's state so that only a change of keyboard state
                        // is acted on.
                        isLastKeyShow = isKeyShow;
                        // The height gap between the window root and the main body is read as the
                        // soft keyboard, and more than 100 px counts as shown. Example: root 1920
                        // and body 1200 give 720, shown; root 1920 and body 1860 give 60, hidden.
                        final int diff = mainbody.getRootView().getHeight()
                                - mainbody.getHeight();

                        if (diff > 100) {
                            isKeyShow = true;
                        } else {
                            isKeyShow = false;
                        }
                        if (isKeyShow != isLastKeyShow) {
                            isChanged = true;
                        } else {
                            isChanged = false;
                        }
                        // Scrolls to the newest message only on the pass where the keyboard
                        // appears, not on every later layout while it stays open.
                        if (isChanged && diff > 100) {
                            dialogListView.setSelection(dialogAdapter.getCount() - 1);
                        }
                    }
                });
        // Starts the first history read; if nothing is stored yet, LoadInfo goes on to
        // FirstWelcome.
        new LoadInfo(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    // 是否首次进入该聊天
    boolean isFirstVisit = true;

    // 初始化视图
    private void setView() {
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);// 获取系统服务
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        refresh = (LinearLayout) findViewById(R.id.llRefresh);
        mainbody = (LinearLayout) findViewById(R.id.mainbody);
        appDesp = (ImageView) findViewById(R.id.serviceDescription);
        imgBack = (ImageView) findViewById(R.id.imgback);
        textAppName = (TextView) findViewById(R.id.textsname);
        llSendMsg = (LinearLayout) findViewById(R.id.llsendMsg);
        imgMenu = (ImageView) findViewById(R.id.imgMenu);
        // The menu toggle stays hidden until LoadMenu finds at least one button.
        imgMenu.setVisibility(View.GONE);
        llMenu = (LinearLayout) findViewById(R.id.llMenu);
        imgKeyboard = (ImageView) findViewById(R.id.imgKeyboard);
        llParent = (LinearLayout) findViewById(R.id.llParent);
        boundryLine = findViewById(R.id.boundryLine);
        dialogListView = (ListView) findViewById(R.id.listview);
        // The adapter starts without items; LoadInfo supplies them.
        dialogAdapter = new DialogAdapter(this, null);
        coverView = (RelativeLayout) findViewById(R.id.coverview);
        coverviewfirstchild = (RelativeLayout) findViewById(R.id.coverviewfirstchild);
        dialogListView.setAdapter(dialogAdapter);
        inputEditText = (EditText) findViewById(R.id.editinput);
        sendButton = (Button) findViewById(R.id.buttonsend);
        progressBody = (LinearLayout) findViewById(R.id.progressBody);
        // LoadSingleInfo also reads the appkey extra from this same intent.
        mAid = getIntent().getStringExtra("aid");
        mChannalid = getIntent().getStringExtra("channelid");
        // Refresh is shown only when loading app info failed, and a tap retries that load.
        refresh.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                LoadSingleInfo msg = new LoadSingleInfo(AppDialogActivity.this);
                msg.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });
        imgBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opendialogactivity);
        setView();
        // Listeners, history and menu all wait for this task's result.
        LoadSingleInfo msg = new LoadSingleInfo(AppDialogActivity.this);
        msg.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables the description button that was disabled on launch.
        appDesp.setClickable(true);
        LinearLayout llTitle = (LinearLayout) findViewById(R.id.title);
        // Title bar, back icon, name text and description icon are restyled by OctopusSDK on every
        // resume.
        OctopusSDK.getInstance().setViewStyle(llTitle);
        ImageView imgBack = (ImageView) findViewById(R.id.imgback);
        OctopusSDK.getInstance().setIconStyle(imgBack);
        TextView textsname = (TextView) findViewById(R.id.textsname);
        OctopusSDK.getInstance().setTextStyle(textsname);
        ImageView serviceDescription = (ImageView) findViewById(R.id.serviceDescription);
        OctopusSDK.getInstance().setIconStyle(serviceDescription);
    }
}
