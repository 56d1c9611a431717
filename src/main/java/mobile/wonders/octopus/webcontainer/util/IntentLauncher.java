/*
 * Decides whether a URL is handled outside the web view: tel: links open the dialer, http links
 * are left to the caller, and any other scheme goes to the system as a browsable view intent.
 */
package mobile.wonders.octopus.webcontainer.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * 拨打电话及外部链接辅助类
 */
public final class IntentLauncher {

    /**
     * 处理tel:及非http链接, 已处理时返回true
     */
    public static boolean launchIntent(String data, Activity activity) {
        boolean found = true;

        if (data.toLowerCase().startsWith("tel:")) {
            String startPosition = data.replaceAll("tel:", "").replaceAll("TEL:", "").replaceAll("/", "");
            String endPosition = startPosition.indexOf("?") >= 0 ? startPosition.substring(0, startPosition.indexOf("?")) : startPosition;
            activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + endPosition)));
        } else if (data.toLowerCase().startsWith("http:") || data.toLowerCase().startsWith("https://")) {
            found = false;
        } else {
            try {
                Uri uri = Uri.parse(data);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(uri);
                // Failures such as no matching activity are swallowed, yet true is still returned.
                activity.startActivity(intent);
            } catch (Exception ignored) {
            }
        }

        return found;
    }
}
