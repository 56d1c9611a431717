/*
 * Reads the switcher's package-private direction and listener fields and calls its switchBy, so
 * every paging decision for a touch goes through here.
 */
package com.belvalin.eshimin.car;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Turns flings into page switches and taps into item clicks for TwoDirectionsViewSwitcher.
 */
class SwitcherGestureListener extends GestureDetector.SimpleOnGestureListener {
	final TwoDirectionsViewSwitcher switcher;

	SwitcherGestureListener(TwoDirectionsViewSwitcher switcher) {
		this.switcher = switcher;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return true;
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		if (switcher.itemClickListener != null) {
			switcher.itemClickListener.onItemClick(switcher.getDisplayedChild());
		}
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		if (e1 == null) {
			return false;
		}
		// With direction 1, a swipe from x 300 to 200 gives delta 100, past the 50-pixel
		// threshold, so switchBy(1) shows the next page.
		float delta = switcher.direction == 1 ? e1.getX() - e2.getX() : e1.getY() - e2.getY();
		if (Math.abs(delta) < 50) {
			return false;
		}
		switcher.switchBy(delta > 0 ? 1 : -1);
		return true;
	}
}
