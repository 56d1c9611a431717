/*
 * Wraps the regular_event and regular_attachment DAOs of the shared DatabaseHelper for pushed
 * events. Every method catches SQLException and logs it under TAG. A reader then gets null, and a
 * writer gets no signal that it failed.
 */
package mobi.welvoria.apps.android.shsmy.phone.ioc.db;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.sql.SQLException;

import mobi.welvoria.apps.android.shsmy.phone.ioc.model.RegularAttachment;
import mobi.welvoria.apps.android.shsmy.phone.ioc.model.RegularEvent;

/**
 * Keeps pushed events and their downloaded attachments in the local database.
 */
public class EventDatabaseHelper {

	private static final String TAG = "EventDatabaseHelper";
	private final DatabaseHelper helper;

	public EventDatabaseHelper(Context context) {
		// OpenHelperManager hands out one shared DatabaseHelper and counts its users.
		helper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
	}

	public RegularEvent getEvent(Long id) {
		try {
			// Returns null both when no row has this id and when the query fails.
			return helper.getRegularEventDao().queryForId(id);
		} catch (SQLException e) {
			Log.e(TAG, e.getMessage(), e);
			return null;
		}
	}

	public void addEvent(RegularEvent event) {
		try {
			// RegularEvent ids are assigned, not generated, so creating an event whose id already
			// exists fails and is only logged.
			helper.getRegularEventDao().create(event);
		} catch (SQLException e) {
			Log.e(TAG, e.getMessage(), e);
		}
	}

	public void updateEvent(RegularEvent event) {
		try {
			helper.getRegularEventDao().update(event);
		} catch (SQLException e) {
			Log.e(TAG, e.getMessage(), e);
		}
	}

	public void deleteEventAttachmentByEventId(RegularEvent event) {
		try {
			// Loads every attachment whose eventId column equals the event's id, then deletes that
			// list; with no matches nothing is removed.
			helper.getRegularAttachDao().delete(helper.getRegularAttachDao().queryForEq("eventId", event.getId()));
		} catch (SQLException e) {
			Log.e(TAG, e.getMessage(), e);
		}
	}

	public RegularAttachment getAttachment(Long id) {
		try {
			return helper.getRegularAttachDao().queryForId(id);
		} catch (SQLException e) {
			Log.e(TAG, e.getMessage(), e);
			return null;
		}
	}

	public void addAttachment(RegularAttachment attachment) {
		try {
			helper.getRegularAttachDao().create(attachment);
		} catch (SQLException e) {
			Log.e(TAG, e.getMessage(), e);
		}
	}

	public void updateAttachment(RegularAttachment attachment) {
		try {
			helper.getRegularAttachDao().update(attachment);
		} catch (SQLException e) {
			Log.e(TAG, e.getMessage(), e);
		}
	}
}
