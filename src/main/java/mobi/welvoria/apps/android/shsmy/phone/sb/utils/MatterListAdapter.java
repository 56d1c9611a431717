package mobi.welvoria.apps.android.shsmy.phone.sb.utils;

import android.content.Context;

import java.util.List;

/**
 * One line per matter name: the matters of the chosen category at an organ (Sb_street_matter_list).
 */
public class MatterListAdapter extends ListAdapter {

	public MatterListAdapter(Context context, List<String> names) {
		super(context, names);
	}
}
