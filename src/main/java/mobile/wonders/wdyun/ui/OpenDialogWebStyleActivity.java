/*
 * Shows one service's web content in a WebView, with a bottom menu bar built from the service's
 * server-side menu, a text input row and a progress/error overlay. onCreate binds the views and
 * queues LoadSingleInfo on a single-thread executor. On success that task calls setEvent to wire
 * the WebView and listeners, then queues LoadMenu; setEvent itself queues LoadInfo, which then
 * queues FirstWelcome. Menu taps, sent text and the welcome message all get a server response: an
 * article list loads its first article's URL into the WebView, and a plain text reply is rendered
 * as HTML. The tasks share dbServiceInfo, REMOTE_URL and the executor, which onDestroy shuts down.
 */
package mobile.wonders.wdyun.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belvalin.wonserver.po.DB.DBServiceInfo;
import com.belvalin.wonserver.po.R2S.passive.R2SPassiveMultiTextInfo;
import com.belvalin.wonserver.po.S2C.client.S2CMenu;
import com.belvalin.wonserver.po.S2C.client.S2CMenuSubButton;
import com.belvalin.wonserver.po.S2C.client.S2CServiceResponseInfo;
import com.belvalin.wonserver.po.S2R.event.S2RMenuEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import mobile.wonders.wdyun.R;
import mobile.wonders.wdyun.config.OctopusSDK;
import mobile.wonders.wdyun.po.LocalDialogInfo;
import mobile.wonders.wdyun.service.C2SService;
import mobile.wonders.wdyun.service.OpenApiService;
import mobile.wonders.wdyun.util.SDCardUtil;
import mobile.wonders.wdyun.util.TelCallUtil;
import mobile.wonders.wdyun.util.ToastUtil;
import mobile.wonders.wdyun.util.URLSpliteUtil;

public class OpenDialogWebStyleActivity extends Activity {
    InputMethodManager imm;
    RelativeLayout coverView;
    LinearLayout llParent;
    EditText inputEditText;
    WebView webViewMain;
    ProgressDialog progressDialog;
    LinearLayout llMenu;
    LinearLayout refresh;

    /**
     * Starts empty and is replaced by LoadMenu only when the server returns a non-empty button
     * list. Otherwise the current list stays as it is.
     */
    List<S2CMenuSubButton> listMenu = new ArrayList<S2CMenuSubButton>();

    ImageView serviceDesp;
    private ImageView imgBack;
    private TextView textSName;
    private ImageView imgKeyboard;
    private TelephonyManager telephonyManager;
    private LinearLayout mainbody;
    private Button sendButton;
    LinearLayout progressBody;
    private PopSubmenu mPopSubmenu;
    String tag = "WDY";
    private boolean isScollToTheBottom = false;
    LinearLayout llSendMsg;
    ImageView imgMenu;
    private List<LocalDialogInfo> listInfo = new ArrayList<LocalDialogInfo>();
    public DBServiceInfo dbServiceInfo;
    String mSid;
    /**
     * Pixels left between the bottom of a submenu popup and the bottom of coverView when the popup
     * is placed.
     */
    int topGap = 10;
    private int pad = 2;
    private int subpad = 5;
    String mChannalid;
    /**
     * Having one thread makes every AsyncTask queued here run its background step one at a time,
     * in the order the tasks were submitted. After shutdown in onDestroy, new submissions are
     * rejected, so tasks check isShutdown before they queue a follow-up task.
     */
    ExecutorService exec = Executors.newSingleThreadExecutor();
    /**
     * Full-size background child of coverView. It is re-added first each time a popup is built,
     * and a tap on it closes the popup.
     */
    RelativeLayout coverviewfirstchild;
    LinearLayout popWlayout;
    /**
     * True until the first submenu popup is shown. The first popup rebuilds its items after a
     * delay; later popups slide in with an animation instead.
     */
    boolean isFirstIn = true;
    private boolean isFirstVisit = true;
    /**
     * URL last loaded into the main WebView, with the uid already appended. The error overlay's
     * retry reloads it.
     */
    public String REMOTE_URL;
    /**
     * Cookie string saved for the last finished page. It is handed to LocalWebSubActivity together
     * with each intercepted link.
     */
    public String REMOTE_URL_COOKIE;
    LinearLayout layoutProgress;
    TextView textProgress;
    LinearLayout layoutAlert;

