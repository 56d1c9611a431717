/*
 * Shows a chat-style conversation with one remote service and its bottom menu bar. onCreate binds
 * the views and runs LoadSingleInfo, which fetches the service record from the intent's sid,
 * channelid and appkey; only on success do setEvent, initAnim and LoadMenu run, because they read
 * dbServiceInfo. Typed messages, menu clicks and the first-visit welcome each call the server in a
 * background task, and a non-null reply starts LoadInfo, which reloads this service's whole local
 * history into DialogAdapter. Menu buttons with sub-buttons open a pop-up placed inside coverView.
 * Other buttons send a menu click or open LocalWebSubActivity. The tasks replace dbServiceInfo,
 * listInfo and listMenu on worker threads, and the UI reads them in onPostExecute.
 */
package mobile.wonders.wdyun.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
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
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.belvalin.wonserver.po.C2S.C2STextInfo;
import com.belvalin.wonserver.po.DB.DBServiceInfo;
import com.belvalin.wonserver.po.S2C.client.S2CMenuSubButton;
import com.belvalin.wonserver.po.S2C.client.S2CServiceResponseInfo;
import com.belvalin.wonserver.po.S2R.event.S2RMenuEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import mobile.wonders.wdyun.R;
import mobile.wonders.wdyun.adapter.DialogAdapter;
import mobile.wonders.wdyun.config.OctopusSDK;
import mobile.wonders.wdyun.dao.LocalDialogInfoDao;
import mobile.wonders.wdyun.dao.LocalMenuInfoDao;
import mobile.wonders.wdyun.po.LocalDialogInfo;
import mobile.wonders.wdyun.po.UserInfo;
import mobile.wonders.wdyun.service.C2SService;
import mobile.wonders.wdyun.service.OpenApiService;
import mobile.wonders.wdyun.util.SDCardUtil;
import mobile.wonders.wdyun.util.TelCallUtil;
import mobile.wonders.wdyun.util.ToastUtil;

/**
 * Holds view references, the loaded service, the history and menu lists, and the flags that the
 * nested AsyncTasks and click handlers share. Every task runs on THREAD_POOL_EXECUTOR, so several
 * may be in flight at once.
 */
public class OpenDialogActivity extends Activity {

    LinearLayout mainbody;
    private ImageView imgBack;
    ImageView serviceDesp;

    LinearLayout  llSendMsg, refresh;
    // 发送
    private Button sendButton;
    EditText inputEditText;
    private TextView textSName;
    ListView dialogListView;
    DialogAdapter dialogAdapter;
    // 聊天内容
    List<LocalDialogInfo> listInfo = new ArrayList<LocalDialogInfo>();
    /**
     * Replaced wholesale by LoadMenu.doInBackground with the DAO result for the current service;
     * refreshMenu treats a null list as no menu and leaves the bar empty.
     */
    List<S2CMenuSubButton> listMenu = new ArrayList<S2CMenuSubButton>();

    ImageView imgKeyboard, imgMenu;
    private PopSubmenu mPopSubmenu;
    /**
     * coverView is the overlay that hosts the sub-menu pop-up, and its tag holds the id of the
     * menu view whose pop-up is open; coverviewfirstchild is re-added to it as the full-size
     * background whose tap closes the pop-up.
     */
    RelativeLayout coverView, coverviewfirstchild;
    /**
     * Null until LoadSingleInfo succeeds; setEvent, LoadInfo, LoadMenu, SendText's constructor and
     * the menu click handlers all dereference it, so they are only reached after that success.
     */
    public DBServiceInfo dbServiceInfo;
    ProgressDialog progressDialog;

    /**
     * popWlayout is inflated once by getPopWLayoutBody and reused as the root of every pop-up;
     * progressBody is the loading overlay shown around menu-click and welcome requests.
     */
    LinearLayout llParent, llMenu, progressBody, popWlayout;
    private TelephonyManager telephonyManager;
    InputMethodManager imm;


    /**
     * Read from the intent extras "sid" and "channelid" in setView, before LoadSingleInfo uses
     * them; mSid also keys the welcome request.
     */
    String mSid;
    String mChannalid;
    String tag = "WDY";
    View boundryLine;


    /**
     * Kept current by the list's scroll listener; true while the last item is visible, so reloads
     * and configuration changes jump to the newest message only if the user was already at the
     * bottom.
     */
    boolean isScollToTheBottom = false;

