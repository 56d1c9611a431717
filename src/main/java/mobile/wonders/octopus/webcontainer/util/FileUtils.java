/*
 * Turns a picked Uri into a file path on the device, trying three ways in order. First a file
 * Uri's own path, then the DATA column from the content provider, and last a copy of the stream
 * into the app's cache directory.
 */
package mobile.wonders.octopus.webcontainer.util;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件工具类
 */
public final class FileUtils {

    /**
     * 由选择器返回的Uri得到本地文件路径; 取不到路径的content内容先复制到缓存目录, 复制失败时返回null
     */
    public static String getFilePath(Activity activity, Uri uri) {
        // A file Uri already names a path, so no query is needed. The scheme test ignores case.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = null;
        try {
            // Asks only for the DATA column. Any query failure is printed and treated like a
            // missing path, so the copy step runs.
            cursor = activity.getContentResolver().query(uri, new String[] { MediaStore.MediaColumns.DATA }, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (path != null) {
            return path;
        }
        // The cache file is named pick_ followed by the current millisecond count.
        File file = new File(activity.getCacheDir(), "pick_" + System.currentTimeMillis());
        InputStream in = null;
        OutputStream out = null;
        try {
            in = activity.getContentResolver().openInputStream(uri);
            out = new FileOutputStream(file);
            byte[] buf = new byte[4096];
            int len;
            // Copies up to 4096 bytes at a time until read returns -1 at the end of the stream.
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            // Closing here makes close errors surface inside the try. The finally block then
            // closes the streams again through closeQuietly.
            out.close();
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the partial copy is deleted and null is returned. This includes a
            // null stream from openInputStream, which fails on read.
            file.delete();
            return null;
        } finally {
            closeQuietly(out);
            closeQuietly(in);
        }
        return file.getPath();
    }

    /**
     * Closes a stream if there is one, printing an IOException instead of throwing it, so cleanup
     * does not replace the method's result.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
