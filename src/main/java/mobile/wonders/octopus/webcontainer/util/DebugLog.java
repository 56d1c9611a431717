/*
 * Static logging switch shared by all callers, such as PayTool; setting debugEnabled turns output
 * on for the whole process.
 */
package mobile.wonders.octopus.webcontainer.util;

import android.util.Log;

/**
 * Log日志辅助类
 */
public class DebugLog {
    public static LogSink logListener = null;
    private static int defaultResult = 0;
    public static boolean debugEnabled = false;  //判断log输出

    /**
     * debugEnabled为true时以Log.e的方式输出信息, 否则返回0
     */
    public static int log(String tag, String msg) {
        int num;

        if (logListener != null) {
            LogSink listener = logListener;
        }

        // The returned int is Log.e's result when enabled, else defaultResult, which stays 0.
        num = debugEnabled ? Log.e(tag, msg) : defaultResult;

        return num;
    }
}
