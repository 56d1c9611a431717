/*
 * List view that measures to the full height of its items and records which item a touch began on.
 * When a release or cancel lands on a different item, it clears the pressed state and keeps the
 * event from the list, so no click reaches that item; move events are also reported as handled
 * without reaching the list.
 */
package mobi.welvoria.apps.android.shsmy.phone.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class MyListView extends ListView {

	/**
	 * Adapter position under the finger at ACTION_DOWN, or -1 (INVALID_POSITION) if the touch
	 * began outside every item.
	 */
	private int pressedPosition;

	public MyListView(Context context) {
		super(context);
	}
	  // Measure with the largest AT_MOST height so every item is laid out
	  @Override  
	  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {  
	      int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,  
	              MeasureSpec.AT_MOST);  
	      super.onMeasure(widthMeasureSpec, expandSpec);  
	  }  
	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean dispatchTouchEvent = true;
		switch (ev.getActionMasked() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:

			pressedPosition = pointToPosition((int) ev.getX(), (int) ev.getY());

			dispatchTouchEvent = super.dispatchTouchEvent(ev);
			break;
		case MotionEvent.ACTION_MOVE:
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// A release or cancel over the starting item still reaches the list; over another item
			// or over no item (-1), the early return below is taken.
			int position = pointToPosition((int) ev.getX(), (int) ev.getY());

			// Released over a different item: clear the pressed state and consume the event
			if (position != pressedPosition) {
				this.setPressed(false);

				invalidate();

				// Returns true, the starting value, so the gesture counts as handled even though
				// the list never saw this event.
				return dispatchTouchEvent;
			} else {
			}
			dispatchTouchEvent = super.dispatchTouchEvent(ev);
			break;
		default:
			dispatchTouchEvent = super.dispatchTouchEvent(ev);
			break;
		}
		return dispatchTouchEvent;
	}
}
