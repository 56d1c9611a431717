/*
 * Shows a remote service page in a WebView, with a title bar, back, previous-page, close and
 * refresh controls, a progress overlay and an error overlay. Its target comes from the static
 * REMOTE_* fields, which must be set before the activity is created. onCreate finds the views,
 * then setEvent wires the WebView clients and buttons and loads REMOTE_URL, and then initAnim
 * starts the spinner. Every link is routed back through shouldOverrideUrlLoading so that
 * URLSpliteUtil can attach the service id. While each page loads, the chrome client injects a
 * bridge script once progress passes 25%, which lets page JavaScript reach ClosePageInterface.
 */
package mobile.wonders.wdyun.ui;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import mobile.wonders.wdyun.R;
import mobile.wonders.wdyun.config.OctopusSDK;
import mobile.wonders.wdyun.util.TelCallUtil;
import mobile.wonders.wdyun.util.URLSpliteUtil;

public class LocalWebSubActivity extends Activity {

    private ImageView refresh; // 刷新
    ImageView prepage;
    TextView closePage;
    private ImageView imgBack; // 回退
    TextView textSName;
    TextView textProgress;
    WebView webViewMain;
    LinearLayout layoutProgress, layoutAlert;
    RelativeLayout toolBar;
    /**
     * setEvent and the WebView callbacks read these fields. REMOTE_URL is rewritten in place when
     * the first page is loaded, so later reads get the rewritten URL.
     */
    public static String REMOTE_URL;
    public static String REMOTE_USERID;
    public static String REMOTE_URL_COOKIE;
    public static String REMOTE_SERVICENAME;
    public static String REMOTE_SERVICID;
    String tag = "LocalSubWeb";
    /**
     * Records whether the bridge script has been injected for the current load. It is cleared
     * whenever progress is at or below 25.
     */
    boolean flag;
    /**
     * The bridge script is cached in a static field shared by all instances. getJSContent always
     * leaves it non-null, so the chrome client reads the raw resource only on its first injection.
     */
    static String content = null;
    /**
     * Counts calls to getJSContent and is used only in the log.
     */
    private static int num = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sublocalweb);
        // setView must run before setEvent, because setEvent uses the views that setView finds and
        // it also starts the first load.
        setView();
        setEvent();
        initAnim();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The title bar, back icon and name text are restyled through OctopusSDK on every resume,
        // not only once in onCreate.
        LinearLayout title = (LinearLayout) findViewById(R.id.title);
        OctopusSDK.getInstance().setViewStyle(title);
        ImageView imgback = (ImageView) findViewById(R.id.imgback);
        OctopusSDK.getInstance().setIconStyle(imgback);
        TextView textsname = (TextView) findViewById(R.id.textsname);
        OctopusSDK.getInstance().setTextStyle(textsname);
    }
    private void initAnim() {
        ImageView img = (ImageView) findViewById(R.id.imgProgress);
        Animation cycle = AnimationUtils.loadAnimation(this, R.anim.animation_customdialog);
        img.startAnimation(cycle);
    }

    private void setEvent() {

        textSName.setText(REMOTE_SERVICENAME);

        webViewMain.getSettings().setJavaScriptEnabled(true);
        webViewMain.canGoBackOrForward(10);
        // Exposes ClosePageInterface to page scripts as the global closeThisPage, which is the
        // name the injected OctopusJSBridge calls.
        webViewMain.addJavascriptInterface(new ClosePageInterface(this), "closeThisPage");

        /*
         * 加载页面结束后的WebViewClient监听器
         */
        webViewMain.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The close control starts hidden and is shown, together with the previous-page
                // control, only when there is history to go back to. With no history the
                // previous-page icon is swapped for the alternate drawable and its visibility is
                // left as it was.
                layoutProgress.setVisibility(View.GONE);
                closePage.setVisibility(View.GONE);

                if (webViewMain.canGoBack()) {
                    prepage.setVisibility(View.VISIBLE);
                    closePage.setVisibility(View.VISIBLE);
                    prepage.setImageResource(R.drawable.icon_subwebview_back);
                } else {
                    prepage.setImageResource(R.drawable.icon_subwebview_back2);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                showProgress();
                // The progress text is reset because onProgressChanged may not report 0 for the
                // new load.
                textProgress.setText("0%");
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                // Stops the load and blanks the document so that the alert overlay is shown over
                // an empty page. Tapping the alert hides it and reloads REMOTE_URL.
                view.stopLoading();
                view.clearView();
                view.loadUrl("javascript:document.body.innerHTML=\"\"");
                showAlert();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 判断该URL是否为拨打电话链接
                layoutProgress.setVisibility(View.GONE);
                // Links that are not tel links are reloaded with the service id attached. true is
                // returned in every case, so the WebView never follows a link by itself. The
                // progress overlay is hidden first, and onPageStarted shows it again for the new
                // load.
                if (!TelCallUtil.isTelUrl(url, LocalWebSubActivity.this)) {
                    view.loadUrl(URLSpliteUtil.getUrlWithUid(url,
                            REMOTE_SERVICID));
                }
                return true;
            }

        });

        /*
         * 解析WebView进度的WebChromeClient监听器
         */
        webViewMain.setWebChromeClient(new WebChromeClient() {
                                           @Override
                                           public void onProgressChanged(WebView view,
                                                                         int newProgress) {
                                               // Injects the bridge once per load. For example,
                                               // progress 10 clears flag, 30 injects the script and
                                               // sets flag, 70 and 100 skip, and the next page's
                                               // early progress clears flag again. content is null
                                               // only before the first injection, when getJSContent
                                               // reads and caches it.
                                               textProgress.setText(String.valueOf(newProgress) + "%");
                                               if (newProgress <= 25) {
                                                   flag = false;
                                               } else {
                                                   if (!flag) {
                                                       if (content == null) {
                                                           view.loadUrl("javascript:" + getJSContent());
                                                           Log.e(tag, "第一次加载：" + content);
                                                       } else {
                                                           view.loadUrl("javascript:" + content);
                                                           Log.e(tag, "使用已有的content：" + content);
                                                       }
                                                       flag = true;
                                                   }
                                               }

                                           }

                                           @Override
                                           public void onReceivedTitle(WebView view, String title) {
                                               super.onReceivedTitle(view, title);
                                               // The page title replaces the header only when no
                                               // service name was given.
                                               if (REMOTE_SERVICENAME == null || REMOTE_SERVICENAME.equalsIgnoreCase("")) {
                                                   textSName.setText(title);
                                               }
                                           }
                                       }

        );
        imgBack.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        prepage.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Goes back in history, or closes the activity when there is none, the same as
                // onBackPressed.
                if (webViewMain.canGoBack()) {
                    webViewMain.goBack();
                } else {
                    finish();
                }
            }
        });
        closePage.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        refresh.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                webViewMain.reload();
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
        // The first load is skipped when REMOTE_URL is null or a tel link. Otherwise the service
        // id is attached, the rewritten URL is stored back into REMOTE_URL, and then it is loaded.
        if (REMOTE_URL != null && !TelCallUtil.isTelUrl(REMOTE_URL, this)) {
            REMOTE_URL = URLSpliteUtil.getUrlWithUid(REMOTE_URL, REMOTE_SERVICID);
            webViewMain.loadUrl(REMOTE_URL);
        }

    }

    private void setView() {
        textSName = (TextView) findViewById(R.id.textsname);
        imgBack = (ImageView) findViewById(R.id.imgback);
        prepage = (ImageView) findViewById(R.id.prepage);
        closePage = (TextView) findViewById(R.id.closepage);
        refresh = (ImageView) findViewById(R.id.refresh);
        webViewMain = (WebView) findViewById(R.id.webViewMain);
        layoutProgress = (LinearLayout) findViewById(R.id.layoutProgress);
        layoutAlert = (LinearLayout) findViewById(R.id.layoutAlert);
        textProgress = (TextView) findViewById(R.id.textProgress);
        toolBar = (RelativeLayout) findViewById(R.id.toolBar);
    }

    /**
     * Shows the error overlay and hides the progress overlay. Visibility is checked first, so
     * repeated calls change nothing.
     */
    final void showAlert() {
        if (layoutAlert.getVisibility() != View.VISIBLE) {
            layoutAlert.setVisibility(View.VISIBLE);
        }
        if (layoutProgress.getVisibility() == View.VISIBLE) {
            layoutProgress.setVisibility(View.GONE);
        }
    }

    /**
     * Only shows the overlay. It is hidden by onPageFinished, shouldOverrideUrlLoading and
     * showAlert.
     */
    final void showProgress() {
        if (layoutProgress.getVisibility() != View.VISIBLE) {
            layoutProgress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void finish() {
        // Stops any pending load before closing. Exceptions from stopLoading are swallowed, so
        // super.finish is still reached.
        try {
            webViewMain.stopLoading();
        } catch (Exception e) {
            ;
        }
        super.finish();
    }

    /**
     * 提取js文件，返回js文件字符串
     */
    public String getJSContent() {
        StringBuffer newStr = new StringBuffer();
        StringBuffer stb = newStr;
        // num is incremented on every call and logged.
        num++;
        Log.e(tag, num + "");

        String str = null;
        Resources resource = getResources();

        try {
            InputStream inputStream = resource.openRawResource(R.raw.octopus);

            InputStreamReader inputStreamReader = new InputStreamReader(
                    inputStream);
            BufferedReader reader = new BufferedReader(inputStreamReader);
            // Reads the raw resource octopus line by line. Line breaks are dropped, so the script
            // is joined into a single line for the javascript: URL.
            while ((str = reader.readLine()) != null) {
                stb.append(str);
            }
            inputStreamReader.close();
            reader.close();

            content = stb.toString();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // If reading fails before content is set, a built-in bridge is used instead. Its
        // OctopusJSBridge.invoke maps 'closeWindow' to closeThisPage.closePage and 'hideToolBar'
        // to closeThisPage.hideTool, then calls the given callback with obj.
        if (content == null) {
            content = "var OctopusJSBridge = new Object;var obj = {};OctopusJSBridge.invoke = function(keyStr,obj,Func){if(keyStr=='closeWindow'){closeThisPage.closePage();}else if(keyStr=='hideToolBar'){closeThisPage.hideTool();}Func(obj);}";
        }
        return content;

    }

    /**
     * 用户点击之后
     */
    @Override
    public void onBackPressed() {
        // Both the system back key and the title bar's back icon walk the WebView history before
        // closing the activity.
        if (webViewMain.canGoBack()) {
            webViewMain.goBack();
        } else {
            finish();
        }
    }
}