    /**
     * Pixel gap left between the pop-up's bottom edge and coverView's bottom edge when the pop-up
     * is positioned.
     */
    int topGap = 10;
    /**
     * Pixel paddings used by refreshMenu: pad on the top of each column and on the bar's top and
     * bottom, subpad on a column's left, right and bottom.
     */
    private int pad = 2, subpad = 5;
    /**
     * isFirstIn makes only the first pop-up delay its slide-in animation; isFirstVisit limits the
     * welcome request to one per activity instance, on the first empty history load.
     */
    boolean isFirstIn = true, isFirstVisit = true;

    /**
     * Sends one typed message. onPreExecute saves it locally and reloads the list so it shows at
     * once, doInBackground posts it, and onPostExecute reloads again or shows a failure toast.
     */
    class SendText extends AsyncTask<Void, Void, Void> {
        private String msg;
        private C2STextInfo textInfo = null;
        private S2CServiceResponseInfo responseInfo;

        public SendText(String msg) {
            this.msg = msg;

            // Built in the constructor on the UI thread: creation time is the current epoch
            // milliseconds as text, device id is the user's platform id, and server id comes from
            // dbServiceInfo, which must already be loaded.
            textInfo = new C2STextInfo();
            textInfo.setCreatetime(String.valueOf(System
                    .currentTimeMillis()));
            textInfo.setDeviceId(UserInfo.resume().getPlatformid());
            textInfo.setMsg(this.msg);
            textInfo.setServerId(String.valueOf(dbServiceInfo.getsId()));
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            // A null response is treated as failure in onPostExecute; nothing else about the
            // response is inspected.
            responseInfo = C2SService.getInstance().getRemoteResp(textInfo);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (responseInfo != null) {
                // The response object is not shown directly; the list is rebuilt from local
                // storage through LoadInfo.
                new LoadInfo().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                ToastUtil.makeText(OpenDialogActivity
                        .this, "获取服务失败", Toast.LENGTH_SHORT)
                        .show();
            }
        }

        @Override
        protected void onPreExecute() {
            // The local echo uses the current time as its id and stores the whole request as Gson
            // JSON in msg under type "c2s". Saving it before starting LoadInfo is what makes the
            // message appear before the network call returns.
            LocalDialogInfo item = new LocalDialogInfo();
            item.setDid(String
                    .valueOf(System.currentTimeMillis()));
            item.setType("c2s");
            item.setServiceid(textInfo.getServerId());
            item.setUid(UserInfo.resume().getPlatformid());
            item.setMsg(new Gson().toJson(textInfo));
            item.save();
            new LoadInfo().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

    }

