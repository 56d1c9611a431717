/*
 * An IntentService base whose name labels the worker thread; the default name is
 * BaseIntentService.
 */
package mobi.welvoria.apps.android.shsmy.phone.ioc.service;

import android.app.IntentService;

public abstract class BaseIntentService extends IntentService {

	public BaseIntentService() {
		super("BaseIntentService");
	}

	public BaseIntentService(String name) {
		super(name);
	}
}
