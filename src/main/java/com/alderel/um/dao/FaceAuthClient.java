/*
 * Starts the AuthMainActivity screen with a provider name taken from a query string plus the photo
 * flag and style settings. It then blocks the calling thread on the shared lock until that lock is
 * notified, and returns the string found in AuthResultHolder at that point.
 */
package com.alderel.um.dao;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dalvavex.szt.activity.AuthMainActivity;
import com.alderel.um.query.QueryParser;

import java.util.Map;

public class FaceAuthClient {

    public static final Object lock = new Object();

    private Activity activity = null;
    private String result = "";
    private String isPhoto = "";
    private int stylePosition = 0;
    private int styleColor = 0;
    private int styleVoice = 1;

    public FaceAuthClient(final Activity activity) {
        super();
        this.activity = activity;
    }

    public void setIsPhoto(String isPhoto) {
        this.isPhoto = isPhoto;
    }

    /**
     * 身份认证
     * @param queryStr   需要传递的设置，若没有则传null
     */
    public String faceAuth(final String queryStr) {
        // Returned as is if anything in the try block throws.
        String resultStr = "";
        try {
            Map<String, String> parameters = QueryParser.parseQuery(queryStr);

            Intent authIntent = new Intent(activity,
                    AuthMainActivity.class);

            Bundle b = new Bundle();
            // A missing or empty providerName falls back to the default provider; for example
            // "providerName=" parses to an empty value.
            if (parameters.get("providerName") != null && !"".equals(parameters.get("providerName"))) {
                b.putString("providerName", parameters.get("providerName"));
            } else {
                b.putString("providerName", "JunYu");
            }
            b.putString("isPhoto", this.isPhoto);
            b.putInt("stylePosition", stylePosition);
            b.putInt("styleColor", styleColor);
            b.putInt("styleVoice", styleVoice);
            authIntent.putExtras(b);

            activity.startActivity(authIntent);

            // block until the auth activity notifies on lock
            synchronized (lock) {
                try {
                    // Waits without a timeout, so the call returns only after a notify on lock or
                    // an interrupt.
                    lock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // Reads whatever was last stored, which may be a result left by an earlier call.
            resultStr = AuthResultHolder.getAuthResult();
            result = resultStr;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultStr;
    }
}
