/*
 * WebView client that takes over every link navigation: it probes the URL, then fetches the page
 * on a new thread through HtmlFetchRunnable, which reads the body with readStream and loads it
 * into the view.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import org.apache.http.client.methods.HttpGet;

class CookieWebViewClient extends WebViewClient {

    /**
     * Reads line by line and rejoins with "\n", so line endings are normalized and a non-empty
     * result ends with a newline; on IOException the text read so far is returned.
     */
    public String readStream(InputStream in) {
        StringBuffer buf = new StringBuffer();
        BufferedReader reader = new BufferedReader(new InputStreamReader(in));
        try {
            for (String str = reader.readLine(); str != null; str = reader
                    .readLine())
                buf.append(str + "\n");
        } catch (IOException e) {
        }
        return buf.toString();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        try {
            URL pageUrl = new URL(url);
            URLConnection connection = pageUrl.openConnection();
            // The probe uses a 15 s connect timeout and its errors are ignored; the fetch below
            // runs whatever the outcome.
            connection.setConnectTimeout(15000);
            connection.connect();
            if (connection instanceof HttpURLConnection)
                ((HttpURLConnection) connection).disconnect();

        } catch (Exception e) {
        }

        final HttpGet request = new HttpGet(url);
        new Thread(new HtmlFetchRunnable(this, view, request)).start();
        // Returning true stops the WebView from loading the URL itself.
        return true;
    }


}