    // 生成子菜单布局
    final LinearLayout getPopWLayoutBody() {
        // The popup layout is inflated once and reused. Its subMenu container is emptied on every
        // call, so items from the previous popup never pile up.
        if (popWlayout == null)
            popWlayout = (LinearLayout) getLayoutInflater().inflate(R.layout.view_submenu, null);
        LinearLayout subMenu = (LinearLayout) popWlayout.findViewById(R.id.subMenu);
        subMenu.removeAllViews();
        return subMenu;
    }

    final void hideAllPop() {
        // Only the visibility changes. coverView's tag keeps the id of the last opened button
        // until the next popup replaces it.
        coverView.setVisibility(View.GONE);
    }

    /**
     * Starts the animation_customdialog animation on both progress images. It is called in
     * onCreate and again once the service info has loaded.
     */
    final void initAnim() {
        ImageView imgView = (ImageView) findViewById(R.id.imgProgress);
        Animation imgViewAnim = AnimationUtils.loadAnimation(this, R.anim.animation_customdialog);
        imgView.startAnimation(imgViewAnim);

        ImageView imgProgress = (ImageView) findViewById(R.id.progressImg);
        Animation imgProgressAnim = AnimationUtils.loadAnimation(this, R.anim.animation_customdialog);
        imgProgress.startAnimation(imgProgressAnim);
    }

