package mobile.wonders.wdyun.context;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

/**
 * Holds the application context the Octopus SDK works in, set once by OctopusSDK.initSDK, and a
 * Handler on the main thread for work posted from background tasks.
 */
public class SystemContext {
	private static SystemContext instance;
	private Context context;
	private Handler handler;

	private SystemContext() {
	}

	public static synchronized SystemContext getInstance() {
		if (instance == null) {
			instance = new SystemContext();
		}
		return instance;
	}

	/**
	 * handler may be null; a main-thread Handler is made then.
	 */
	public void init(Context context, Handler handler) {
		this.context = context.getApplicationContext();
		this.handler = handler != null ? handler : new Handler(Looper.getMainLooper());
	}

	public Context getContext() {
		return context;
	}

	public Handler getHandler() {
		return handler;
	}

	public TelephonyManager getTelephonyManager() {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}
}
