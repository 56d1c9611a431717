/*
 * Worker task that does the page request for CookieWebViewClient. It attaches the saved SSO
 * cookie, runs the GET with a new DefaultHttpClient, and on HTTP 200 reads the body through the
 * owner's readStream and hands it to the WebView on its UI thread. Non-200 responses leave the
 * view as it was, and any exception is only logged.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.content.SharedPreferences;
import android.util.Log;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;

import java.io.InputStream;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;
import mobi.welvoria.apps.android.shsmy.phone.tools.AppLogger;
import mobi.welvoria.apps.android.shsmy.phone.ui.user.sso.CookieMeta;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import android.content.Context;

class HtmlFetchRunnable implements Runnable {
    final CookieWebViewClient owner;
    final WebView view;
    final HttpGet request;

    HtmlFetchRunnable(CookieWebViewClient cookieWebViewClient, WebView view, HttpGet request) {
        this.owner = cookieWebViewClient;
        this.view = view;
        this.request = request;
    }

    @Override
    public void run() {
        try {
            HttpClient client = new DefaultHttpClient();
            SharedPreferences prefs = view.getContext().getSharedPreferences("sso", Context.MODE_PRIVATE);
            // The cookie is stored as JSON under CASTGC in the private "sso" preferences, and the
            // default "" means none is saved.
            String s = prefs.getString("CASTGC", "");
            // Logs only whether a value exists and masks the value itself.
            AppLogger.log("SharedPreferences：cookie =" + (s.length() > 0 ? "****" : ""));
            // The header is set only when this check passes, and the check also requires
            // AppConfig.logEnabled.
            if (s != "" && AppConfig.logEnabled) {
                CookieMeta cookie = JSON.parseObject(s, new HtmlFetchCookieTypeToken(this), new com.alibaba.fastjson.parser.Feature[0]);
                request.setHeader("Cookie",
                        cookie.getName() + "=" + cookie.getValue()); // 配置Cookie的关键的点
            }
            AppLogger.log("Cookie set: " + (request.getFirstHeader("Cookie") != null));
            HttpResponse response = client.execute(request);
            int ret = response.getStatusLine().getStatusCode();
            if (ret == 200) {
                Header[] headers = response.getAllHeaders();
                for (final Header header : headers) {
                    String name = header.getName();
                    String value = header.getValue();
                    Log.d("test", "===>>> name:" + name);
                    // Header values are masked in the log; only the names appear in plain text.
                    Log.d("test", "===>>> value:" + (value != null && value.length() > 0 ? "****" : ""));
                }
                HttpEntity entity = response.getEntity();
                if (entity != null) {
                    InputStream inStream = entity.getContent();
                    final String htmlContent = owner.readStream(inStream);
                    Log.d("test", "===>>> htmlContent length:" + (htmlContent != null ? htmlContent.length() : 0));
                    // The WebView must be used on its own thread, so loadData is posted to it
                    // rather than called from this worker.
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            view.loadData(htmlContent, "text/html", "utf-8");
                        }
                    });
                }
            }
        } catch (Exception e) {
            Log.e("test", "===>>> fetch failed", e);
        }
    }
}
