/*
 * Stores the user's tasks and their attachments through the task and task_attachment DAOs of the
 * shared DatabaseHelper. The two tables are joined only by TaskAttachment.eventId, and getTask
 * puts them back together. Errors are logged and swallowed.
 */
package mobi.welvoria.apps.android.shsmy.phone.ioc.db;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import mobi.welvoria.apps.android.shsmy.phone.ioc.model.Task;
import mobi.welvoria.apps.android.shsmy.phone.ioc.model.TaskAttachment;

/**
 * Keeps the user's own uploaded tasks and their attachments in the local database.
 */
public class TaskDatabaseHelper {

	private static final String TAG = "TaskDatabaseHelper";
	private final DatabaseHelper helper;

	public TaskDatabaseHelper(Context context) {
		helper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
	}

	public void addEvent(Task task) {
		try {
			// createOrUpdate replaces the row when a task with this id already exists, so adding
			// the same task twice leaves one row.
			helper.getTaskDao().createOrUpdate(task);
		} catch (SQLException e) {
			Log.e(TAG, e.getMessage(), e);
		}
	}

	public void updateTask(Task task) {
		try {
			helper.getTaskDao().update(task);
		} catch (SQLException e) {
			Log.e(TAG, e.getMessage(), e);
		}
	}

	public Task getTask(long id) {
		try {
			Task task = helper.getTaskDao().queryForId(id);
			if (task != null) {
				// The attachments list is not a table column, so it is filled here from
				// task_attachment. A missing task skips this step and returns null.
				task.setAttachments(getAllAttachmentsById(id));
			}
			return task;
		} catch (SQLException e) {
			Log.e(TAG, e.getMessage(), e);
			return null;
		}
	}

	public void deleteAttachmentByTaskId(long id) {
		try {
			helper.getTaskAttachDao().delete(helper.getTaskAttachDao().queryForEq("eventId", id));
		} catch (SQLException e) {
			Log.e(TAG, e.getMessage(), e);
		}
	}

	public void addAttachment(TaskAttachment attachment) {
		try {
			helper.getTaskAttachDao().create(attachment);
		} catch (SQLException e) {
			Log.e(TAG, e.getMessage(), e);
		}
	}

	public List<TaskAttachment> getAllAttachmentsById(Long id) {
		try {
			return helper.getTaskAttachDao().queryForEq("eventId", id);
		} catch (SQLException e) {
			Log.e(TAG, e.getMessage(), e);
			// On failure an empty list is returned, so getTask still yields a task with no
			// attachments.
			return new ArrayList<TaskAttachment>();
		}
	}
}
