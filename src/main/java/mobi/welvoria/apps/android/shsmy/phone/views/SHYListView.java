/*
 * ListView that replaces the parent's height spec with an AT_MOST spec, so its measured height
 * covers all of its rows.
 */
package mobi.welvoria.apps.android.shsmy.phone.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class SHYListView extends ListView{

	public SHYListView(Context context){
		super(context);
	}

	public SHYListView(Context context, AttributeSet attrs){
		super(context, attrs);
	}

	public SHYListView(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
		// measure with the largest AT_MOST height so that all rows are laid out
		int expandSpec =	MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		// MeasureSpec keeps the mode in the top two bits, leaving 30 bits for size, hence
		// MAX_VALUE >> 2. The width spec passes through unchanged.
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