    /**
     * Fetches the service record through OpenApiService using sid, channel id and the intent's
     * "appkey" extra. A missing sid or appkey leaves dbServiceInfo as it was (null on the first
     * run), which onPostExecute shows as the refresh view.
     */
    class LoadSingleInfo extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            if (mSid != null) {
                String appkey = getIntent().getStringExtra("appkey");
                if (appkey != null) {
                    dbServiceInfo = OpenApiService
                            .getInstance(mChannalid, appkey)
                            .getSingleInfoByAppkey(mSid,
                                    mChannalid, appkey);
                } else {
                    Log.e("OPENAPI", "appkey缺失！");
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Success path, in this order: setEvent wires the listeners and starts the first
            // history load, initAnim starts the progress image animation, and LoadMenu builds the
            // bar. The menu bar is shown by default and the input bar is hidden.
            if (dbServiceInfo != null) {
                setEvent();
                initAnim();
                new LoadMenu().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                llSendMsg.setVisibility(View.GONE);
                llMenu.setVisibility(View.VISIBLE);
                refresh.setVisibility(View.GONE);

                // A showInput value of "1" hides the keyboard toggle and its divider, leaving only
                // the menu bar for input.
                if (dbServiceInfo.getShowInput() != null
                        && dbServiceInfo.getShowInput().equalsIgnoreCase("1")) {
                    imgKeyboard.setVisibility(View.GONE);
                    boundryLine.setVisibility(View.GONE);
                }

            } else {
                // Failure shows only the refresh view; its click listener from setView runs this
                // task again.
                llSendMsg.setVisibility(View.GONE);
                llMenu.setVisibility(View.GONE);
                refresh.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Reports a tap on a click-type menu item (service id, current time, item key) while
     * progressBody covers the screen; a non-null reply reloads the history.
     */
    class MenuClick extends AsyncTask<Void, Void, Void> {
        private String sid, createtime, key;
        private S2CServiceResponseInfo localRespInfo;

        public MenuClick(String sid, String createtime, String key) {
            super();
            this.sid = sid;
            this.createtime = createtime;
            this.key = key;
        }

        @Override
        protected Void doInBackground(Void... params) {
            localRespInfo = C2SService.getInstance().getMenuClickResp(sid, createtime,
                    key);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            progressBody.setVisibility(View.GONE);

            if (localRespInfo != null) {
                new LoadInfo().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                ToastUtil.makeText(OpenDialogActivity
                        .this, "获取服务失败", Toast.LENGTH_SHORT)
                        .show();
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected void onPreExecute() {
            progressBody.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requests the subscribe response for mSid with progressBody shown; LoadInfo starts it only
     * the first time the history comes back empty.
     */
    class FirstWelcome extends AsyncTask<Void, Void, Void> {
        private S2CServiceResponseInfo welcomeInfo;

        @Override
        protected Void doInBackground(Void... params) {
            welcomeInfo = C2SService.getInstance().getSubscribeEventResp(mSid);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            progressBody.setVisibility(View.GONE);

            // The reload that follows cannot start another welcome, because isFirstVisit is
            // already false even if the history is still empty.
            if (welcomeInfo != null) {
                new LoadInfo().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                ToastUtil.makeText(OpenDialogActivity
                        .this, "获取服务失败", Toast.LENGTH_SHORT)
                        .show();
            }
        }

        @Override
        protected void onPreExecute() {
            progressBody.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reloads the complete dialog history for this service id and the current user's platform id
     * from the local DAO and hands it to the adapter.
     */
    class LoadInfo extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            // Assigned on a worker thread; the field is only read again in onPostExecute on the UI
            // thread.
            listInfo = LocalDialogInfoDao.getInstance().getLocalDialogInfos(
                    String.valueOf(dbServiceInfo.getsId()),
                    UserInfo.resume().getPlatformid());
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // A null or empty history triggers the welcome request once; later empty results leave
            // the adapter's current items unchanged.
            if (listInfo == null || listInfo.size() == 0) {
                if (isFirstVisit) {
                    isFirstVisit = false;
                    new FirstWelcome().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            } else {
                if (listInfo != null) {
                    dialogAdapter.setItems(listInfo);
                    // Jumps only if the user was at the bottom; for example, with 10 items after
                    // the reload, setSelection(9) shows the newest message.
                    if (isScollToTheBottom) {
                        // 滚至底部
                        dialogListView.setSelection(dialogAdapter.getCount() - 1);
                    }
                }
            }
        }

    }

    /**
     * Only hides the overlay; the pop-up stays attached to coverView until the next opening
     * rebuilds coverView's children.
     */
    final void hideAllPop() {
        coverView.setVisibility(View.GONE);
    }

    /**
     * Loads the service's top-level menu buttons off the UI thread and rebuilds the bottom bar in
     * onPostExecute, using a width measured on the UI thread in onPreExecute.
     */
    class LoadMenu extends AsyncTask<Void, Void, Void> {

        int width;

        @Override
        protected Void doInBackground(Void... params) {
            listMenu = LocalMenuInfoDao.getInstance().getLocalMenuInfos(
                    String.valueOf(dbServiceInfo.getsId()));
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            refreshMenu(width);
        }

        @Override
        protected void onPreExecute() {
            // The column width is 80% of the decor view's width in landscape and all of it in
            // portrait; for example, a 1000px decor gives 800 in landscape and 1000 in portrait.
            if (OpenDialogActivity.this.getResources()
                    .getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // 横屏
                width = (int) (getWindow().getDecorView().getWidth() * 0.8);
            } else {
                // 竖屏
                width = getWindow().getDecorView().getWidth();
            }

        }

        /**
         * Clears llmenubody and adds one column per top-level button. Every column gets the same
         * width and weight 1, so the columns share the bar's space. Returns the bar view.
         */
        LinearLayout refreshMenu(int width) {

            LinearLayout llMenuBody = (LinearLayout) findViewById(R.id.llmenubody);

            int pad = OpenDialogActivity.this.pad;
            int subpad = OpenDialogActivity.this.subpad;
            llMenuBody.removeAllViews();
            llMenuBody.setPadding(0, pad, 0, pad);

            if (listMenu != null) {

                for (S2CMenuSubButton menu : listMenu) {
                    if (menu.getSub_button() != null
                            && menu.getSub_button().size() > 0) {
                        // A button with sub-buttons becomes a vertical column with two parts. The
                        // first is a horizontal row holding the title view at half the width and a
                        // 1px vertical divider. The second is a 1px horizontal line.
                        LinearLayout llBody = new LinearLayout(OpenDialogActivity.this);

                        // 有子菜单
                        LinearLayout.LayoutParams pRes = new LinearLayout.LayoutParams(
                                width, LayoutParams.WRAP_CONTENT);
                        pRes.weight = 1;
                        // 上边结实，下边宽松
                        llBody.setPadding(subpad, pad, subpad, subpad);
                        llBody.setOrientation(LinearLayout.VERTICAL);
                        llBody.setLayoutParams(pRes);

                        LinearLayout llHorizental = new LinearLayout(OpenDialogActivity.this);
                        llHorizental.setOrientation(LinearLayout.HORIZONTAL);
                        llHorizental.setLayoutParams(new LinearLayout.LayoutParams(
                                LayoutParams.MATCH_PARENT,
                                LayoutParams.MATCH_PARENT));

                        // The sub-button list's hashCode is used as the id of both the title view
                        // and the row. The title's click handler compares that id with coverView's
                        // tag to tell whether this button's own pop-up is already open.
                        View mainMenu = initMenu(menu, width / 2,
                                menu.getSub_button().hashCode());
                        mainMenu.setLayoutParams(new LinearLayout.LayoutParams(
                                width / 2, LayoutParams.WRAP_CONTENT));
                        llHorizental.addView(mainMenu);

                        View boundaryView = new View(OpenDialogActivity.this);
                        boundaryView.setLayoutParams(new LinearLayout.LayoutParams(
                                1, LayoutParams.MATCH_PARENT));
                        boundaryView
                                .setBackgroundResource(R.drawable.menu_divider_h);
                        llHorizental.addView(boundaryView);

                        llHorizental.setId(menu.getSub_button().hashCode());
                        llBody.addView(llHorizental);

                        View lineView = new View(OpenDialogActivity.this);
                        lineView.setLayoutParams(new LinearLayout.LayoutParams(
                                LayoutParams.MATCH_PARENT, 1));
                        lineView.setBackgroundResource(R.drawable.menu_divider);
                        llBody.addView(lineView);

                        llMenuBody.addView(llBody);
                        // 如果有子菜单，放主菜单和分割线
                    } else {
                        // A leaf button becomes a column that carries the item key (click type) or
                        // the url (view type) as its tag. The orientation picked here is replaced
                        // by the vertical setting applied below, so leaf columns are vertical in
                        // both orientations.
                        LinearLayout linearLayout = new LinearLayout(OpenDialogActivity.this);
                        linearLayout
                                .setOrientation(OpenDialogActivity.this.getResources()
                                        .getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? LinearLayout.HORIZONTAL
                                        : LinearLayout.VERTICAL);
                        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(
                                LayoutParams.MATCH_PARENT,
                                LayoutParams.MATCH_PARENT));

                        if (menu.getType().equalsIgnoreCase(S2RMenuEvent.EVENT_CLICK)) {
                            linearLayout.setTag(menu.getKey());
                        } else if (menu.getType().equalsIgnoreCase(
                                S2RMenuEvent.EVENT_VIEW)) {
                            linearLayout.setTag(menu.getUrl());
                        }

                        // 无子菜单
                        LinearLayout.LayoutParams pRes = new LinearLayout.LayoutParams(
                                width, LayoutParams.WRAP_CONTENT);
                        pRes.weight = 1;
                        // 上边结实，下边宽松
                        linearLayout.setPadding(subpad, pad, subpad, subpad);
                        linearLayout.setOrientation(LinearLayout.VERTICAL);
                        linearLayout.setLayoutParams(pRes);

                        // The id is the sub-button list's hashCode when the list is non-null (here
                        // it can only be empty), otherwise the button's own hashCode.
                        View menuItem = initMenu(menu, width,
                                menu.getSub_button() != null ? menu.getSub_button().hashCode()
                                        : menu.hashCode());
                        menuItem.setLayoutParams(new LinearLayout.LayoutParams(
                                width, LayoutParams.WRAP_CONTENT));
                        linearLayout.addView(menuItem);

                        View lineView = new View(OpenDialogActivity.this);
                        lineView.setLayoutParams(new LinearLayout.LayoutParams(
                                LayoutParams.MATCH_PARENT, 1));
                        lineView.setBackgroundResource(R.drawable.menu_divider);
                        linearLayout.addView(lineView);
                        llMenuBody.addView(linearLayout);
                    }

                }
            }
            return llMenuBody;
        }
    }

    /**
     * Inflates view_submenu once, then on each call empties its subMenu container and returns that
     * container so new rows can be added; callers position popWlayout, the root.
     */
    final LinearLayout getPopWLayoutBody() {
        if (popWlayout == null) {
            popWlayout = (LinearLayout) getLayoutInflater().inflate(
                    R.layout.view_submenu, null);
        }
        LinearLayout subMenuList = (LinearLayout) popWlayout
                .findViewById(R.id.subMenu);
        subMenuList.removeAllViews();
        return subMenuList;

    }

    /**
     * Starts animation_customdialog on the progress image inside progressBody. It runs once the
     * service has loaded, so the image is already animating whenever progressBody is shown.
     */
    final void initAnim() {
        ImageView progressImg = (ImageView) findViewById(R.id.progressImg);
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(this,
                R.anim.animation_customdialog);
        progressImg.startAnimation(hyperspaceJumpAnimation);
    }

    /**
     * Inflates one menu title view. A button with children gets the sublist icon as its
     * background, using setBackground on SDK 16 and later and setBackgroundResource below that.
     * The button is stored as the tag, the id is set as given, and the click handler that opens
     * pop-ups or runs the action is attached.
     */
    final View initMenu(final S2CMenuSubButton menu, final int width, int id) {
        RelativeLayout rl = (RelativeLayout) getLayoutInflater().inflate(
                R.layout.item_menu, null);
        TextView textView = (TextView) rl.findViewById(R.id.title);
        if (menu.getSub_button() != null && menu.getSub_button().size() > 0) {
            if (SDCardUtil.getSDKVersion() < 16) {
                textView.setBackgroundResource(R.drawable.icon_menu_sublist);
            } else {
                textView.setBackground(getResources().getDrawable(
                        R.drawable.icon_menu_sublist));
            }

        } else {
            // Leaf titles get a fully transparent background instead of the sublist icon.
            textView.setBackgroundColor(0x00000000);
        }

        rl.setId(id);
        textView.setText(menu.getName());
        rl.setTag(menu);

        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final S2CMenuSubButton tag = (S2CMenuSubButton) v.getTag();
                // Tapping the button whose pop-up is visible closes it; coverView's tag holds the
                // id of the view that opened the pop-up.
                if (coverView.getVisibility() == View.VISIBLE
                        && coverView.getTag() != null
                        && v.getId() == (Integer) coverView.getTag()) {
                    Log.e("tag", "c:" + String.valueOf(v.getId()) + "   p:"
                            + coverView.getTag());
                    hideAllPop();
                } else {
                    if (tag.getSub_button() != null
                            && tag.getSub_button().size() > 0) {
                        // Opening a pop-up first hides any other one, then refills the shared
                        // pop-up body with one row per sub-button.
                        hideAllPop();
                        LinearLayout popLayout = getPopWLayoutBody();
                        for (int i = 0; i < tag.getSub_button().size(); i++) {
                            S2CMenuSubButton subMenu = tag.getSub_button().get(i);
                            View child = initSubMenu(subMenu, width);
                            child.setLayoutParams(new LinearLayout.LayoutParams(
                                    LayoutParams.MATCH_PARENT,
                                    LayoutParams.WRAP_CONTENT));
                            popLayout.addView(child);
                        }
                        // The tapped view's screen bounds give its horizontal centre, and the
                        // pop-up is measured so that its width and height are known before it is
                        // attached.
                        int[] location = new int[2];
                        v.getLocationOnScreen(location);
                        Rect bounds = new Rect(location[0], location[1],
                                location[0] + v.getWidth(), location[1]
                                + v.getHeight());
                        popWlayout.clearAnimation();
                        popWlayout.measure(LayoutParams.WRAP_CONTENT,
                                LayoutParams.WRAP_CONTENT);
                        popWlayout.setDuplicateParentStateEnabled(true);
                        // coverView is rebuilt each time: the full-size background goes first, so
                        // its tap-to-close handler from setEvent covers everything outside the
                        // pop-up, and then the pop-up itself.
                        coverView.removeAllViews();
                        coverView.addView(coverviewfirstchild,
                                new RelativeLayout.LayoutParams(
                                        RelativeLayout.LayoutParams.MATCH_PARENT,
                                        RelativeLayout.LayoutParams.MATCH_PARENT));
                        RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(
                                LayoutParams.WRAP_CONTENT,
                                LayoutParams.WRAP_CONTENT);
                        // The pop-up is centred on the button and anchored above coverView's
                        // bottom. For example, a button centre x of 300 and a 200px-wide pop-up
                        // give leftMargin 200; a coverView bottom of 1500, a 400px pop-up and
                        // topGap 10 give topMargin 1090.
                        rlParams.leftMargin = bounds.centerX()
                                - (popWlayout.getMeasuredWidth() / 2);
                        rlParams.topMargin = coverView.getBottom()
                                - popWlayout.getMeasuredHeight() - topGap;
                        coverView.addView(popWlayout, rlParams);
                        coverView.setTag(v.getId());
                        coverView.setVisibility(View.VISIBLE);
                        // The first opening waits 80ms on a separate thread and then posts the
                        // animation to the UI thread; later openings animate at once. Both slide
                        // the pop-up up from one own-height below into place over 200ms with
                        // deceleration.
                        if (isFirstIn) {
                            isFirstIn = false;
                            new Thread(new Runnable() {

                                @Override
                                public void run() {
                                    try {
                                        Thread.sleep(80);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    runOnUiThread(new Runnable() {

                                        @Override
                                        public void run() {
                                            Animation slideup = new TranslateAnimation(
                                                    Animation.RELATIVE_TO_SELF,
                                                    0,
                                                    Animation.RELATIVE_TO_SELF,
                                                    0,
                                                    Animation.RELATIVE_TO_SELF,
                                                    1,
                                                    Animation.RELATIVE_TO_SELF,
                                                    0);
                                            slideup.setInterpolator(new DecelerateInterpolator());
                                            slideup.setDuration(200);
                                            popWlayout
                                                    .startAnimation(slideup);
                                        }
                                    });
                                }
                            }).start();

                        } else {
                            if (!isFirstIn) {
                                Animation slideup = new TranslateAnimation(
                                        Animation.RELATIVE_TO_SELF,
                                        0,
                                        Animation.RELATIVE_TO_SELF,
                                        0,
                                        Animation.RELATIVE_TO_SELF,
                                        1,
                                        Animation.RELATIVE_TO_SELF,
                                        0);
                                slideup.setInterpolator(new DecelerateInterpolator());
                                slideup.setDuration(200);
                                popWlayout.startAnimation(slideup);
                            }
                        }
                    } else {
                        // For a leaf button, any pop-up is closed first. A click-type button sends
                        // MenuClick. A view-type button opens LocalWebSubActivity unless
                        // TelCallUtil.isTelUrl returns true for its url.
                        hideAllPop();
                        if (tag.getType().equalsIgnoreCase(
                                S2RMenuEvent.EVENT_CLICK)) {
                            // 点击
                            String sid = dbServiceInfo.getsId();
                            String createTime = String.valueOf(System
                                    .currentTimeMillis());
                            String key = tag.getKey();

                            new MenuClick(sid, createTime, key)
                                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        } else if (tag.getType().equalsIgnoreCase(
                                S2RMenuEvent.EVENT_VIEW)
                                && !TelCallUtil.isTelUrl(tag.getUrl(),
                                        OpenDialogActivity.this)) {
                            // 打开网页
                            LocalWebSubActivity.REMOTE_SERVICENAME = dbServiceInfo
                                    .getSname();
                            LocalWebSubActivity.REMOTE_SERVICID = dbServiceInfo
                                    .getsId();
                            LocalWebSubActivity.REMOTE_URL = tag.getUrl();
                            Intent intent = new Intent(
                                    OpenDialogActivity.this,
                                    LocalWebSubActivity.class);
                            startActivity(intent);
                        }
                    }
                }

            }
        });

        return rl;
    }

    /**
     * Builds one pop-up row by inflating view_submenu and filling its subtitle view with the
     * button's name. A tap on the row closes the pop-up and performs the same click or view action
     * that a leaf top-level button does.
     */
    final View initSubMenu(final S2CMenuSubButton menu, int width) {

        LinearLayout lineaLayout = (LinearLayout) getLayoutInflater().inflate(
                R.layout.view_submenu, null);

        TextView textView = (TextView) lineaLayout.findViewById(R.id.subtitle);

        textView.setText(menu.getName());
        lineaLayout.setTag(menu);

        lineaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideAllPop();
                S2CMenuSubButton tag = (S2CMenuSubButton) v.getTag();

                if (tag.getType().equalsIgnoreCase(S2RMenuEvent.EVENT_CLICK)) {
                    // 点击
                    String sid = dbServiceInfo.getsId();
                    String createTime = String.valueOf(System
                            .currentTimeMillis());
                    String key = tag.getKey();

                    new MenuClick(sid, createTime, key)
                            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else if (tag.getType()
                        .equalsIgnoreCase(S2RMenuEvent.EVENT_VIEW)
                        && !TelCallUtil.isTelUrl(tag.getUrl(),
                                OpenDialogActivity.this)) {
                    // 打开网页
                    LocalWebSubActivity.REMOTE_SERVICENAME = dbServiceInfo
                            .getSname();
                    LocalWebSubActivity.REMOTE_SERVICID = dbServiceInfo
                            .getsId();
                    LocalWebSubActivity.REMOTE_URL = tag.getUrl();
                    Intent intent = new Intent(OpenDialogActivity.this,
                            LocalWebSubActivity.class);
                    startActivity(intent);
                }

            }
        });

        return lineaLayout;
    }

    /**
     * Runs only from LoadSingleInfo's success path, because it reads dbServiceInfo. It sets the
     * service name on the adapter and the title, installs every conversation listener and ends by
     * starting the first history load.
     */
    final void setEvent() {
        dialogAdapter.setServerName(dbServiceInfo.getSname());
        textSName.setText(dbServiceInfo.getSname());
        serviceDesp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OpenDialogActivity.this,
                        ServiceDescriptionActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("serviceInfo", (Serializable) dbServiceInfo);
                intent.putExtras(bundle);
                startActivity(intent);
                // Made unclickable so repeated taps don't open several description screens;
                // onResume makes it clickable again.
                serviceDesp.setClickable(false);
            }
        });

