/*
 * Builds log tags as "ioc_" plus the simple class name, cut to 23 characters, the platform's
 * classic tag length limit.
 */
package mobi.welvoria.apps.android.shsmy.phone.ioc.util;

public class LogUtil {
	private static final String LOG_PREFIX = "ioc_";
	private static final int MAX_LOG_TAG_LENGTH = 23;

	public static String makeLogTag(Class<?> cls) {
		String tag = LOG_PREFIX + cls.getSimpleName();
		return tag.length() > MAX_LOG_TAG_LENGTH ? tag.substring(0, MAX_LOG_TAG_LENGTH) : tag;
	}
}
