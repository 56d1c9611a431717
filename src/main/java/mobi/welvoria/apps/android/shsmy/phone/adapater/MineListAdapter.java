package mobi.welvoria.apps.android.shsmy.phone.adapater;

import android.app.Activity;

/**
 * The "my questions / my answers" list: title, category and time per row, as QuestionListAdapter.
 */
public class MineListAdapter extends QuestionListAdapter {
	public MineListAdapter(Activity activity) {
		super(activity);
	}
}
