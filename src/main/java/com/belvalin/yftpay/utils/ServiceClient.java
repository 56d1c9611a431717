/*
 * Sends form parameters to one address and parses the reply body as a JSON object. Parameters
 * collect through addParam, then requestJson encodes them as key=value pairs joined by &,
 * appending them to the address for GET or writing them as the body for POST. The call blocks on
 * network I/O, so it must run off the UI thread.
 */
package com.belvalin.yftpay.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 以表单参数请求支付服务端，返回 JSON
 */
public class ServiceClient {
    public enum RequestMethod {
        GET, POST
    }

    private final String url;
    private final RequestMethod method;
    /**
     * LinkedHashMap keeps insertion order in the encoded form; adding a name twice replaces its
     * value in its first position.
     */
    private final Map<String, String> params = new LinkedHashMap<String, String>();

    public ServiceClient(String url, RequestMethod method) {
        this.url = url;
        this.method = method;
    }

    public void addParam(String name, String value) {
        params.put(name, value);
    }

    public JSONObject requestJson() throws IOException, JSONException {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> p : params.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            // A null value is sent as an empty string, so a null "memo" becomes memo=.
            form.append(URLEncoder.encode(p.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(p.getValue() == null ? "" : p.getValue(), "UTF-8"));
        }
        String target = url;
        if (method == RequestMethod.GET && form.length() > 0) {
            // Uses & when the address already has a query: a?x=1 with form b=2 gives a?x=1&b=2.
            target = url + (url.contains("?") ? "&" : "?") + form;
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(target).openConnection();
        try {
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setRequestMethod(method.name());
            if (method == RequestMethod.POST) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                OutputStream out = conn.getOutputStream();
                out.write(form.toString().getBytes("UTF-8"));
                out.close();
            }
            // Statuses 400 and above read the error stream so a JSON error body still parses; a
            // missing stream leaves an empty body, and new JSONObject then throws JSONException.
            InputStream in = conn.getResponseCode() >= 400 ? conn.getErrorStream() : conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) > 0) {
                    body.write(buf, 0, n);
                }
                in.close();
            }
            return new JSONObject(body.toString("UTF-8"));
        } finally {
            conn.disconnect();
        }
    }
}
