package mobi.welvoria.apps.android.shsmy.phone.ui;

import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;

/**
 * Start-up work of the application. The session is set up in the constructor, on the main thread,
 * because the splash screen reads the saved user right after Application.onCreate; the database
 * is opened on the thread.
 */
class AppInitRunnable implements Runnable {
	final CustomApplication app;

	AppInitRunnable(CustomApplication app) {
		this.app = app;
		UserSessionManager.getInstance().init(app, null);
	}

	@Override
	public void run() {
		com.activeandroid.a_2.getDatabase();
	}
}
