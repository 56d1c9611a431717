/*
 * Logs debug text under tag YFTPay only while the public DEBUG flag, false at start, is set; null
 * logs as "null".
 */
package com.belvalin.yftpay.utils;

import android.util.Log;

/**
 * 调试日志，仅在 DEBUG 时输出
 */
public class LogUtil {
    public static boolean DEBUG = false;

    private static final String TAG = "YFTPay";

    public static void d(String msg) {
        if (DEBUG) {
            Log.d(TAG, String.valueOf(msg));
        }
    }
}