        coverviewfirstchild.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                hideAllPop();
            }
        });

        sendButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only an empty string is skipped, so whitespace-only text is still sent.
                if (!inputEditText.getText().toString().equalsIgnoreCase("")) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    SendText sendText = new SendText(inputEditText.getText().toString());
                    sendText.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    // Clearing is safe here because SendText already copied the text in its
                    // constructor.
                    inputEditText.setText("");
                }
            }
        });

        imgMenu.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                // Switches back to the menu bar and hides the soft keyboard using the input
                // field's window token.
                llMenu.setVisibility(View.VISIBLE);
                llSendMsg.setVisibility(View.GONE);
                inputEditText.requestFocus();
                imm.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);

            }
        });

        imgKeyboard.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                // Shows the input bar. The focus and keyboard request is posted 20ms later, so it
                // runs after this visibility change has been handled.
                llMenu.setVisibility(View.GONE);
                llSendMsg.setVisibility(View.VISIBLE);

                // 延迟打开虚拟键盘
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        inputEditText.requestFocus();
                        imm.showSoftInput(inputEditText, 0);
                    }
                }, 20);

                // Each tap on the keyboard toggle sets a new click listener on the input field,
                // which jumps the list to the last item.
                inputEditText.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // 滚至底部
                        dialogListView
                                .setSelection(dialogAdapter.getCount() - 1);
                    }
                });

            }
        });

        dialogListView.setOnScrollListener(new OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // For example, first visible item 5 with 4 visible and 9 in total gives 5 + 4 = 9,
                // so the list counts as at the bottom.
                isScollToTheBottom = firstVisibleItem + visibleItemCount == totalItemCount;
            }
        });

        // Detects the soft keyboard by comparing the visible frame's bottom with the root height.
        // For example, a root height of 1920 and a visible bottom of 1100 give 820, which is more
        // than 480, so the keyboard counts as shown. Showing closes any pop-up and jumps to the
        // newest item. The first layout after it hides switches back to the menu bar.
        mainbody.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    private boolean keyboardShown = false;

                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        mainbody.getWindowVisibleDisplayFrame(r);
                        int screenHeight = mainbody.getRootView().getHeight();
                        int heightDifference = screenHeight - (r.bottom);
                        if (heightDifference > (screenHeight / 4)) {
                            // 键盘弹出
                            keyboardShown = true;
                            coverView.setVisibility(View.GONE);
                            dialogListView
                                    .setSelection(dialogAdapter.getCount() - 1);
                        } else {
                            // 键盘收起
                            if (keyboardShown) {
                                keyboardShown = false;
                                llSendMsg.setVisibility(View.GONE);
                                llMenu.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });

        // The first history load; if the history is empty, it leads to the welcome request.
        new LoadInfo()
                .executeOnExecutor(
                        AsyncTask.THREAD_POOL_EXECUTOR
                );

    }

    /**
     * Binds the views and reads the sid and channelid extras. It must run before LoadSingleInfo,
     * which reads mSid and mChannalid, and before any task touches these views.
     */
    private void setView() {
        // 获取电话服务
        telephonyManager = (TelephonyManager) this
                .getSystemService(Context.TELEPHONY_SERVICE);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        refresh = (LinearLayout) findViewById(R.id.llRefresh);
        mainbody = (LinearLayout) findViewById(R.id.mainbody);
        serviceDesp = (ImageView) findViewById(R.id.serviceDescription);
        imgBack = (ImageView) findViewById(R.id.imgback);
        textSName = (TextView) findViewById(R.id.textsname);
        llSendMsg = (LinearLayout) findViewById(R.id.llsendMsg);
        imgMenu = (ImageView) findViewById(R.id.imgMenu);
        imgMenu.setVisibility(View.GONE);
        llMenu = (LinearLayout) findViewById(R.id.llMenu);
        imgKeyboard = (ImageView) findViewById(R.id.imgKeyboard);
        llParent = (LinearLayout) findViewById(R.id.llParent);
        boundryLine = findViewById(R.id.boundryLine);

        dialogListView = (ListView) findViewById(R.id.listview);
        // Starts with no items; LoadInfo supplies the list through setItems.
        dialogAdapter = new DialogAdapter(OpenDialogActivity.this, null);
        coverView = (RelativeLayout) findViewById(R.id.coverview);
        coverviewfirstchild = (RelativeLayout) findViewById(R.id.coverviewfirstchild);
        dialogListView.setAdapter(dialogAdapter);
        inputEditText = (EditText) findViewById(R.id.editinput);
        sendButton = (Button) findViewById(R.id.buttonsend);
        progressBody = (LinearLayout) findViewById(R.id.progressBody);

        mSid = getIntent().getStringExtra("sid");
        mChannalid = getIntent().getStringExtra("channelid");

        refresh.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                new LoadSingleInfo()
                        .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });

        imgBack.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    /**
     * Keeps the list on the newest message across a configuration change, but only if it was
     * already showing the bottom.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.e("taasd1", "onconfigchanged");
        if (isScollToTheBottom) {
            dialogListView.setSelection(dialogAdapter.getCount() - 1);
        }
    }

    /**
     * Order matters: the layout must exist before setView looks up views, and setView must set
     * mSid and mChannalid before LoadSingleInfo reads them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opendialogactivity);

        setView();
        new LoadSingleInfo().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }

    /**
     * Re-enables the description icon after returning from its screen, and on every resume passes
     * the title bar, back icon, service name and description icon to OctopusSDK's style setters.
     */
    @Override
    protected void onResume() {
        super.onResume();
        serviceDesp.setClickable(true);

        LinearLayout linear = (LinearLayout) findViewById(R.id.title);
        OctopusSDK.getInstance().setViewStyle(linear);
        ImageView back = (ImageView) findViewById(R.id.imgback);
        OctopusSDK.getInstance().setIconStyle(back);
        TextView text = (TextView) findViewById(R.id.textsname);
        OctopusSDK.getInstance().setTextStyle(text);
        ImageView des = (ImageView) findViewById(R.id.serviceDescription);
        OctopusSDK.getInstance().setIconStyle(des);
    }
}
