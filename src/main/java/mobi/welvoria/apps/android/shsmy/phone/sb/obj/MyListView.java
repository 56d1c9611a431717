package mobi.welvoria.apps.android.shsmy.phone.sb.obj;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The full-height list under the name the government page and its layout use; the behaviour is
 * tools.MyListView's.
 */
public class MyListView extends mobi.welvoria.apps.android.shsmy.phone.tools.MyListView {

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyListView(Context context) {
		super(context);
	}
}
