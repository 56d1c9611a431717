/*
 * Opens the ORMLite-backed SQLite database ioc.db and creates one table for each of the seven
 * model classes the app stores locally. Callers get the shared instance through OpenHelperManager,
 * as EventDatabaseHelper and TaskDatabaseHelper do. They then reach each table through the typed
 * DAO getters. ORMLite caches each DAO, so repeated getter calls are cheap.
 */
package mobi.welvoria.apps.android.shsmy.phone.ioc.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

import mobi.welvoria.apps.android.shsmy.phone.ioc.model.DirectoryCategory;
import mobi.welvoria.apps.android.shsmy.phone.ioc.model.DirectoryEntry;
import mobi.welvoria.apps.android.shsmy.phone.ioc.model.RegularAttachment;
import mobi.welvoria.apps.android.shsmy.phone.ioc.model.RegularEvent;
import mobi.welvoria.apps.android.shsmy.phone.ioc.model.ReportEvent;
import mobi.welvoria.apps.android.shsmy.phone.ioc.model.Task;
import mobi.welvoria.apps.android.shsmy.phone.ioc.model.TaskAttachment;

/**
 * The IOC local database (ORMLite): reported events, own tasks and their attachments,
 * pushed events and the event directory.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

	private static final String DATABASE_NAME = "ioc.db";
	/**
	 * Raising this makes Android call onUpgrade the next time an existing ioc.db is opened.
	 */
	private static final int DATABASE_VERSION = 1;

	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
		try {
			// createTableIfNotExists does nothing for a table that already exists, which lets
			// onUpgrade rerun this whole method.
			TableUtils.createTableIfNotExists(connectionSource, ReportEvent.class);
			TableUtils.createTableIfNotExists(connectionSource, Task.class);
			TableUtils.createTableIfNotExists(connectionSource, TaskAttachment.class);
			TableUtils.createTableIfNotExists(connectionSource, DirectoryCategory.class);
			TableUtils.createTableIfNotExists(connectionSource, DirectoryEntry.class);
			TableUtils.createTableIfNotExists(connectionSource, RegularEvent.class);
			TableUtils.createTableIfNotExists(connectionSource, RegularAttachment.class);
		} catch (SQLException e) {
			// Failures are only logged, so the helper still opens. A missing table shows up later
			// as an SQLException from the DAO that uses it.
			Log.e(DatabaseHelper.class.getName(), "Can't create database", e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
		// Upgrading only adds tables that are absent; existing tables keep their old columns and
		// rows.
		onCreate(db, connectionSource);
	}

	public Dao<ReportEvent, Long> getReportEventDao() throws SQLException {
		return getDao(ReportEvent.class);
	}

	public Dao<Task, Long> getTaskDao() throws SQLException {
		return getDao(Task.class);
	}

	public Dao<TaskAttachment, Long> getTaskAttachDao() throws SQLException {
		return getDao(TaskAttachment.class);
	}

	/**
	 * The directory tables are keyed by their String codes; the other tables use Long ids.
	 */
	public Dao<DirectoryCategory, String> getCategoryDao() throws SQLException {
		return getDao(DirectoryCategory.class);
	}

	public Dao<DirectoryEntry, String> getEntryDao() throws SQLException {
		return getDao(DirectoryEntry.class);
	}

	public Dao<RegularEvent, Long> getRegularEventDao() throws SQLException {
		return getDao(RegularEvent.class);
	}

	public Dao<RegularAttachment, Long> getRegularAttachDao() throws SQLException {
		return getDao(RegularAttachment.class);
	}
}
