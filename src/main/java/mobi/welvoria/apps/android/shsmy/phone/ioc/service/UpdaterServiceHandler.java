/*
 * Handler bound to a given Looper that casts each message's obj to an Intent and passes it to
 * UpdaterDownloadService.onHandleIntent. Intents are therefore handled one at a time on that
 * Looper's thread.
 */
package mobi.welvoria.apps.android.shsmy.phone.ioc.service;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class UpdaterServiceHandler extends Handler {
	final UpdaterDownloadService service;

	public UpdaterServiceHandler(UpdaterDownloadService service, Looper looper) {
		super(looper);
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		service.onHandleIntent((Intent) msg.obj);
	}
}
