/*
 * Reads the device's active network state through ConnectivityManager and sends form-encoded HTTP
 * POST requests. The three state checks share getActiveInfo, so each reports false or 0 when there
 * is no active network or no connectivity service. doPost does not use them and blocks until the
 * reply is read.
 */
package mobile.wonders.octopus.webcontainer.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 网络工具类
 */
public final class NetworkUtil {

    /**
     * Null when the system service is missing or no network is active. Callers treat both cases
     * the same way.
     */
    private static NetworkInfo getActiveInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveInfo(context);
        // Available means connectivity is possible, which is weaker than connected. isConnected
        // below tests the stronger state.
        return info != null && info.isAvailable();
    }

    public static boolean isConnected(Context context) {
        NetworkInfo info = getActiveInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * 0:未连接 1:wifi 2:移动网络
     */
    public static int getNetworkType(Context context) {
        NetworkInfo info = getActiveInfo(context);
        if (info == null || !info.isConnected()) {
            return 0;
        }
        // Any connected type other than TYPE_WIFI counts as 2, not only mobile data.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }

    /**
     * 以表单方式POST, 返回应答内容
     */
    public static String doPost(String url, Map<String, String> params) throws IOException {
        // Builds key=value pairs joined by &, each side URL-encoded as UTF-8, in the map's
        // iteration order. A null value becomes empty, so {a=1, b=null} gives a=1&b=.
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Allows 15 seconds for connecting and 15 seconds for reading.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            // Any status other than 200 returns an empty string instead of throwing. An empty body
            // also gives an empty string.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return "";
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int len;
            while ((len = in.read(buf)) != -1) {
                bos.write(buf, 0, len);
            }
            in.close();
            // The whole body is buffered in memory and decoded as UTF-8.
            return bos.toString("UTF-8");
        } finally {
            // Runs on every exit, including the non-200 return and IO failures.
            conn.disconnect();
        }
    }
}
