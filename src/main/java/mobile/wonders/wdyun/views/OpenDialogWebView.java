/*
 * Embeddable view that shows one service's web content with a bottom menu bar built from the
 * service's server-side menu. After the setters fill mChannalid, mUid, mSid and mAppKey, preInit
 * verifies the user and then calls init, which inflates the layout and starts LoadSingleInfo. That
 * task calls setEvent and initAnim and starts LoadMenu, and setEvent starts LoadInfo, which starts
 * FirstWelcome. The tasks share this view's package-private fields (dbServiceInfo, listMenu,
 * REMOTE_URL and the child views) and change them from their main-thread callbacks.
 */
package mobile.wonders.wdyun.views;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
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
import com.belvalin.wonserver.po.S2C.client.S2CMenuSubButton;
import com.belvalin.wonserver.po.S2R.event.S2RMenuEvent;

import java.util.ArrayList;
import java.util.List;

import mobile.wonders.wdyun.R;
import mobile.wonders.wdyun.ui.LocalWebSubActivity;
import mobile.wonders.wdyun.ui.PopSubmenu;
import mobile.wonders.wdyun.util.SDCardUtil;
import mobile.wonders.wdyun.util.URLSpliteUtil;

public class OpenDialogWebView extends LinearLayout {

    String tag = "DIALOG";
    /**
     * The address last loaded into webViewMain by a task or a menu press; the error alert's tap
     * handler reloads it.
     */
    public String REMOTE_URL;

    /**
     * Null until LoadSingleInfo succeeds; the menu handlers and shouldOverrideUrlLoading read its
     * id and name, so they assume that load has happened.
     */
    public DBServiceInfo dbServiceInfo;

    LinearLayout llParent;
    /**
     * Starts as an empty list rather than null; LoadMenu replaces it with the server's list.
     */
    List<S2CMenuSubButton> listMenu = new ArrayList<S2CMenuSubButton>();

    LinearLayout llMenu, llSendMsg;
    ImageView imgMenu;
    RelativeLayout coverView, coverviewfirstchild;
    ProgressDialog progressDialog;
    WebView webViewMain;
    LinearLayout progressBody;
    private Button sendButton;
    private EditText inputEditText;
    private LayoutInflater inflater;
    LinearLayout layoutProgress, layoutAlert;
    TextView textProgress;

    /**
     * Pixels left between the popup's bottom edge and the cover view's bottom edge when a submenu
     * is placed.
     */
    int topGap = 10;

    private RelativeLayout mainLayout;
    private ImageView imgKeyboard;
    private PopSubmenu mPopSubmenu;
    /**
     * True until the first submenu opens; that open is redone once by simulated clicks, and later
     * opens play a slide-in animation instead.
     */
    boolean isFirstIn = true;
    /**
     * Used for toasts, animations and starting activities; the first submenu open casts it to
     * Activity, so the view must be created with an Activity context when any button has
     * sub-buttons.
     */
    Context mContext;

    public String mAppKey;
    public String mUid;
    public String mSid;
    public String mChannalid;

    public void setmChannalid(String mChannalid) {
        this.mChannalid = mChannalid;
    }

    public void setmUid(String mUid) {
        this.mUid = mUid;
    }

    public void setmSid(String mSid) {
        this.mSid = mSid;
    }

    public OpenDialogWebView(Context context) {
        super(context);
        this.mContext = context;

    }

