/*
 * Loads the built-in directory of categories and their entries into the local ORMLite database,
 * reporting progress as broadcast states: started, connecting, then complete or error. The DAOs
 * are fetched once in onCreate through a lazily obtained shared helper and used for each intent.
 * The helper is released in onDestroy.
 */
package mobi.welvoria.apps.android.shsmy.phone.ioc.service;

import android.content.Intent;
import android.util.Log;

import com.google.inject.Inject;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import mobi.welvoria.apps.android.shsmy.phone.ioc.db.DatabaseHelper;
import mobi.welvoria.apps.android.shsmy.phone.ioc.model.Directory;
import mobi.welvoria.apps.android.shsmy.phone.ioc.model.DirectoryCategory;
import mobi.welvoria.apps.android.shsmy.phone.ioc.model.DirectoryEntry;

import roboguice.service.RoboIntentService;
import mobi.welvoria.apps.android.shsmy.phone.R;

public class MenuDataService extends RoboIntentService{
	
	public MenuDataService() {
		// The keep-alive property is process-wide, so it affects every HTTP connection the app
		// opens afterwards.
		super("TaskDataService");

		// set the value for the keep-alive system property. This ensures
		// that the socket gets closed.
		System.setProperty("http.keepAlive", "false");

	}

	public static final String TAG = "TaskDataService";
	@Inject BroadcastNotifier mBroadcaster;
    private DatabaseHelper databaseHelper = null;
    private Dao<DirectoryEntry, String> entryDao = null;
    private Dao<DirectoryCategory, String> categoryDao = null;
    /**
     * Each OpenHelperManager.getHelper call must be matched by a releaseHelper; onDestroy releases
     * once, so the helper is fetched at most once per service instance.
     */
    private DatabaseHelper getHelper() {
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        }
        return databaseHelper;
    }
    @Override
    public void onCreate() {
        super.onCreate();
		try {
			categoryDao = getHelper().getCategoryDao();
			entryDao = getHelper().getEntryDao();
		} catch (SQLException e) {
			Log.e(TAG, e.getMessage());
		}
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }
	/**
	 * Initializes the directory categories and entries, saves them to the
	 * local database and broadcasts the progress for the UI
	 */
	@Override
	protected void onHandleIntent(Intent intent) {
		mBroadcaster.broadcastIntentWithState(R.id.action_status_started);
		try{
			mBroadcaster.broadcastIntentWithState(R.id.action_status_connecting);
			//fill data
			Directory.initializeDirectory();
			for(DirectoryCategory category : Directory.getCategoryList()){
				categoryDao.createOrUpdate(category);
				for(DirectoryEntry entry : category.getEntryList()){
					// Each entry is linked to its parent category's id before it is written.
					entry.setCateId(category.getId());
					entryDao.createOrUpdate(entry);
				}
			}
			mBroadcaster.broadcastIntentWithState(R.id.action_status_complete);
		}catch (Exception e){
			Log.e(TAG, e.getMessage(), e);
			mBroadcaster.broadcastIntentWithState(R.id.action_status_error);
		}
	}
}
