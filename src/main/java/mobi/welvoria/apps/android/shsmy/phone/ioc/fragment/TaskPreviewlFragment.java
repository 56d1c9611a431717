/*
 * Preview screen for a task that is either loaded from the local database or being composed.
 * onCreateView reads the fragment arguments. A positive KEY_TASK_ID loads the stored task and its
 * attachment paths from TaskDatabaseHelper and switches to read-only preview. An id of 0 builds a
 * new Task from the passed text, location, coordinates, status and attachment paths and stays in
 * edit mode. onResume draws the location, detail and attachment grid. The upload item fills in
 * sender, name and dates, turns each path into a TaskAttachment and hands the task to
 * TaskDataService, after which BaseFragment's receiver reports progress and can finish the
 * activity.
 */
package mobi.welvoria.apps.android.shsmy.phone.ioc.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.ioc.adapter.ImageAdapter;
import mobi.welvoria.apps.android.shsmy.phone.ioc.db.TaskDatabaseHelper;
import mobi.welvoria.apps.android.shsmy.phone.ioc.model.Task;
import mobi.welvoria.apps.android.shsmy.phone.ioc.model.TaskAttachment;
import mobi.welvoria.apps.android.shsmy.phone.ioc.model.User;
import mobi.welvoria.apps.android.shsmy.phone.ioc.service.TaskDataService;
import mobi.welvoria.apps.android.shsmy.phone.ioc.util.PreferenceHelper;
import mobi.welvoria.apps.android.shsmy.phone.ioc.util.Utils;
import mobi.welvoria.apps.android.shsmy.phone.utils.MaskUtil;
import android.content.Context;

/**
 * 任务预览
 * 
 */
public class TaskPreviewlFragment extends BaseFragment {

	static final String TAG = TaskPreviewlFragment.class.getSimpleName();

	private TextView contentView;
	private TextView locationTextView;
	private GridView imageGridView;
	/**
	 * Rebuilt on every onResume from the current attachment list.
	 */
	ImageAdapter adapter;

	/**
	 * Opened in onCreateView, and supplies the stored task and its attachments in preview mode.
	 */
	private TaskDatabaseHelper db;

	private Task task;
	/**
	 * Attachment file paths, taken from the arguments in edit mode or from the database in preview
	 * mode.
	 */
	private ArrayList<CharSequence> attachments;

	protected static final int RESULT_SPEECH = 0x01;
	protected static final int CASE_CAMERA = 0x02;
	protected static final int RECORD_SOUND = 0x03;

	/**
	 * Overwritten in onCreateView before the menu is built: true for a new task, false when a
	 * stored one is shown.
	 */
	private boolean isEditMode = true; // 编辑模式

	private TextView titleTextView;

	/**
	 * Fills the shared task object in place, sends it and returns it. The user id falls back to 2
	 * when none was stored, and one Date serves as both create and update time, so the two match.
	 */
	private Task createAndSendTask() {

		long userId = PreferenceHelper.getInstance(getActivity()).getLong("preference_user_id", 2L);
		Date date = new Date();

		task.setUpdateBy(new User(userId));
		task.setUploadUser(userId);
		// The sender, as the hub's lookup saved it (the event's comments are signed the same way).
		task.setUserName(getActivity().getSharedPreferences("userShMail", Context.MODE_PRIVATE).getString("userShMail_userName", null));
		task.setName(Utils.getTaskName());
		task.setCreateDate(date);
		task.setUpdateDate(date);

		// attachments must be non-null here. Each path yields a title from its file name, a type
		// from Utils.getMediaFileType, and the path itself.
		List<TaskAttachment> tas = new ArrayList<TaskAttachment>();

		for (CharSequence p : attachments) {
			TaskAttachment ta = new TaskAttachment();
			ta.setTitle(Utils.getFileNameFromPath(p.toString()));
			ta.setType(Utils.getMediaFileType(p.toString()));
			ta.setFilePath(p.toString());
			tas.add(ta);
		}
		task.setAttachments(tas);

		// Putting the task into the intent requires Task to be Serializable or Parcelable, and the
		// service receives it under TASK_SERVICE_DATA.
		Intent i = new Intent(getActivity(), TaskDataService.class);
		i.putExtra("TASK_SERVICE_DATA", task);
		getActivity().startService(i);

		return task;

	}

