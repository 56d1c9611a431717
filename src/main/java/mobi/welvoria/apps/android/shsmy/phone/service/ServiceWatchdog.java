/*
 * Runnable that keeps checking, for as long as MessageService.running stays true, whether the
 * session's application context is null. When it is, or when the check throws, it calls the
 * service's onDestroy and returns.
 */
package mobi.welvoria.apps.android.shsmy.phone.service;

import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;

class ServiceWatchdog implements Runnable {
	private final MessageService service;

	ServiceWatchdog(MessageService service) {
		this.service = service;
	}

	// Stops the service once the application context is gone
	public void run() {
		while (MessageService.running) {
			try {
				if (UserSessionManager.getInstance().getContext().getApplicationContext()==null) {
					service.onDestroy();
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
				service.onDestroy();
				break;
			}
		}
	}
}
