/*
 * Looks up a resource id by name and type in the app's own package, returning 0 when none exists.
 */
package mobile.wonders.octopus.webcontainer.util;

import android.content.Context;

/**
 * 资源工具类
 */
public final class ResourceUtil {
    public static int getResourceId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
