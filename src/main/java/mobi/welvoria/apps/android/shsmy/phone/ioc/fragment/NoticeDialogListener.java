package mobi.welvoria.apps.android.shsmy.phone.ioc.fragment;

import android.support.v4.app.DialogFragment;

import mobi.welvoria.apps.android.shsmy.phone.ioc.model.Task;

/**
 * Answer of the report dialog: send the task, or cancel.
 */
public interface NoticeDialogListener {
	void onDialogPositiveClick(Task task);

	void onDialogNegativeClick(DialogFragment dialog);
}
