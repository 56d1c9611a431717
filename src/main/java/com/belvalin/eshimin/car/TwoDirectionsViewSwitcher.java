package com.belvalin.eshimin.car;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ViewFlipper;

/**
 * Shows the added views one page at a time. A fling moves to the next or previous page
 * (left/right for direction 1, up/down otherwise) and a tap reports the page in view.
 */
public class TwoDirectionsViewSwitcher extends ViewFlipper {

	public interface OnTDItemClickListener {
		void onItemClick(int position);
	}

	public interface OnScreenSwitchListener {
		void onScreenSwitched(int screen);
	}

	final int direction;
	private final int startScreen;
	private final GestureDetector detector;
	OnTDItemClickListener itemClickListener;
	OnScreenSwitchListener screenSwitchListener;

	/**
	 * @param direction   1 for horizontal paging, any other value for vertical
	 * @param count       number of pages that will be added
	 * @param startScreen page shown first
	 */
	public TwoDirectionsViewSwitcher(Context context, int direction, int count, int startScreen) {
		super(context);
		this.direction = direction;
		this.startScreen = Math.min(startScreen, Math.max(count - 1, 0));
		this.detector = new GestureDetector(context, new SwitcherGestureListener(this));
	}

	public void setOnTDItemClickListener(OnTDItemClickListener listener) {
		itemClickListener = listener;
	}

	public void setOnScreenSwitchListener(OnScreenSwitchListener listener) {
		screenSwitchListener = listener;
	}

	@Override
	public void addView(View child) {
		super.addView(child);
		if (getChildCount() - 1 == startScreen) {
			setDisplayedChild(startScreen);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		detector.onTouchEvent(ev);
		return true;
	}

	/** Moves one page forward (step 1) or back (step -1) if there is one. */
	final void switchBy(int step) {
		int screen = getDisplayedChild() + step;
		if (screen < 0 || screen >= getChildCount()) {
			return;
		}
		setDisplayedChild(screen);
		if (screenSwitchListener != null) {
			screenSwitchListener.onScreenSwitched(screen);
		}
	}
}