    public OpenDialogWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;

    }

    public OpenDialogWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;

    }

    /**
     * Reuses one inflated popup across opens: it is inflated on first use, and its subMenu
     * container is emptied on every call so that each open adds fresh rows for the pressed button.
     */
    final LinearLayout getPopWLayoutBody() {
        if (popWlayout == null) {
            popWlayout = (LinearLayout) inflater.inflate(R.layout.view_submenu,
                    null);
        }

        LinearLayout tmpLinearLayout = (LinearLayout) popWlayout
                .findViewById(R.id.subMenu);
        tmpLinearLayout.removeAllViews();
        return tmpLinearLayout;
    }

    LinearLayout popWlayout;

    /**
     * The popup is added as a child of the cover view, so hiding the cover view hides any open
     * popup with it.
     */
    final void hideAllPop() {

        coverView.setVisibility(View.GONE);

    }

    /**
     * Builds one menu bar item; id is the button's index in listMenu and becomes the view id that
     * the cover view's tag is compared with to toggle the popup.
     */
    final View initMenu(final S2CMenuSubButton subMenu, final int width,
                        final int id) {
        RelativeLayout menuItem = (RelativeLayout) inflater.inflate(
                R.layout.item_menu, null);
        TextView title = (TextView) menuItem.findViewById(R.id.title);
        if (subMenu.getSub_button() != null && subMenu.getSub_button().size() > 0) {
            // View.setBackground exists only from API level 16, so when the reported version is
            // below 16 the drawable is set by resource id.
            if (SDCardUtil.getSDKVersion() < 16) {
                title.setBackgroundResource(R.drawable.icon_menu_sublist);
            } else {
                title.setBackground(getResources().getDrawable(
                        R.drawable.icon_menu_sublist));
            }

        } else {
            title.setBackgroundColor(Color.TRANSPARENT);
        }
        menuItem.setId(id);
        title.setText(subMenu.getName());
        menuItem.setTag(subMenu);
        menuItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                S2CMenuSubButton clickObject = (S2CMenuSubButton) v.getTag();

                // A press on the item whose popup is showing closes it; e.g. with item 2's popup
                // open, pressing item 2 hides it, while pressing item 0 rebuilds the popup for
                // item 0.
                if (coverView.getVisibility() == View.VISIBLE
                        && coverView.getTag() != null
                        && v.getId() == (Integer) coverView.getTag()) {
                    Log.e("tag", "c:" + String.valueOf(v.getId()) + "   p:"
                            + coverView.getTag());
                    hideAllPop();
                } else {

                    if (clickObject.getSub_button() != null && clickObject.getSub_button().size() > 0) {
                        hideAllPop();
                        LinearLayout subBody = getPopWLayoutBody();
                        for (int i = 0; i < clickObject.getSub_button().size(); i++) {
                            View tmpView = initSubMenu(clickObject
                                    .getSub_button().get(i), width);
                            subBody.addView(tmpView,
                                    new LinearLayout.LayoutParams(
                                            LayoutParams.MATCH_PARENT,
                                            LayoutParams.WRAP_CONTENT));

                        }
                        // The pressed item's rectangle on screen, used only for its horizontal
                        // centre.
                        int[] location = new int[2];
                        v.getLocationOnScreen(location);
                        Rect anchorRect = new Rect(location[0], location[1],
                                location[0] + v.getWidth(), location[1]
                                + v.getHeight());
                        popWlayout.clearAnimation();
                        popWlayout
                                .measure(LinearLayout.LayoutParams.WRAP_CONTENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT);
                        popWlayout.setDuplicateParentStateEnabled(true);
                        // The cover view is refilled on each open: first the full-size child that
                        // closes the popup when tapped, then the popup above it.
                        coverView.removeAllViews();
                        coverView.addView(coverviewfirstchild,
                                new RelativeLayout.LayoutParams(
                                        LayoutParams.MATCH_PARENT,
                                        LayoutParams.MATCH_PARENT));
                        android.widget.RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                                LayoutParams.WRAP_CONTENT,
                                LayoutParams.WRAP_CONTENT);
                        // Centres the popup over the item; e.g. an item from x=0 to x=240 has
                        // centre 120, so a popup 200 px wide gets leftMargin 20.
                        layoutParams.leftMargin = anchorRect.centerX()
                                - popWlayout.getMeasuredWidth() / 2;
                        // Places the popup so its bottom sits topGap above the cover view's
                        // bottom; e.g. bottom 1000 and popup height 300 give topMargin 690.
                        layoutParams.topMargin = coverView
                                .getBottom()
                                - popWlayout.getMeasuredHeight()
                                - topGap;
                        coverView.addView(popWlayout, layoutParams);
                        // Records which item owns the open popup, for the toggle check at the top
                        // of this handler.
                        coverView.setTag(v.getId());
                        coverView.setVisibility(View.VISIBLE);
                        // On the first open, close and reopen the popup once on the UI thread
                        if (isFirstIn) {
                            isFirstIn = false;
                            Thread t = new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    ((Activity) mContext)
                                            .runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // The first call sees the visible cover view tagged
                                                    // with this id and hides it. The second finds it
                                                    // hidden and rebuilds the popup, now with isFirstIn
                                                    // false, so the slide animation runs.
                                                    v.performClick();
                                                    v.performClick();
                                                }
                                            });
                                }
                            });
                            t.start();
                        } else {
                            if (!isFirstIn) {
                                // Slides the popup up from one full height of its own below its
                                // place to its final place, over 200 ms, slowing towards the end.
                                Animation showmaskAnimation = new TranslateAnimation(
                                        Animation.RELATIVE_TO_SELF, 0.0f,
                                        Animation.RELATIVE_TO_SELF, 0.0f,
                                        Animation.RELATIVE_TO_SELF, 1.0f,
                                        Animation.RELATIVE_TO_SELF, 0.0f);
                                showmaskAnimation
                                        .setInterpolator(new DecelerateInterpolator());
                                showmaskAnimation.setDuration(200);
                                popWlayout.startAnimation(showmaskAnimation);
                            }
                        }
                    } else {
                        // 点击事件
                        hideAllPop();
                        // A button with no sub-buttons either sends its key as a click event or
                        // opens its URL; any other type only closes the popup.
                        if (clickObject.getType().equalsIgnoreCase(S2RMenuEvent.EVENT_CLICK)) {

                            String sid = dbServiceInfo.getsId();
                            String createtime = String.valueOf(System.currentTimeMillis());
                            String key = clickObject.getKey();
                            new MenuClick(OpenDialogWebView.this, sid, createtime, key).execute();

                        } else if (clickObject.getType().equalsIgnoreCase(S2RMenuEvent.EVENT_VIEW)) {
                            // Top-level view buttons load in place in the main WebView, unlike
                            // submenu view buttons, which open LocalWebSubActivity.
                            REMOTE_URL = URLSpliteUtil.getUrlWithUid(clickObject.getUrl(), dbServiceInfo.getsId());
                            webViewMain.stopLoading();
                            webViewMain.loadUrl(REMOTE_URL);
                        }
                    }

                }

            }
        });
        return menuItem;
    }

    /**
     * Builds one popup row; the row's tag holds its button, and the listener reads the button back
     * from the clicked view.
     */
    final View initSubMenu(final S2CMenuSubButton subMenu, int width) {
        LinearLayout menuItem = (LinearLayout) inflater.inflate(
                R.layout.view_submenu, null);
        TextView title = (TextView) menuItem.findViewById(R.id.subtitle);
        title.setText(subMenu.getName());
        menuItem.setTag(subMenu);
        menuItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is closed before any action, so pressing a row always dismisses it.
                hideAllPop();
                S2CMenuSubButton clickObject = (S2CMenuSubButton) v.getTag();
                if (clickObject.getType().equalsIgnoreCase(S2RMenuEvent.EVENT_CLICK)) {
                    String sid = dbServiceInfo.getsId();
                    String createtime = String.valueOf(System.currentTimeMillis());
                    String key = clickObject.getKey();
                    new MenuClick(OpenDialogWebView.this, sid, createtime, key).execute();

                } else if (clickObject.getType().equalsIgnoreCase(S2RMenuEvent.EVENT_VIEW)) {
                    // LocalWebSubActivity receives its service name, id and URL through static
                    // fields, so they must be set before startActivity; this URL is used as given,
                    // without the service id added.
                    LocalWebSubActivity.REMOTE_SERVICENAME = dbServiceInfo.getSname();
                    LocalWebSubActivity.REMOTE_SERVICID = dbServiceInfo.getsId();
                    LocalWebSubActivity.REMOTE_URL = clickObject.getUrl();
                    OpenDialogWebView.this.getContext().startActivity(
                            new Intent(mContext, LocalWebSubActivity.class));
                }
            }
        });

        return menuItem;
    }

    /**
     * The alert and progress layouts are kept mutually exclusive; showAlert runs on page errors
     * and showProgress when a page starts.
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

    LinearLayout refresh;

    /**
     * Must run before anything touches the child views, since it inflates the layout and looks
     * them all up; it ends by starting LoadSingleInfo.
     */
    public void init(final Context context) {
        inflater = LayoutInflater.from(context);
        mainLayout = (RelativeLayout) inflater.inflate(
                R.layout.opendialogwebview, null);
        addView(mainLayout, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        invalidate();


        refresh = (LinearLayout) mainLayout.findViewById(R.id.llRefresh);
        llMenu = (LinearLayout) mainLayout.findViewById(R.id.llMenu);
        imgKeyboard = (ImageView) mainLayout.findViewById(R.id.imgKeyboard);
        llParent = (LinearLayout) mainLayout.findViewById(R.id.llParent);
        llSendMsg = (LinearLayout) mainLayout.findViewById(R.id.llsendMsg);
        imgMenu = (ImageView) mainLayout.findViewById(R.id.imgMenu);
        // The input bar and the menu icon stay hidden until LoadMenu finds buttons.
        llSendMsg.setVisibility(View.GONE);
        imgMenu.setVisibility(View.GONE);

        coverView = (RelativeLayout) mainLayout.findViewById(R.id.coverview);
        coverviewfirstchild = (RelativeLayout) mainLayout
                .findViewById(R.id.coverviewfirstchild);
        inputEditText = (EditText) mainLayout.findViewById(R.id.editinput);
        sendButton = (Button) mainLayout.findViewById(R.id.buttonsend);
        progressBody = (LinearLayout) mainLayout.findViewById(R.id.progressBody);
        webViewMain = (WebView) mainLayout.findViewById(R.id.webViewMain);
        layoutProgress = (LinearLayout) mainLayout.findViewById(R.id.layoutProgress);
        layoutAlert = (LinearLayout) mainLayout.findViewById(R.id.layoutAlert);
        textProgress = (TextView) mainLayout.findViewById(R.id.textProgress);

        sendButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Toast.makeText(context, "test success", Toast.LENGTH_SHORT).show();
            }
        });

        // Refresh retries the whole load; LoadSingleInfo shows this control only when the service
        // info could not be fetched.
        refresh.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                new LoadSingleInfo(OpenDialogWebView.this).execute();
            }
        });
        new LoadSingleInfo(this).execute();
    }


    public void initAnim() {
        ImageView progresssBtn = (ImageView) findViewById(R.id.progressImg);
        Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.animation_customdialog);
        progresssBtn.startAnimation(anim);
    }


    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * Does nothing unless the channel, service and user ids are all set, so the setters must run
     * first; the view is then built only if the user check in getPlatformUserInfoTask succeeds.
     */
    public void preInit(Activity context) {
        if (mChannalid != null && mSid != null && mUid != null) {
            new getPlatformUserInfoTask(OpenDialogWebView.this, mChannalid, mUid, mSid, context).execute();

        }

    }

    /**
     * Runs each time LoadSingleInfo succeeds, including after a refresh. It installs the WebView
     * clients and bar listeners, then starts LoadInfo, and it needs dbServiceInfo because the URL
     * handler reads it.
     */
    public void setEvent() {
        WebSettings ws = webViewMain.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        webViewMain.canGoBackOrForward(10);

        webViewMain.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                layoutProgress.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Every page start shows "0%", which onProgressChanged then updates.
                showProgress();
                textProgress.setText("0%");
            }


            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                // On a load error the page is stopped, cleared and its body replaced by script,
                // then the alert is shown; tapping the alert reloads REMOTE_URL.
                view.stopLoading();
                view.clearView();

                String errorHtml = "";
                view.loadUrl("javascript:document.body.innerHTML=\""
                        + errorHtml + "\"");
                showAlert();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link the main WebView would follow opens in LocalWebSubActivity with the
                // service id added instead; returning true keeps the main WebView on its current
                // page.
                layoutProgress.setVisibility(View.GONE);
                String newUrl = URLSpliteUtil.getUrlWithUid(url, dbServiceInfo
                        .getsId());
                LocalWebSubActivity.REMOTE_SERVICENAME = dbServiceInfo.getSname();
                LocalWebSubActivity.REMOTE_SERVICID = dbServiceInfo.getsId();
                LocalWebSubActivity.REMOTE_URL = newUrl;
                mContext.startActivity(new Intent(mContext,
                        LocalWebSubActivity.class));
                return true;
            }
        });

        webViewMain.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress arrives as 0 to 100 and is shown as a percentage, e.g. 45 becomes
                // "45%".
                textProgress.setText(String.valueOf(newProgress) + "%");
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

            }
        });

        layoutAlert.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                layoutAlert.setVisibility(View.GONE);
                webViewMain.loadUrl(REMOTE_URL);
            }
        });
        layoutAlert.setVisibility(View.GONE);
        // The full-size child under the popup is the outside area: tapping it closes the popup.
        coverviewfirstchild.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                hideAllPop();
            }
        });
        // Switches the bottom area to the menu bar; LoadMenu triggers this with performClick after
        // adding the items.
        imgMenu.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                llSendMsg.setVisibility(View.GONE);
                llMenu.setVisibility(View.VISIBLE);
            }
        });
        // The keyboard icon is hidden here; its listener closes any popup and switches from the
        // menu bar to the input bar.
        imgKeyboard.setVisibility(View.GONE);
        imgKeyboard.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                hideAllPop();
                llMenu.setVisibility(View.GONE);
                llSendMsg.setVisibility(View.VISIBLE);
            }
        });

        // Starts the chain that loads the welcome content: LoadInfo starts FirstWelcome from its
        // onPostExecute.
        new LoadInfo(OpenDialogWebView.this).execute();
    }

    public void setmAppKey(String mAppKey) {
        this.mAppKey = mAppKey;
    }


}
