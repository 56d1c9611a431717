package mobi.welvoria.apps.android.shsmy.phone.sb.obj;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The full-height grid under the name the government page and its layout use; the behaviour is
 * tools.MyGridView's.
 */
public class MyGridView extends mobi.welvoria.apps.android.shsmy.phone.tools.MyGridView {

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyGridView(Context context) {
		super(context);
	}
}