	/**
	 * Edit mode always shows the edit menu. Preview mode shows the preview menu only when the
	 * loaded task's status is empty or "9". super runs last, so BaseFragment's global items are
	 * added after the clear.
	 */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		menu.clear();
		if (isEditMode) {
			inflater.inflate(R.menu.task_edit, menu);
		} else {
			if (task != null && (MaskUtil.isEmpty(task.getStatus()) || MaskUtil.isEqual(task.getStatus(), "9"))) {
				inflater.inflate(R.menu.task_preview, menu);
			}
		}

		super.onCreateOptionsMenu(menu, inflater);
	}

	/* (non-Javadoc)
	 * @see android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.setTitle(R.string.task_preview);

		View main = inflater.inflate(R.layout.fragment_task_preview, container, false);

		locationTextView = (TextView) main.findViewById(R.id.text_location);
		contentView = (TextView) main.findViewById(R.id.text_content);
		imageGridView = (GridView) main.findViewById(R.id.grid_attachments);

		db = new TaskDatabaseHelper(getActivity());

		// getArguments must not be null, and a missing KEY_TASK_ID reads as 0, which selects edit
		// mode.
		Bundle bundle = getArguments();

		long task_id = bundle.getLong("KEY_TASK_ID", 0);

		String content = bundle.getString("KEY_TASK_CONTENT");
		String location = bundle.getString("KEY_TASK_LOCATION");
		String lat = bundle.getString("KEY_TASK_LOCATION_LAT");
		String lng = bundle.getString("KEY_TASK_LOCATION_LONG");
		String status = bundle.getString("KEY_TASK_STATUS");

		task = new Task();

		// For example, KEY_TASK_ID 12 replaces the fresh Task with the one stored under 12 and
		// loads its paths, while 0 keeps the fresh Task and fills it from the bundle strings.
		if (task_id > 0) {
			task = this.db.getTask(task_id);
			attachments = this.getAttachmentsById(task_id);
			isEditMode = false;
		} else {
			attachments = bundle.getCharSequenceArrayList("KEY_TASK_ATTACHMENTS");
			isEditMode = true;

			task.setDetail(content);
			task.setLocation(location);
			task.setLatitude(lat);
			task.setLongitude(lng);
			task.setStatus(status);
		}

		setHasOptionsMenu(true);

		return main;
	}

	/**
	 * Only the upload item is handled here, and every other item, including exit and logout, falls
	 * through to BaseFragment.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.menu_upload_now) {
			createAndSendTask();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	/* (non-Javadoc)
	 * @see android.support.v4.app.Fragment#onResume()
	 */
	@Override
	public void onResume() {
		super.onResume();

		refreshViewContent(task, attachments);
	}

	/**
	 * Keeps the order returned by the database and collects only the file paths, matching the list
	 * type used in edit mode.
	 */
	private ArrayList<CharSequence> getAttachmentsById(Long id) {
		ArrayList<CharSequence> attachSequences = new ArrayList<CharSequence>();

		List<TaskAttachment> attList = db.getAllAttachmentsById(id);
		for (TaskAttachment att : attList) {
			attachSequences.add(att.getFilePath());
		}

		return attachSequences;
	}

	/**
	 * A null task leaves the views as inflated. Otherwise each call replaces the grid's adapter
	 * with a new ImageAdapter and click listener.
	 */
	private void refreshViewContent(Task task, ArrayList<CharSequence> attachments) {
		if (task != null) {
			locationTextView.setText(task.getLocation());
			contentView.setText(task.getDetail());
			adapter = new ImageAdapter(getActivity(), attachments);
			imageGridView.setAdapter(adapter);
			imageGridView.setOnItemClickListener(new ImageItemClickListener(this));
		}
	}
}