    // 初始化菜单
    final View initMenu(final S2CMenuSubButton sub, final int width, final int index) {
        // Builds one bottom-bar button for a top-level menu entry. index becomes the view id,
        // which lets a second tap on the same button be told apart from a tap on another one.
        // width is only passed on to initSubMenu.
        RelativeLayout root = (RelativeLayout) getLayoutInflater().inflate(R.layout.item_menu, null);
        TextView sign = (TextView) root.findViewById(R.id.title);
        if (sub.getSub_button() != null && sub.getSub_button().size() > 0) {
            // setBackground exists only from API 16, so older devices use setBackgroundResource.
            // The sub-list icon marks entries that open a popup.
            if (SDCardUtil.getSDKVersion() < 16) {
                sign.setBackgroundResource(R.drawable.icon_menu_sublist);
            } else {
                sign.setBackground(getResources().getDrawable(R.drawable.icon_menu_sublist));
            }
        } else {
            sign.setBackgroundColor(Color.TRANSPARENT);
        }
        root.setId(index);
        sign.setText(sub.getName());
        root.setTag(sub);
        root.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final S2CMenuSubButton tag = (S2CMenuSubButton) v.getTag();

                // coverView's tag holds the id of the button whose popup is showing. Example:
                // tapping button 1 opens its popup and sets the tag to 1. Tapping button 1 again
                // closes it. Tapping button 0 instead rebuilds the popup for button 0.
                if (coverView.getVisibility() == View.VISIBLE && coverView.getTag() != null
                        && v.getId() == ((Integer) coverView.getTag()).intValue()) {
                    Log.e("tag", "c:" + String.valueOf(v.getId()) + "   p:" + coverView.getTag());
                    hideAllPop();
                } else {
                    // An entry with children opens a popup of its sub-buttons. An entry without
                    // children is handled directly by its type in the else branch below.
                    if (tag.getSub_button() != null && tag.getSub_button().size() > 0) {
                        hideAllPop();
                        // 弹出非自动消失的浮动层
                        LinearLayout subMenu = getPopWLayoutBody();
                        for (int i = 0; i < tag.getSub_button().size(); i++) {
                            S2CMenuSubButton sub = tag.getSub_button().get(i);
                            View btn = initSubMenu(sub, width);
                            subMenu.addView(btn, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT));
                        }

                        // The button's screen rectangle is used only for its horizontal centre, so
                        // the popup is centred over the tapped button.
                        int[] position = new int[2];
                        v.getLocationOnScreen(position);
                        Rect rect = new Rect(position[0], position[1], position[0] + v.getWidth(), position[1] + v
                                .getHeight());
                        // 设置位置
                        popWlayout.clearAnimation();
                        popWlayout.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // 设置drawable state list (selector) 可用
                        popWlayout.setDuplicateParentStateEnabled(true);

                        // Clearing coverView and re-adding the background child first keeps
                        // exactly one popup on screen, sitting above the tap-to-close layer.
                        coverView.removeAllViews();
                        coverView.addView(coverviewfirstchild, new RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // Example: a button at x=100 with width 200 has centerX 200. A popup
                        // measured 160 wide gets leftMargin 200 - 80 = 120. With coverView's
                        // bottom at 1000, a popup 300 high and topGap 10, topMargin is 690.
                        params.leftMargin = rect.centerX() - popWlayout.getMeasuredWidth() / 2;
                        params.topMargin = coverView.getBottom() - popWlayout.getMeasuredHeight() - topGap;
                        coverView.addView(popWlayout, params);

                        // 重新设置coverview的tag
                        coverView.setTag(v.getId());
                        coverView.setVisibility(View.VISIBLE);

                        // On the first popup the items are cleared and built again 250 ms later on
                        // the UI thread. Every later popup instead gets the slide-in animation in
                        // the branch below.
                        if (isFirstIn) {
                            isFirstIn = false;
                            Thread thread = new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Thread.sleep(250);
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                LinearLayout subMenu = getPopWLayoutBody();
                                                for (int i = 0; i < tag.getSub_button().size(); i++) {
                                                    S2CMenuSubButton sub = tag.getSub_button().get(i);
                                                    View btn = initSubMenu(sub, width);
                                                    subMenu.addView(btn, new LinearLayout.LayoutParams(
                                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                                            ViewGroup.LayoutParams.WRAP_CONTENT));
                                                }

                                            }
                                        });
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            thread.start();
                        } else if (!isFirstIn) {
                            Animation anim = null;
                            // Moves the popup from one full popup height below its final spot (Y
                            // 1.0 of itself) up to its final spot (Y 0.0), over 200 ms.
                            anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF,// X轴起始位置
                                    0.0f, // X轴开始
                                    Animation.RELATIVE_TO_SELF,// X轴移动的结束位置
                                    0.0f, // X轴终点
                                    Animation.RELATIVE_TO_SELF,// y轴起始位置
                                    1.0f, // y轴开始
                                    Animation.RELATIVE_TO_SELF,// Y轴移动的结束位置
                                    0.0f// y轴终点
                            );
                            anim.setInterpolator(new DecelerateInterpolator());// 一开始比较快，然后一直变慢的插值器
                            anim.setDuration(200);
                            popWlayout.startAnimation(anim);
                        }
                    } else {
                        // Type is compared case-insensitively. A CLICK entry posts its key to the
                        // server through MenuClick, stamped with the current time in milliseconds.
                        // A VIEW entry loads its URL, with the uid added, unless
                        // TelCallUtil.isTelUrl returns true. Any other type does nothing beyond
                        // closing the popup.
                        hideAllPop();
                        // 发送请求
                        if (tag.getType().equalsIgnoreCase(S2RMenuEvent.EVENT_CLICK)) {
                            String sid = dbServiceInfo.getsId();
                            String createtime = String.valueOf(System.currentTimeMillis());
                            String key = tag.getKey();
                            new MenuClick(sid, createtime, key).executeOnExecutor(exec);
                        } else if (tag.getType().equalsIgnoreCase(S2RMenuEvent.EVENT_VIEW)) {
                            if (!TelCallUtil.isTelUrl(tag.getUrl(), OpenDialogWebStyleActivity.this)) {
                                REMOTE_URL = URLSpliteUtil.getUrlWithUid(tag.getUrl(), dbServiceInfo.getsId());
                                webViewMain.stopLoading();
                                webViewMain.loadUrl(REMOTE_URL);
                            }
                        }

                    }
                }
            }
        });
        return root;
    }

    // 初始化菜单子按钮
    final View initSubMenu(final S2CMenuSubButton sub, int width) {

        // Each sub-button is a fresh view_submenu inflation whose subtitle shows the entry name.
        // The entry is kept in the view's tag for the click handler. width is not read here.
        LinearLayout submenuInflater = (LinearLayout) getLayoutInflater().inflate(R.layout.view_submenu, null);
        TextView titlesub = (TextView) submenuInflater.findViewById(R.id.subtitle);
        titlesub.setText(sub.getName());
        submenuInflater.setTag(sub);
        submenuInflater.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The popup closes before the action, so one sub-button tap never leaves the popup
                // open. Dispatch by type is the same as for a top-level entry without children.
                hideAllPop();
                S2CMenuSubButton tag2 = (S2CMenuSubButton) v.getTag();
                // 发送请求
                if (tag2.getType().equalsIgnoreCase(S2RMenuEvent.EVENT_CLICK)) {
                    String sid = dbServiceInfo.getsId();
                    String createtime = String.valueOf(System.currentTimeMillis());
                    String key = tag2.getKey();
                    new MenuClick(sid, createtime, key).executeOnExecutor(exec);
                } else if (tag2.getType().equalsIgnoreCase(S2RMenuEvent.EVENT_VIEW)) {
                    if (!TelCallUtil.isTelUrl(tag2.getUrl(), OpenDialogWebStyleActivity.this)) {
                        REMOTE_URL = URLSpliteUtil.getUrlWithUid(tag2.getUrl(), dbServiceInfo.getsId());
                        webViewMain.stopLoading();
                        webViewMain.loadUrl(REMOTE_URL);
                    }
                }
            }
        });
        return submenuInflater;
    }

    // 启动欢迎消息加载
    private class LoadInfo extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            if (exec.isShutdown()) {
                return;
            }
            new FirstWelcome().executeOnExecutor(exec);
        }
    }

    /**
     * 获取服务信息
     */
    private class LoadSingleInfo extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            if (mSid != null) {
                String appkey = getIntent().getStringExtra("appkey");
                if (appkey != null) {
                    dbServiceInfo = OpenApiService.getInstance(mChannalid, appkey)
                            .getSingleInfoByAppkey(mSid, mChannalid, appkey);
                } else {
                    Log.e("OPENAPI", "appkey缺失！");
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            if (exec.isShutdown()) {
                return;
            }
            // setEvent dereferences dbServiceInfo, so it runs only on this non-null path. A tap on
            // refresh queues this task again.
            if (dbServiceInfo != null) {
                setEvent();

                // 动画
                initAnim();

                new LoadMenu().executeOnExecutor(exec);
                llSendMsg.setVisibility(View.GONE);
                llMenu.setVisibility(View.VISIBLE);
                refresh.setVisibility(View.GONE);

            } else {
                llSendMsg.setVisibility(View.GONE);
                llMenu.setVisibility(View.GONE);
                refresh.setVisibility(View.VISIBLE);
            }
        }
    }

    // 加载MENU菜单
    private class LoadMenu extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            S2CMenu menu = C2SService.getInstance().getMenuButton(dbServiceInfo.getsId());
            if (menu != null) {
                if (menu.getErrcode() == 0) {
                    // 请求成功
                    if (menu.getMenu() != null && menu.getMenu().getButton() != null
                            && menu.getMenu().getButton().size() > 0) {
                        listMenu = menu.getMenu().getButton();
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            if (listMenu != null && listMenu.size() > 0) {
                for (int i = 0; i < listMenu.size(); i++) {
                    S2CMenuSubButton sub = listMenu.get(i);
                    // Items take even positions and separators take odd ones. Example with 3
                    // entries: item0 at 0, separator at 1, item1 at 2, separator at 3, item2 at 4.
                    // No separator follows the last item. These go in front of any children llMenu
                    // already has.
                    llMenu.addView(initMenu(sub, 1, i), 2 * i);
                    if (i < listMenu.size() - 1) {
                        ImageView imgspace = new ImageView(OpenDialogWebStyleActivity.this);
                        imgspace.setImageResource(R.drawable.icon_menuline);
                        llMenu.addView(imgspace, 2 * i + 1);
                    }

                }
            } else {
                // Without a usable menu, the bar shows a single non-clickable item holding the
                // service name.
                RelativeLayout item = (RelativeLayout) getLayoutInflater().inflate(R.layout.item_menu, null);
                TextView title = (TextView) item.findViewById(R.id.title);
                title.setText(dbServiceInfo.getSname());
                if (SDCardUtil.getSDKVersion() < 16) {
                    title.setBackgroundResource(R.drawable.icon_menu_bg);
                } else {
                    title.setBackground(getResources().getDrawable(R.drawable.icon_menu_bg));
                }
                llMenu.addView(item, 0);
            }
        }
    }

    // 加载欢迎消息
    private class FirstWelcome extends AsyncTask<Void, Void, Void> {
        private S2CServiceResponseInfo welcomeInfo;

        @Override
        protected Void doInBackground(Void... params) {
            welcomeInfo = C2SService.getInstance().getSubscribeEventResp(mSid);
            return null;
        }

        @Override
        protected void onPreExecute() {
            progressBody.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            progressBody.setVisibility(View.GONE);

            // An article list wins over single text, and only the first article's URL is loaded.
            // Single text is rendered as HTML under a fixed base URL (a null MIME type means
            // text/html). A null response only shows a failure toast.
            if (welcomeInfo != null) {
                if (welcomeInfo.getPassiveMultiText() != null) {
                    R2SPassiveMultiTextInfo multiTextInfo = welcomeInfo.getPassiveMultiText();
                    if (multiTextInfo.getArticles() != null && multiTextInfo.getArticles().size() > 0) {
                        if (!TelCallUtil.isTelUrl(multiTextInfo.getArticles().get(0).getUrl(), OpenDialogWebStyleActivity.this)) {
                            REMOTE_URL = URLSpliteUtil.getUrlWithUid(multiTextInfo.getArticles().get(0).getUrl(),
                                    dbServiceInfo.getsId());
                            webViewMain.stopLoading();
                            webViewMain.loadUrl(REMOTE_URL);
                        }
                    }

                } else if (welcomeInfo.getPassiveSingleText() != null) {
                    webViewMain.stopLoading();
                    webViewMain.loadDataWithBaseURL("http://www.baidu.com", welcomeInfo.getPassiveSingleText()
                            .getContent(), null, "UTF-8", null);
                }
            } else {
                ToastUtil.makeText(OpenDialogWebStyleActivity.this, "获取服务失败", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * 菜单点击事件
     */
    private class MenuClick extends AsyncTask<Void, Void, Void> {
        private String sid;
        private String createtime;
        private String key;
        private S2CServiceResponseInfo localRespInfo;

        public MenuClick(String sid, String createtime, String key) {
            this.sid = sid;
            this.createtime = createtime;
            this.key = key;
        }

        @Override
        protected void onPreExecute() {
            progressBody.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... params) {
            localRespInfo = C2SService.getInstance().getMenuClickResp(sid, createtime, key);
            return null;
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();

        }

        @Override
        protected void onPostExecute(Void aVoid) {
            progressBody.setVisibility(View.GONE);

            if (localRespInfo != null) {
                if (localRespInfo.getPassiveMultiText() != null) {
                    R2SPassiveMultiTextInfo multiTextInfo = localRespInfo.getPassiveMultiText();
                    if (multiTextInfo.getArticles() != null && multiTextInfo.getArticles().size() > 0) {
                        if (!TelCallUtil.isTelUrl(multiTextInfo.getArticles().get(0).getUrl(), OpenDialogWebStyleActivity.this)) {
                            REMOTE_URL = URLSpliteUtil.getUrlWithUid(multiTextInfo.getArticles().get(0).getUrl(),
                                    dbServiceInfo.getsId());
                            webViewMain.stopLoading();
                            webViewMain.loadUrl(REMOTE_URL);
                        }
                    }
                } else if (localRespInfo.getPassiveSingleText() != null) {
                    webViewMain.stopLoading();
                    webViewMain.loadDataWithBaseURL("http://www.baidu.com", localRespInfo.getPassiveSingleText()
                            .getContent(), null, "UTF-8", null);
                }
            } else {
                ToastUtil.makeText(OpenDialogWebStyleActivity.this, "获取服务失败", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Wires the WebView and every listener that needs dbServiceInfo, so it must run only after
     * that field is set. It ends by queuing LoadInfo, which starts the welcome-message load.
     */
    final void setEvent() {
        // set web view
        WebSettings webSettings = webViewMain.getSettings();
        // JavaScript is enabled so that pages can call closeThisPage.closePage() to finish this
        // activity.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webViewMain.canGoBackOrForward(10);
        // interface
        ClosePageInterface cPageInterface = new ClosePageInterface();
        webViewMain.addJavascriptInterface(cPageInterface, "closeThisPage");
        webViewMain.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Hides the progress overlay and stores the cookies for the finished URL, so that
                // links later opened in LocalWebSubActivity carry the same session.
                layoutProgress.setVisibility(View.GONE);
                CookieManager cNewManager = CookieManager.getInstance();
                String cookieStr = cNewManager.getCookie(url);
                REMOTE_URL_COOKIE = cookieStr;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                showProgress();
                textProgress.setText("0%");
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // The failed page is blanked: loading stops, the view is cleared and the body is
                // emptied by script. The error overlay then offers a retry of REMOTE_URL.
                view.stopLoading();
                view.clearView();
                view.loadUrl("javascript:document.body.innerHTML=\"" + "" + "\"");
                showAlert();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                layoutProgress.setVisibility(View.GONE);
                if (!TelCallUtil.isTelUrl(url, OpenDialogWebStyleActivity.this)) {
                    String curUrl = URLSpliteUtil.getUrlWithUid(url, dbServiceInfo.getsId());
                    LocalWebSubActivity.REMOTE_SERVICENAME = dbServiceInfo.getSname();
                    LocalWebSubActivity.REMOTE_SERVICID = dbServiceInfo.getsId();
                    LocalWebSubActivity.REMOTE_URL = curUrl;
                    LocalWebSubActivity.REMOTE_URL_COOKIE = REMOTE_URL_COOKIE;
                    Intent intent = new Intent(OpenDialogWebStyleActivity.this, LocalWebSubActivity.class);
                    startActivity(intent);
                }
                return true;
            }
        });

        webViewMain.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress callbacks bring the overlay back if it was hidden, so the percentage
                // stays visible while a page loads.
                if (layoutProgress.getVisibility() == View.GONE) {
                    showProgress();
                }
                textProgress.setText(newProgress + "%");
            }
        });

        // Tapping the error overlay reloads REMOTE_URL. showProgress hides the alert first, so
        // only one overlay is visible.
        layoutAlert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgress();
                webViewMain.loadUrl(REMOTE_URL);
            }
        });
        layoutAlert.setVisibility(View.GONE);
        textSName.setText(dbServiceInfo.getSname());
        // Clicking is disabled after the description screen opens, so repeated taps cannot open it
        // twice. onResume turns clicking back on.
        serviceDesp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OpenDialogWebStyleActivity.this, ServiceDescriptionActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("serviceInfo", (Serializable) dbServiceInfo);
                intent.putExtras(bundle);
                startActivity(intent);
                serviceDesp.setClickable(false);
            }
        });

        // 点击空白处关闭pop layout
        coverviewfirstchild.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hideAllPop();
            }
        });

        // 发送按钮
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input is ignored, but text made only of whitespace is still sent. The
                // field is cleared right after the task is queued, because SendText already holds
                // its own copy of the text.
                if (!inputEditText.getText().toString().equalsIgnoreCase("")) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    new SendText(inputEditText.getText().toString()).executeOnExecutor(exec);

                    inputEditText.setText("");

                }
            }
        });

        // 主菜单监听
        imgMenu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OpenDialogWebStyleActivity.this, LocalMakePhoneCallActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.activity_open, 0);
            }
        });
        // The keyboard button starts hidden. When tapped, it swaps the menu bar for the input row
        // and forces the soft keyboard open.
        imgKeyboard.setVisibility(View.GONE);
        imgKeyboard.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                llSendMsg.setVisibility(View.VISIBLE);
                llMenu.setVisibility(View.GONE);
                inputEditText.requestFocus();
                imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
            }
        });

        new LoadInfo().executeOnExecutor(exec);
    }

    /**
     * Binds every view and reads the sid and channelid extras. It must run after setContentView
     * and before any task or setEvent, because they use these fields.
     */
    private void setView() {
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        refresh = (LinearLayout) this.findViewById(R.id.llRefresh);
        mainbody = (LinearLayout) this.findViewById(R.id.mainbody);
        serviceDesp = (ImageView) this.findViewById(R.id.serviceDescription);
        imgBack = (ImageView) this.findViewById(R.id.imgback);
        textSName = (TextView) this.findViewById(R.id.textsname);
        llSendMsg = (LinearLayout) this.findViewById(R.id.llsendMsg);
        imgMenu = (ImageView) this.findViewById(R.id.imgMenu);
        llSendMsg.setVisibility(View.GONE);
        imgMenu.setVisibility(View.GONE);
        llMenu = (LinearLayout) this.findViewById(R.id.llMenu);
        imgKeyboard = (ImageView) findViewById(R.id.imgKeyboard);
        llParent = (LinearLayout) this.findViewById(R.id.llParent);
        coverView = (RelativeLayout) this.findViewById(R.id.coverview);
        coverviewfirstchild = (RelativeLayout) this.findViewById(R.id.coverviewfirstchild);
        inputEditText = (EditText) this.findViewById(R.id.editinput);
        sendButton = (Button) this.findViewById(R.id.buttonsend);
        progressBody = (LinearLayout) this.findViewById(R.id.progressBody);
        webViewMain = (WebView) this.findViewById(R.id.webViewMain);
        layoutProgress = (LinearLayout) this.findViewById(R.id.layoutProgress);
        layoutAlert = (LinearLayout) this.findViewById(R.id.layoutAlert);
        textProgress = (TextView) this.findViewById(R.id.textProgress);
        mSid = getIntent().getStringExtra("sid");
        mChannalid = getIntent().getStringExtra("channelid");
        // A retry queues another LoadSingleInfo. On success that task runs setEvent again.
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new LoadSingleInfo().executeOnExecutor(exec);
            }
        });
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Sends typed text to the service and shows the reply the same way MenuClick does. Both bars
     * are hidden while the request runs, and afterwards the menu bar returns instead of the input
     * row.
     */
    private class SendText extends AsyncTask<Void, Void, Void> {
        String text;
        private S2CServiceResponseInfo localRespInfo;

        public SendText(String outText) {
            text = outText;
        }

        @Override
        protected void onPreExecute() {
            llSendMsg.setVisibility(View.GONE);
            llMenu.setVisibility(View.GONE);
            progressBody.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... params) {
            String sid = dbServiceInfo.getsId();
            String createtime = String.valueOf(System.currentTimeMillis());
            String content = text;
            localRespInfo = C2SService.getInstance().getTextContentResp(sid, createtime, content);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {

            llSendMsg.setVisibility(View.GONE);
            llMenu.setVisibility(View.VISIBLE);
            progressBody.setVisibility(View.GONE);

            if (localRespInfo != null) {
                if (localRespInfo.getPassiveMultiText() != null) {
                    R2SPassiveMultiTextInfo multiTextInfo = localRespInfo.getPassiveMultiText();
                    if (multiTextInfo.getArticles() != null && multiTextInfo.getArticles().size() > 0) {
                        if (!TelCallUtil.isTelUrl(multiTextInfo.getArticles().get(0).getUrl(), OpenDialogWebStyleActivity.this)) {
                            REMOTE_URL = URLSpliteUtil.getUrlWithUid(multiTextInfo.getArticles().get(0).getUrl(),
                                    dbServiceInfo.getsId());
                            webViewMain.stopLoading();
                            webViewMain.loadUrl(REMOTE_URL);
                        }
                    }

                } else if (localRespInfo.getPassiveSingleText() != null) {
                    webViewMain.stopLoading();
                    webViewMain.loadDataWithBaseURL("http://www.baidu.com", localRespInfo.getPassiveSingleText()
                            .getContent(), null, "UTF-8", null);
                }
            } else {
                ToastUtil.makeText(OpenDialogWebStyleActivity.this, "获取服务失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * showAlert and showProgress each hide the other's layout, so the error overlay and the
     * progress overlay never show together.
     */
    final void showAlert() {
        if (layoutAlert.getVisibility() != View.VISIBLE) {
            layoutAlert.setVisibility(View.VISIBLE);
        }
        if (layoutProgress.getVisibility() == View.VISIBLE) {
            layoutProgress.setVisibility(View.GONE);
        }
    }

    final void showProgress() {
        if (layoutAlert.getVisibility() == View.VISIBLE) {
            layoutAlert.setVisibility(View.GONE);
        }
        if (layoutProgress.getVisibility() != View.VISIBLE) {
            layoutProgress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Exposed to page scripts as "closeThisPage". Bridge calls arrive off the UI thread, so finish
     * is posted with runOnUiThread.
     */
    class ClosePageInterface {
        @JavascriptInterface
        public void closePage() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only logs. The platform calls this only for configuration changes the activity declares
        // it handles; other changes recreate the activity.
        super.onConfigurationChanged(newConfig);
        Log.e("taasd1", "onconfigchanged");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opendialogwebstyleactivity);
        setView();
        initAnim();
        // The first network step. Everything else (setEvent, menu and welcome message) follows
        // from its result.
        new LoadSingleInfo().executeOnExecutor(exec);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView history. That history grows only through this activity's
        // own loadUrl calls, because link taps are diverted to LocalWebSubActivity. When there is
        // no history left, the activity finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webViewMain.canGoBack()) {
                webViewMain.goBack();
            } else {
                finish();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the description button is clickable again after returning from
        // ServiceDescriptionActivity, and the title bar's SDK styles are applied again.
        serviceDesp.setClickable(true);
        LinearLayout titleLinearLayout = (LinearLayout) findViewById(R.id.title);
        OctopusSDK.getInstance().setViewStyle(titleLinearLayout);
        ImageView imgBack = (ImageView) findViewById(R.id.imgback);
        OctopusSDK.getInstance().setIconStyle(imgBack);
        TextView textsname = (TextView) findViewById(R.id.textsname);
        OctopusSDK.getInstance().setTextStyle(textsname);
        ImageView serviceDescription = (ImageView) findViewById(R.id.serviceDescription);
        OctopusSDK.getInstance().setIconStyle(serviceDescription);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (progressDialog != null) {
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Tasks already queued still run, but their onPostExecute checks isShutdown and stops
        // before starting follow-up work.
        exec.shutdown();
        super.onDestroy();
    }
}
