/*
 * Logs the server address and the production, intranet and staging switches from AppConfig under
 * the tag ServerMode.
 */
package mobi.welvoria.adapter.android.shsmy.config;

import android.util.Log;

public class ServerModeLogger {
	public static void logServerMode() {
		Log.i("ServerMode", "server=" + AppConfig.serverUrl + " prod=" + AppConfig.useProdHost
				+ " intranet=" + AppConfig.useIntranet + " staging=" + AppConfig.stagingMode);
	}
}
